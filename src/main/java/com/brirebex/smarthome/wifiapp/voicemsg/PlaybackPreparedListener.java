/*
 * Called by MediaPlayer once it is prepared, it hands the captured activity, row holder and path,
 * plus the prepared player, to VoiceMsgMainActivity.onPlaybackPrepared.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.media.MediaPlayer;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
  private final VoiceMsgMainActivity activity;

  private final ViewHolder holder;

  private final String path;

  /**
   * The argument order here is holder then path, the reverse of PlaybackCompletionListener.create,
   * so callers must not swap them.
   */
  private PlaybackPreparedListener(VoiceMsgMainActivity activity, ViewHolder holder, String path) {
    this.activity = activity;
    this.holder = holder;
    this.path = path;
  }

  public static MediaPlayer.OnPreparedListener create(VoiceMsgMainActivity activity,
      ViewHolder holder, String path) {
    return new PlaybackPreparedListener(activity, holder, path);
  }

  @Override
  public void onPrepared(MediaPlayer p1) {
    VoiceMsgMainActivity.onPlaybackPrepared(activity, holder, path, p1);
  }
}
