/*
 * An RxJava action that receives a BaseResponse and passes it to
 * SharedOrUnSharedListActivity.onActionSuccess, with an Action0 captured at creation. Unlike its
 * siblings, it holds no activity reference.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action0;
import rx.functions.Action1;

final class SharedListSuccessAction implements Action1 {
  private final Action0 action;

  private SharedListSuccessAction(Action0 action) {
    this.action = action;
  }

  public static Action1 create(Action0 action) {
    return new SharedListSuccessAction(action);
  }

  @Override
  public void call(Object o) {
    SharedOrUnSharedListActivity.onActionSuccess(action, (BaseResponse) o);
  }
}
