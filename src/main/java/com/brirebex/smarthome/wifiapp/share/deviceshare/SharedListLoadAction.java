/*
 * An RxJava action that receives a BaseResponse and passes it to
 * SharedOrUnSharedListActivity.onDeleteResponse, together with the captured activity and an
 * Action0 given at creation.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action0;
import rx.functions.Action1;

final class SharedListLoadAction implements Action1 {
  private final SharedOrUnSharedListActivity activity;

  /**
   * This action is given at creation and handed to the handler on every call. Whether it runs, and
   * when, is decided by that handler.
   */
  private final Action0 action;

  private SharedListLoadAction(SharedOrUnSharedListActivity activity, Action0 action) {
    this.activity = activity;

    this.action = action;
  }

  public static Action1 create(SharedOrUnSharedListActivity activity, Action0 action) {
    return new SharedListLoadAction(activity, action);
  }

  @Override
  public void call(Object o) {
    SharedOrUnSharedListActivity.onDeleteResponse(activity, action, (BaseResponse) o);
  }
}
