/*
 * Called by MediaPlayer when playback ends, it passes the activity, file path and list row
 * captured at creation, plus the finished player, to VoiceMsgMainActivity.onPlaybackCompleted.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.media.MediaPlayer;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
  private final VoiceMsgMainActivity activity;

  /**
   * Path and holder are fixed per instance, so a listener must be created for each played item for
   * completion to be reported on that item's row.
   */
  private final String path;

  private final ViewHolder holder;

  private PlaybackCompletionListener(VoiceMsgMainActivity activity, String path, ViewHolder holder) {
    this.activity = activity;
    this.path = path;
    this.holder = holder;
  }

  public static MediaPlayer.OnCompletionListener create(VoiceMsgMainActivity activity, String path,
      ViewHolder holder) {
    return new PlaybackCompletionListener(activity, path, holder);
  }

  @Override
  public void onCompletion(MediaPlayer p1) {
    VoiceMsgMainActivity.onPlaybackCompleted(activity, path, holder, p1);
  }
}
