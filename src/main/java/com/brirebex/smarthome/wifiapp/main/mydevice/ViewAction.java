/*
 * An Action1 that casts each emitted item to View and passes it, with the stored fragment, to
 * MyDeviceFragment.lambda$showMessageView$27.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

import rx.functions.Action1;

final class ViewAction implements Action1 {
  private final MyDeviceFragment fragment;

  private ViewAction(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new ViewAction(fragment);
  }

  @Override
  public void call(Object view) {
    // A non-View item fails the cast with ClassCastException before the handler runs.
    MyDeviceFragment.lambda$showMessageView$27(this.fragment,(View) view);
  }
}
