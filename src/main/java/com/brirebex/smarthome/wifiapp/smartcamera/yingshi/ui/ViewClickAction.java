/*
 * Singleton Rx Action1 that casts each emitted value to View and hands it to
 * YsPlayCallbackActivity.bindEmptyView; a non-View value throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.view.View;

import rx.functions.Action1;

final class ViewClickAction implements Action1 {
  private static final ViewClickAction INSTANCE = new ViewClickAction();

  private ViewClickAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override public void call(Object v) {
    YsPlayCallbackActivity.bindEmptyView((View) v);
  }
}
