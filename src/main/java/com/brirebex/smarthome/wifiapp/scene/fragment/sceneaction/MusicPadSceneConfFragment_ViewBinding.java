/*
 * Connects a MusicPadSceneConfFragment to its layout. The constructor fills six view fields by id,
 * and the song, play-mode and play/pause text views also get a debouncing click listener that
 * forwards to the fragment's onClick. Those three clickable views are also kept in this object's
 * own fields, so unbind() can detach their listeners after it nulls the fragment's fields.
 * unbind() must follow construction and may run once; a second call throws.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.wifiapp.R;

/**
 * music pad
 */
public class MusicPadSceneConfFragment_ViewBinding implements Unbinder {
  private MusicPadSceneConfFragment target;

  private View selectSongView;

  private View selectPlayModeView;

  private View playOrPauseView;

  public MusicPadSceneConfFragment_ViewBinding(final MusicPadSceneConfFragment target, View source) {
    this.target = target;

    View view;
    // It looks up the untyped view first and then casts it, because the untyped view is still
    // needed for the listener and is kept for unbind().
    view = Utils.findRequiredView(source, R.id.selectSongTv, "field 'selectSongTv' and method 'onClick'");
    target.selectSongTv = Utils.castView(view, R.id.selectSongTv, "field 'selectSongTv'", TextView.class);
    selectSongView = view;
    // The anonymous listener captures the final constructor parameter, not this.target, so it
    // still reaches the fragment after unbind() clears the field, until the listener itself is
    // removed below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volumeSetSeekBar, "field 'volumeSeekBar'", DrawProgressSeekbar.class);
    target.devDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'devDelaySeekBar'", DrawProgressSeekbar.class);
    view = Utils.findRequiredView(source, R.id.selectPlayModeTv, "field 'selectPlayModeTv' and method 'onClick'");
    target.selectPlayModeTv = Utils.castView(view, R.id.selectPlayModeTv, "field 'selectPlayModeTv'", TextView.class);
    selectPlayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.playMusicRL = Utils.findRequiredViewAsType(source, R.id.playMusicRL, "field 'playMusicRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.playOrPauseTv, "field 'playOrPauseTv' and method 'onClick'");
    target.playOrPauseTv = Utils.castView(view, R.id.playOrPauseTv, "field 'playOrPauseTv'", TextView.class);
    playOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPadSceneConfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectSongTv = null;
    target.volumeSeekBar = null;
    target.devDelaySeekBar = null;
    target.selectPlayModeTv = null;
    target.playMusicRL = null;
    target.playOrPauseTv = null;

    // Listeners are removed only after the fragment's fields are nulled, and the kept view
    // references are then dropped so this binder holds no views.
    selectSongView.setOnClickListener(null);
    selectSongView = null;
    selectPlayModeView.setOnClickListener(null);
    selectPlayModeView = null;
    playOrPauseView.setOnClickListener(null);
    playOrPauseView = null;
  }
}
