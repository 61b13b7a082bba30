/*
 * Five-argument RxJava callback that turns five results into one call. Each argument is cast to a
 * raw List and passed to onConfigsLoaded on the captured activity, in the same order as received.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import java.util.List;

import rx.functions.Action5;

final class VoiceConfigSyncAction implements Action5 {
  private final VoiceConfigActivity activity;

  private VoiceConfigSyncAction(VoiceConfigActivity activity) {
    this.activity = activity;
  }

  public static Action5 create(VoiceConfigActivity activity) {
    return new VoiceConfigSyncAction(activity);
  }

  @Override
  public void call(Object t1, Object t2, Object t3, Object t4, Object t5) {
    activity.onConfigsLoaded(
        (List) t1,
        (List) t2,
        (List) t3,
        (List) t4,
        (List) t5);
  }
}
