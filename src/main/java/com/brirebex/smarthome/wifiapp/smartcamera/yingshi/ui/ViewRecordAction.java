/*
 * An RxJava Action4 that starts playback of a cloud record. Of its four arguments it passes only
 * the third, cast to EZCloudRecordFile, to the activity's playRecord.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.view.View;
import android.view.ViewGroup;

import com.videogo.openapi.bean.EZCloudRecordFile;

import rx.functions.Action4;

final class ViewRecordAction implements Action4 {
  private final YsPlayCallbackActivity activity;

  private ViewRecordAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(YsPlayCallbackActivity activity) {
    return new ViewRecordAction(activity);
  }

  @Override public void call(final Object o, final Object o2, final Object o3, final Object o4) {
    // The first, second and fourth arguments are ignored, so only the third needs the right type.
    activity.playRecord((EZCloudRecordFile) o3);
  }
}
