/*
 * An Action3 that takes a View, a byte array and a String, and forwards them with the stored
 * fragment and an Action1 callback to MyDeviceFragment.lambda$null$31.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

import rx.functions.Action1;
import rx.functions.Action3;

final class ViewBytesAction3 implements Action3 {
  private final MyDeviceFragment fragment;

  private final Action1 callback;

  private ViewBytesAction3(MyDeviceFragment fragment,Action1 callback) {
    this.fragment = fragment;
this.callback = callback;
  }

  public static Action3 create(MyDeviceFragment fragment,Action1 callback) {
    return new ViewBytesAction3(fragment,callback);
  }

  @Override
  public void call(Object view,Object data,Object text) {
    // The three arguments are cast in order to View, byte[] and String; a mismatch in any position
    // throws ClassCastException.
    MyDeviceFragment.lambda$null$31(this.fragment,this.callback,(View) view,(byte[]) data,(java.lang.String) text);
  }
}
