/*
 * Connects VoiceMusicActivity's layout to its fields and click handling. The constructor looks up
 * each view by id in source and stores the typed views in the target's fields. It sends clicks on
 * five of those views to the target's single onClick(View). The binding keeps its own reference to
 * each of those five views so that unbind can remove their listeners later. unbind may run only
 * once after construction; it clears the target's seven fields and the five listeners.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private VoiceMusicActivity target;

  private View historyTitleTvView;

  private View collectTitleTvView;

  private View collectBtnView;

  private View nextBtnView;

  private View playBtnView;

  /**
   * findRequiredView and castView throw if an id is absent from source or the view has another
   * type, so the layout must contain all eight ids.
   */
  public VoiceMusicActivity_ViewBinding(final VoiceMusicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.historyTitleTv, "field 'historyTitleTv' and method 'onClick'");
    target.historyTitleTv = Utils.castView(view, R.id.historyTitleTv, "field 'historyTitleTv'", TextView.class);
    historyTitleTvView = view;
    // DebouncingOnClickListener drops a rapid repeat click and passes the clicked view to onClick.
    // Because all five views share that handler, onClick has to tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectTitleTv, "field 'collectTitleTv' and method 'onClick'");
    target.collectTitleTv = Utils.castView(view, R.id.collectTitleTv, "field 'collectTitleTv'", TextView.class);
    collectTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are bound as fields only; they get no listener, so the binding keeps no
    // separate reference to them.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.curNameTv = Utils.findRequiredViewAsType(source, R.id.curNameTv, "field 'curNameTv'", TextView.class);
    target.curTimeTv = Utils.findRequiredViewAsType(source, R.id.curTimeTv, "field 'curTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playBtn, "field 'playBtn' and method 'onClick'");
    target.playBtn = Utils.castView(view, R.id.playBtn, "field 'playBtn'", Button.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectBtn, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.collectBtn, "field 'collectBtn'", Button.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // nextBtn is bound for clicks only and no target field is set for it, so unbind only removes
    // its listener.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceMusicActivity target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyTitleTv = null;
    target.collectTitleTv = null;
    target.viewPager = null;
    target.curNameTv = null;
    target.curTimeTv = null;
    target.playBtn = null;
    target.collectBtn = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    historyTitleTvView.setOnClickListener(null);
    historyTitleTvView = null;
    collectTitleTvView.setOnClickListener(null);
    collectTitleTvView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
