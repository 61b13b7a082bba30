/*
 * Adapter binding callback. It casts its two arguments to a ViewHolder and a sub-device item and
 * hands them to the fragment's bindSubDeviceItem, which sets the row's name text.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SubDeviceBinder implements Action2 {
  private final ControlCenterZigbeeFragment fragment;

  private SubDeviceBinder(ControlCenterZigbeeFragment fragment) {
    this.fragment = fragment;
  }

  public static Action2 create(ControlCenterZigbeeFragment fragment) {
    return new SubDeviceBinder(fragment);
  }

  @Override public void call(Object o, Object o2) {
    fragment.bindSubDeviceItem((ViewHolder) o, (SubDeviceListChangeMessage.Sub) o2);
  }
}
