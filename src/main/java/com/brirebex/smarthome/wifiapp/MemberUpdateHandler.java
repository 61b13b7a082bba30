/*
 * Rx callback bound to one application that casts each item to UpdateMemberExtResponse and passes
 * both to AppApplication.handleMemberUpdate; each create call makes a new instance.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;

import rx.functions.Action1;

final class MemberUpdateHandler implements Action1 {
  private final AppApplication application;

  private MemberUpdateHandler(AppApplication application) {
    this.application = application;
  }

  public static Action1 create(AppApplication application) {
    return new MemberUpdateHandler(application);
  }

  @Override
  public void call(Object p1) {
    AppApplication.handleMemberUpdate(
        application, (UpdateMemberExtResponse)p1);
  }
}
