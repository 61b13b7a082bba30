package com.brirebex.smarthome.wifiapp;

import android.app.PendingIntent;

import com.brirebex.smarthome.wifiapp.push.PushMsgData;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Binds the notification id, push data, message, pending intent and completion action at creation.
 */
final class TimedPushAction implements Action1 {
  private final AppApplication application;

  private final int id;

  private final PushMsgData data;

  private final String message;

  private final PendingIntent pendingIntent;

  private final Action0 onComplete;

  private TimedPushAction(
      AppApplication application, int id, PushMsgData data, String message,
      PendingIntent pendingIntent, Action0 onComplete) {
    this.application = application;
    this.id = id;
    this.data = data;
    this.message = message;
    this.pendingIntent = pendingIntent;
    this.onComplete = onComplete;
  }

  public static Action1 create(
      AppApplication application, int id, PushMsgData data, String message,
      PendingIntent pendingIntent, Action0 onComplete) {
    return new TimedPushAction(application, id, data, message, pendingIntent, onComplete);
  }

  @Override
  public void call(Object p1) {
    // The emitted value must be a Long. It is passed after all the bound values, and any other
    // type fails with ClassCastException.
    AppApplication.runTimedPush(
        application, id, data, message, pendingIntent, onComplete, (Long)p1);
  }
}
