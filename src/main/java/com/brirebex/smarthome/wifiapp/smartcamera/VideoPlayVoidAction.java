/*
 * Forwards each emission to onPlayVoid for the captured activity; the cast to Void means only null
 * gets through, so the stream acts as a bare signal.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class VideoPlayVoidAction implements Action1 {
  private final VideoPlayActivity activity;

  private VideoPlayVoidAction(VideoPlayActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VideoPlayActivity activity) {
    return new VideoPlayVoidAction(activity);
  }

  @Override
  public void call(Object object) {
    VideoPlayActivity.onPlayVoid(activity, ((Void) object));
  }
}
