/*
 * Success callback that holds one SceneShareAddActivity. Each emitted item is cast to BaseResponse
 * and passed, with that activity, to handleAddResponse; an item of any other type fails the cast
 * with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class AddResultAction implements Action1 {
  private final SceneShareAddActivity activity;

  private AddResultAction(SceneShareAddActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SceneShareAddActivity activity) {
    return new AddResultAction(activity);
  }

  @Override
  public void call(Object p1) {
    SceneShareAddActivity.handleAddResponse(activity, (BaseResponse) p1);
  }
}
