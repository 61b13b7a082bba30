/*
 * An Action1 that casts each emitted item to View and forwards it, with the stored fragment, to
 * MyDeviceFragment.lambda$showMessageView2$30.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

import rx.functions.Action1;

final class ViewAction2 implements Action1 {
  private final MyDeviceFragment fragment;

  private ViewAction2(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new ViewAction2(fragment);
  }

  @Override
  public void call(Object view) {
    // Only the handler differs from ViewAction; the cast and argument order are the same.
    MyDeviceFragment.lambda$showMessageView2$30(this.fragment,(View) view);
  }
}
