package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;

import rx.functions.Action2;

final class AddShareSelectDeviceBindAction implements Action2 {
  private static final AddShareSelectDeviceBindAction INSTANCE = new AddShareSelectDeviceBindAction();

  private AddShareSelectDeviceBindAction() {
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o, Object o2) {
      // The first argument must be a Boolean and the second a RecyclerView.ViewHolder, or the cast throws
      // ClassCastException.
      AddShareSelectDeviceActivity.onSelectionToggle((Boolean) o, (RecyclerView.ViewHolder) o2);
  }
}
