/*
 * Binds MusicPadPlayActivity's fields and its click handler to views in a layout. The constructor
 * looks up each id under source and casts it into the target's matching field. For the eight
 * clickable ids it registers a DebouncingOnClickListener that forwards the clicked view to
 * target.onClick, keeping each clickable view in its own field. unbind undoes all of this once: it
 * clears the target's fields, detaches every listener and drops its own references.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.HalfProgress;
import com.brirebex.smarthome.wifiapp.R;

public class MusicPadPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the guard against a second unbind.
   */
  private MusicPadPlayActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View backView;
  private View voiceDownView;
  private View voiceUpView;
  private View musicPlayView;
  private View lastMusicView;
  private View nextMusicView;
  private View songModeView;
  private View musicListView;

  public MusicPadPlayActivity_ViewBinding(final MusicPadPlayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife fail with an error that includes this description, so layout
    // and field must agree.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // Casting the already-found view keeps a single lookup for both the field and the listener.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Routes the click through the activity's switch on view id; the debouncing base class drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display data are found and cast in one step and get no listener.
    target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.halfProgress, "field 'voiceProgress'", HalfProgress.class);
    target.songNameTV = Utils.findRequiredViewAsType(source, R.id.songNameTV, "field 'songNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voicedown, "field 'voicedown' and method 'onClick'");
    target.voicedown = Utils.castView(view, R.id.voicedown, "field 'voicedown'", ImageView.class);
    voiceDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceup, "field 'voiceup' and method 'onClick'");
    target.voiceup = Utils.castView(view, R.id.voiceup, "field 'voiceup'", ImageView.class);
    voiceUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicplay, "field 'musicplay' and method 'onClick'");
    target.musicplay = Utils.castView(view, R.id.musicplay, "field 'musicplay'", ImageView.class);
    musicPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastmusic, "field 'lastmusic' and method 'onClick'");
    target.lastmusic = Utils.castView(view, R.id.lastmusic, "field 'lastmusic'", ImageView.class);
    lastMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextmusic, "field 'nextmusic' and method 'onClick'");
    target.nextmusic = Utils.castView(view, R.id.nextmusic, "field 'nextmusic'", ImageView.class);
    nextMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alreadyTimeTV = Utils.findRequiredViewAsType(source, R.id.alreadyTimeTV, "field 'alreadyTimeTV'", TextView.class);
    target.musicTimeTV = Utils.findRequiredViewAsType(source, R.id.musicTimeTV, "field 'musicTimeTV'", TextView.class);
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'musicProgress'", SeekBar.class);
    target.songmodeIV = Utils.findRequiredViewAsType(source, R.id.songmodeIV, "field 'songmodeIV'", ImageView.class);
    target.songmodeTV = Utils.findRequiredViewAsType(source, R.id.songmodeTV, "field 'songmodeTV'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    // The activity has no field for this container, so only its click listener is installed.
    view = Utils.findRequiredView(source, R.id.songModeLL, "method 'onClick'");
    songModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as songModeLL: it is clickable but has no field on the activity.
    view = Utils.findRequiredView(source, R.id.musiclistLL, "method 'onClick'");
    musicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPadPlayActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these activity fields finds null.
    target.back = null;
    target.voiceProgress = null;
    target.songNameTV = null;
    target.voicedown = null;
    target.voiceup = null;
    target.musicplay = null;
    target.lastmusic = null;
    target.nextmusic = null;
    target.alreadyTimeTV = null;
    target.musicTimeTV = null;
    target.musicProgress = null;
    target.songmodeIV = null;
    target.songmodeTV = null;
    target.background = null;

    // Detaching each listener stops the views from holding listeners that reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    voiceDownView.setOnClickListener(null);
    voiceDownView = null;
    voiceUpView.setOnClickListener(null);
    voiceUpView = null;
    musicPlayView.setOnClickListener(null);
    musicPlayView = null;
    lastMusicView.setOnClickListener(null);
    lastMusicView = null;
    nextMusicView.setOnClickListener(null);
    nextMusicView = null;
    songModeView.setOnClickListener(null);
    songModeView = null;
    musicListView.setOnClickListener(null);
    musicListView = null;
  }
}
