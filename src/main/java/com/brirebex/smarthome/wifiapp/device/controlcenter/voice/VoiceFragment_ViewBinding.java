/*
 * Links VoiceFragment's views to its fields and sends clicks on the temperature text and the state
 * layout to VoiceFragment.onClick; unbind undoes both. The constructor looks up each id under
 * source and fails if a view is missing or has the wrong type; each message names the field or
 * method involved. unbind may run only once, because it clears target and a second call throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceFragment_ViewBinding implements Unbinder {
  private VoiceFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewTempTv;

  private View viewStateLayout;

  public VoiceFragment_ViewBinding(final VoiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tempTv, "field 'tempTv' and method 'onClick'");
    target.tempTv = Utils.castView(view, R.id.tempTv, "field 'tempTv'", TextView.class);
    viewTempTv = view;
    // ButterKnife's debouncing listener ignores a second click posted before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lightIv = Utils.findRequiredViewAsType(source, R.id.lightIv, "field 'lightIv'", ImageView.class);
    target.humiTv = Utils.findRequiredViewAsType(source, R.id.humiTv, "field 'humiTv'", TextView.class);
    target.airqTv = Utils.findRequiredViewAsType(source, R.id.airqTv, "field 'airqTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // stateLayout has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.stateLayout, "method 'onClick'");
    viewStateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tempTv = null;
    target.lightIv = null;
    target.humiTv = null;
    target.airqTv = null;
    target.stateTv = null;
    target.recyclerView = null;

    viewTempTv.setOnClickListener(null);
    viewTempTv = null;
    viewStateLayout.setOnClickListener(null);
    viewStateLayout = null;
  }
}
