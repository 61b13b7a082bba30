/*
 * A single stateless Action2 that casts its arguments to ViewHolder and DeviceSubAdd and passes
 * them to AddGuidesFirstActivity.bindSubDeviceItem. Arguments of any other type throw
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceSubAdd;

import rx.functions.Action2;

final class FirstActivityAction2 implements Action2 {
  private static final FirstActivityAction2 INSTANCE = new FirstActivityAction2();

  private FirstActivityAction2() {
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object viewHolder, Object deviceSubAdd) {
    AddGuidesFirstActivity.bindSubDeviceItem((ViewHolder) viewHolder, (DeviceSubAdd) deviceSubAdd);
  }
}
