/*
 * Wires EditVoiceMsgFragment to views in an inflated layout, as ButterKnife does. The constructor
 * finds each required view by id, casts it into the matching fragment field, and sends clicks on
 * six views to the fragment's single onClick. unbind undoes this by clearing the fields and
 * listeners, and may run only once per binding.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class EditVoiceMsgFragment_ViewBinding implements Unbinder {
  private EditVoiceMsgFragment target;

  /**
   * These references are kept only so that unbind can remove their click listeners; the cancel and
   * submit views have no field in the fragment.
   */
  private View voiceEditView;
  private View recordView;
  private View playView;
  private View timeEditView;
  private View cancelView;
  private View submitView;

  /**
   * findRequiredView throws if an id is missing from the layout, and the description string names
   * the field and method in that error.
   */
  public EditVoiceMsgFragment_ViewBinding(final EditVoiceMsgFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.voiceEditIv, "field 'voiceEditIv' and method 'onClick'");
    target.voiceEditIv = Utils.castView(view, R.id.voiceEditIv, "field 'voiceEditIv'", ImageView.class);
    voiceEditView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // toggle recording twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordIv, "field 'recordIv' and method 'onClick'");
    target.recordIv = Utils.castView(view, R.id.recordIv, "field 'recordIv'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playIv, "field 'playIv' and method 'onClick'");
    target.playIv = Utils.castView(view, R.id.playIv, "field 'playIv'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // recordTimeTv is stored in the fragment field recordTimeIv as a TextView, with no click
    // handler.
    target.recordTimeIv = Utils.findRequiredViewAsType(source, R.id.recordTimeTv, "field 'recordTimeIv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timeEditIv, "field 'timeEditIv' and method 'onClick'");
    target.timeEditIv = Utils.castView(view, R.id.timeEditIv, "field 'timeEditIv'", ImageView.class);
    timeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The prompt text and the submit bar are bound only as fields, since the fragment shows and
    // hides them.
    target.clickSpeakVoiceTv = Utils.findRequiredViewAsType(source, R.id.clickSpeakVoiceTv, "field 'clickSpeakVoiceTv'", TextView.class);
    target.bottomSubmitLL = Utils.findRequiredViewAsType(source, R.id.bottomSubmitLL, "field 'bottomSubmitLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelTV, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.okSubmitTv, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditVoiceMsgFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceEditIv = null;
    target.recordIv = null;
    target.playIv = null;
    target.recordTimeIv = null;
    target.timeEditIv = null;
    target.clickSpeakVoiceTv = null;
    target.bottomSubmitLL = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click handlers.
    voiceEditView.setOnClickListener(null);
    voiceEditView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    playView.setOnClickListener(null);
    playView = null;
    timeEditView.setOnClickListener(null);
    timeEditView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
