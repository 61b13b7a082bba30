/*
 * Zero-argument Rx action that captures an application and one push message and, each time it
 * runs, passes the same pair to AppApplication.handlePushMsg.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.wifiapp.push.PushMsgData;

import rx.functions.Action0;

final class PushMessageAction implements Action0 {
  private final AppApplication application;

  private final PushMsgData data;

  private PushMessageAction(AppApplication application, PushMsgData data) {
    this.application = application;
    this.data = data;
  }

  public static Action0 create(AppApplication application, PushMsgData data) {
    return new PushMessageAction(application,data);
  }

  @Override
  public void call() {
    AppApplication.handlePushMsg(application, data);
  }
}
