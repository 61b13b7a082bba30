/*
 * An RxJava action that passes each emitted Intent to AddShareDeviceActivity.handleDeviceIntent
 * with a list captured at creation, so every call works on that same list.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class AddShareDeviceIntentAction implements Action1 {
  private final ArrayList list;

  private AddShareDeviceIntentAction(ArrayList list) {
    this.list = list;
  }

  public static Action1 create(ArrayList list) {
    return new AddShareDeviceIntentAction(list);
  }

  @Override
  public void call(Object o) {
      AddShareDeviceActivity.handleDeviceIntent(list, (Intent) o);
  }
}
