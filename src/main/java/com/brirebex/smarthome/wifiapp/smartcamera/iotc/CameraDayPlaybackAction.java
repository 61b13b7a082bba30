/*
 * RxJava Action1 that fixes an application object and a day value when it is created, then hands
 * each emitted item, together with both, to the static playbackDay method.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.tutk.IOTC.AVIOCTRLDEFs;

import rx.functions.Action1;

final class CameraDayPlaybackAction implements Action1 {
  private final AppApplication application;
  private final AVIOCTRLDEFs.STimeDay day;

  private CameraDayPlaybackAction(AppApplication application, AVIOCTRLDEFs.STimeDay day) {
    this.application = application;
    this.day = day;
  }

  public static Action1 create(AppApplication application, AVIOCTRLDEFs.STimeDay day) {
    return new CameraDayPlaybackAction(application, day);
  }

  @Override
  public void call(Object value) {
    // Each emitted item must be a NotificationCompat.Builder; an item of any other type makes this
    // cast throw ClassCastException.
    IotcCameraConnAction.playbackDay(this.application, this.day, (android.support.v4.app.NotificationCompat.Builder) value);
  }
}
