/*
 * Error callback that passes a failure, cast to Throwable, to SceneShareAddActivity.handleAddError
 * together with the activity captured at creation; create makes a new instance for each activity.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class AddErrorAction implements Action1 {
  private final SceneShareAddActivity activity;

  private AddErrorAction(SceneShareAddActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SceneShareAddActivity activity) {
    return new AddErrorAction(activity);
  }

  @Override
  public void call(Object p1) {
    SceneShareAddActivity.handleAddError(activity, (Throwable) p1);
  }
}
