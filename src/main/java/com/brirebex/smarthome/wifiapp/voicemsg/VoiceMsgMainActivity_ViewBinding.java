/*
 * Binds VoiceMsgMainActivity's view fields from a layout and routes clicks, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in source and stores
 * it in the activity field. Three of the views get a debounced listener that calls target.onClick,
 * and the binding keeps those three views so unbind can detach them later. unbind nulls every
 * field it set and every listener, and may run only once.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceMsgMainActivity_ViewBinding implements Unbinder {
  private VoiceMsgMainActivity target;

  private View speakVoiceBtnView;

  private View submitTvView;

  private View timeSetIvView;

  /**
   * Every lookup is required: if an id is missing or the view has another type, ButterKnife throws
   * during construction, and the string names the field in that message.
   */
  public VoiceMsgMainActivity_ViewBinding(VoiceMsgMainActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomInputLL = Utils.findRequiredViewAsType(source, R.id.bottomInputLL, "field 'bottomInputLL'", LinearLayout.class);
    // One local is reused for each clickable view; the copy kept in the matching *View field is
    // what unbind later uses.
    View view;
    view = Utils.findRequiredView(source, R.id.speakVoiceBtn, "field 'speakVoiceBtn' and method 'onClick'");
    target.speakVoiceBtn = Utils.castView(view, R.id.speakVoiceBtn, "field 'speakVoiceBtn'", RelativeLayout.class);
    speakVoiceBtnView = view;
    // All three clickable views forward to the same target.onClick, which must tell them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentFL = Utils.findRequiredViewAsType(source, R.id.contentFL, "field 'contentFL'", FrameLayout.class);
    target.inputWordEt = Utils.findRequiredViewAsType(source, R.id.inputWordEt, "field 'inputWordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeSetIv, "field 'timeSetIv' and method 'onClick'");
    target.timeSetIv = Utils.castView(view, R.id.timeSetIv, "field 'timeSetIv'", ImageView.class);
    timeSetIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id swipeRefreshLayout fills the field named mRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoiceMsgMainActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bottomInputLL = null;
    target.speakVoiceBtn = null;
    target.contentFL = null;
    target.inputWordEt = null;
    target.submitTv = null;
    target.timeSetIv = null;
    target.mRefreshLayout = null;

    // Clearing the listeners drops the anonymous listeners that reference target, so the views no
    // longer hold the activity.
    speakVoiceBtnView.setOnClickListener(null);
    speakVoiceBtnView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    timeSetIvView.setOnClickListener(null);
    timeSetIvView = null;
  }
}
