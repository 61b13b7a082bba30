/*
 * Carries the activity, application and User captured by create into
 * SetUserIconActivity.onUserInfoUpdated, adding the BaseResponse that arrives as the RxJava
 * callback argument.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.functions.Action1;

final class UserInfoUpdateAction implements Action1 {
  private final SetUserIconActivity activity;
  private final AppApplication application;
  /**
   * Holds the reference given to create; no copy is made here, so later changes to that User
   * object are what onUserInfoUpdated sees.
   */
  private final User user;

  private UserInfoUpdateAction(SetUserIconActivity activity, AppApplication application, User user) {
    this.activity = activity;
    this.application = application;
    this.user = user;
  }

  public static Action1 create(SetUserIconActivity activity, AppApplication application, User user) {
    return new UserInfoUpdateAction(activity, application, user);
  }

  @Override
  public void call(Object obj) {
    SetUserIconActivity.onUserInfoUpdated(this.activity, this.application, this.user, (BaseResponse) obj);
  }
}
