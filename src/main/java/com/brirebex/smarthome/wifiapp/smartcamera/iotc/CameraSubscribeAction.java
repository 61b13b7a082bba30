/*
 * OnSubscribe used to build an Observable: each new subscription passes its Subscriber and the
 * captured IotcCameraConnAction to the static subscribe, so that method runs once for every
 * subscriber.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.Observable;
import rx.Subscriber;

final class CameraSubscribeAction implements Observable.OnSubscribe {
  private final IotcCameraConnAction presenter;

  private CameraSubscribeAction(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Observable.OnSubscribe create(IotcCameraConnAction presenter) {
    return new CameraSubscribeAction(presenter);
  }

  @Override
  public void call(Object subscriber) {
    IotcCameraConnAction.subscribe(this.presenter, (Subscriber)subscriber);
  }
}
