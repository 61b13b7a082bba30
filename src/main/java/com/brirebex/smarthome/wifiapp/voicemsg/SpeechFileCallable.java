/*
 * Defers VoiceMsgMainActivity.prepareDataSource for the captured activity and path until call
 * runs, so the work happens on whichever thread invokes it, and its exceptions propagate to that
 * caller.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import java.util.concurrent.Callable;

final class SpeechFileCallable implements Callable {
  private final VoiceMsgMainActivity activity;

  private final String path;

  private SpeechFileCallable(VoiceMsgMainActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  public static Callable create(VoiceMsgMainActivity activity, String path) {
    return new SpeechFileCallable(activity, path);
  }

  @Override
  public Object call() throws Exception {
    return VoiceMsgMainActivity.prepareDataSource(activity, path);
  }
}
