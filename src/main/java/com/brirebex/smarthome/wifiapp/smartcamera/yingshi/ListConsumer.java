/*
 * Action1 that receives a List for one serial and forwards it, with the owning YsCameraCloud
 * instance, to the static YsCameraCloud.lambda$getList$1.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import java.util.List;

import rx.functions.Action1;

final class ListConsumer implements Action1 {
  private final YsCameraCloud manager;
  private final String serial;

  private ListConsumer(YsCameraCloud manager, String serial) {
    this.manager = manager;
    this.serial = serial;
  }

  public static Action1 create(YsCameraCloud manager, String serial) {
    return new ListConsumer(manager, serial);
  }

  @Override
  public void call(Object obj) {
    // The cast is to the raw List type, so element types are not checked here.
    YsCameraCloud.lambda$getList$1(this.manager, this.serial, (List) obj);
  }
}
