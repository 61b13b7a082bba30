/*
 * Passes each Gson JsonObject emitted by a stream, with the captured VideoPlayActivity, to
 * onJsonMessage; any other object type fails at the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.google.gson.JsonObject;

import rx.functions.Action1;

final class VideoPlayJsonAction implements Action1 {
  private final VideoPlayActivity activity;

  private VideoPlayJsonAction(VideoPlayActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VideoPlayActivity activity) {
    return new VideoPlayJsonAction(activity);
  }

  @Override
  public void call(Object object) {
    VideoPlayActivity.onJsonMessage(activity, ((JsonObject) object));
  }
}
