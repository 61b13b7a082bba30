/*
 * Binds YsPlayCallbackActivity's views from a source view and routes clicks on three image views
 * to the activity's onClick. The constructor looks up each view by id and fills the surface,
 * loading text, record list and refresh layout fields. It also sets a DebouncingOnClickListener on
 * the play/pause, enlarge and sound views and keeps those views. unbind() may run only once: it
 * clears the activity's fields and removes those listeners.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;

public class YsPlayCallbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, so a second unbind sees null and throws.
   */
  private YsPlayCallbackActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View playPauseView;

  private View previewEnlargeView;

  private View soundOnOffView;

  public YsPlayCallbackActivity_ViewBinding(final YsPlayCallbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.videoSurfaceV = Utils.findRequiredViewAsType(source, R.id.videoSurfaceV, "field 'videoSurfaceV'", SurfaceView.class);
    target.loadingTV = Utils.findRequiredViewAsType(source, R.id.loadingTV, "field 'loadingTV'", LoadingTextView.class);
    target.recordLoadingLv = Utils.findRequiredViewAsType(source, R.id.recordLoadingLv, "field 'recordLoadingLv'", LoadingTextView.class);
    target.historyRecordRV = Utils.findRequiredViewAsType(source, R.id.historyRecordRV, "field 'historyRecordRV'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up once and used twice: cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.playPauseIv, "field 'playPauseIv' and method 'onClick'");
    target.playPauseIv = Utils.castView(view, R.id.playPauseIv, "field 'playPauseIv'", ImageView.class);
    playPauseView = view;
    // The debouncing listener drops rapid repeat clicks; all three views call the same
    // target.onClick, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previewEnlargeIv, "field 'previewEnlargeIv' and method 'onClick'");
    target.previewEnlargeIv = Utils.castView(view, R.id.previewEnlargeIv, "field 'previewEnlargeIv'", ImageView.class);
    previewEnlargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.soundOnOffIv, "field 'soundOnOffIv' and method 'onClick'");
    target.soundOnOffIv = Utils.castView(view, R.id.soundOnOffIv, "field 'soundOnOffIv'", ImageView.class);
    soundOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YsPlayCallbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.videoSurfaceV = null;
    target.loadingTV = null;
    target.recordLoadingLv = null;
    target.historyRecordRV = null;
    target.swipeRefreshLayout = null;
    target.playPauseIv = null;
    target.previewEnlargeIv = null;
    target.soundOnOffIv = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    previewEnlargeView.setOnClickListener(null);
    previewEnlargeView = null;
    soundOnOffView.setOnClickListener(null);
    soundOnOffView = null;
  }
}
