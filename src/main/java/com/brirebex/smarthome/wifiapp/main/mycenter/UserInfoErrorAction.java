/*
 * Passes a Throwable from an RxJava error callback to SetUserIconActivity.onUserInfoError, along
 * with the activity this instance was created for.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class UserInfoErrorAction implements Action1 {
  private final SetUserIconActivity activity;

  private UserInfoErrorAction(SetUserIconActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SetUserIconActivity activity) {
    return new UserInfoErrorAction(activity);
  }

  @Override
  public void call(Object obj) {
    SetUserIconActivity.onUserInfoError(this.activity, (Throwable) obj);
  }
}
