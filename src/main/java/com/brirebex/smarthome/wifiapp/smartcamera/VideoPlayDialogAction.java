/*
 * Two-argument RxJava action that forwards a dialog and the text entered in it to
 * VideoPlayActivity.onDialogInput for the captured activity; an argument of another type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;

import rx.functions.Action2;

final class VideoPlayDialogAction implements Action2 {
  private final VideoPlayActivity activity;

  private VideoPlayDialogAction(VideoPlayActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(VideoPlayActivity activity) {
    return new VideoPlayDialogAction(activity);
  }

  @Override
  public void call(Object object, Object object2) {
    VideoPlayActivity.onDialogInput(activity, ((DialogInterface) object), ((CharSequence) object2));
  }
}
