/*
 * Holds a device id, a UUIDA and a boolean flag, and passes all three with each emitted Intent to
 * the static handleStartIntent; no activity reference is kept here, and a non-Intent value fails
 * at the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Intent;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

final class IntentAction implements Action1 {
  private final String deviceId;
  private final UUIDA uuid;
  private final boolean flag;

  private IntentAction(String deviceId, UUIDA uuid, boolean flag) {
    this.deviceId = deviceId;
    this.uuid = uuid;
    this.flag = flag;
  }

  public static Action1 create(String deviceId, UUIDA uuid, boolean flag) {
    return new IntentAction(deviceId, uuid, flag);
  }

  @Override
  public void call(Object object) {
    BindCameraAndConfigNetActivity.handleStartIntent(deviceId, uuid, flag, ((Intent) object));
  }
}
