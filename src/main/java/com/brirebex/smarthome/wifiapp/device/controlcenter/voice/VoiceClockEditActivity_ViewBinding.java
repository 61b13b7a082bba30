/*
 * Connects VoiceClockEditActivity's annotated fields to the views of its inflated layout and sends
 * clicks on its thirteen clickable views to its single onClick method. The constructor looks up
 * each id in source, casts it into the matching field, and keeps a reference to every clickable
 * view so that unbind can remove its listener. unbind then nulls the activity's fields and its own
 * references, and it may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceClockEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks this binding as cleared.
   */
  private VoiceClockEditActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the last three have no field
   * in the activity.
   */
  private View useDateView;
  private View dateSetLayoutView;
  private View useView;
  private View weekView1;
  private View weekView2;
  private View weekView3;
  private View weekView4;
  private View weekView5;
  private View weekView6;
  private View weekView7;
  private View timeSetLayoutView;
  private View saveView;
  private View markLayoutView;

  public VoiceClockEditActivity_ViewBinding(VoiceClockEditActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target field, saved here, then
    // given a listener.
    View view;
    // A required lookup throws when the id is missing from the layout, with the field named in the
    // message, so the layout and the annotated fields must stay in step.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.useDateIv, "field 'useDateIv' and method 'onClick'");
    target.useDateIv = Utils.castView(view, R.id.useDateIv, "field 'useDateIv'", ImageView.class);
    useDateView = view;
    // Debounced listener from the library; each click passes the view on to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dateSetLayout, "field 'dateSetLayout' and method 'onClick'");
    target.dateSetLayout = Utils.castView(view, R.id.dateSetLayout, "field 'dateSetLayout'", LinearLayout.class);
    dateSetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // Display-only views, bound as fields without any listener.
    target.repeatTv = Utils.findRequiredViewAsType(source, R.id.repeatTv, "field 'repeatTv'", TextView.class);
    target.repeatLayout = Utils.findRequiredViewAsType(source, R.id.repeatLayout, "field 'repeatLayout'", LinearLayout.class);
    target.bellTv = Utils.findRequiredViewAsType(source, R.id.bellTv, "field 'bellTv'", TextView.class);
    target.markTv = Utils.findRequiredViewAsType(source, R.id.markTv, "field 'markTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.useIv, "field 'useIv' and method 'onClick'");
    target.useIv = Utils.castView(view, R.id.useIv, "field 'useIv'", ImageView.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekIv1, "field 'weekIv1' and method 'onClick'");
    target.weekIv1 = Utils.castView(view, R.id.weekIv1, "field 'weekIv1'", ImageView.class);
    weekView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekIv2, "field 'weekIv2' and method 'onClick'");
    target.weekIv2 = Utils.castView(view, R.id.weekIv2, "field 'weekIv2'", ImageView.class);
    weekView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekIv3, "field 'weekIv3' and method 'onClick'");
    target.weekIv3 = Utils.castView(view, R.id.weekIv3, "field 'weekIv3'", ImageView.class);
    weekView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekIv4, "field 'weekIv4' and method 'onClick'");
    target.weekIv4 = Utils.castView(view, R.id.weekIv4, "field 'weekIv4'", ImageView.class);
    weekView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekIv5, "field 'weekIv5' and method 'onClick'");
    target.weekIv5 = Utils.castView(view, R.id.weekIv5, "field 'weekIv5'", ImageView.class);
    weekView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekIv6, "field 'weekIv6' and method 'onClick'");
    target.weekIv6 = Utils.castView(view, R.id.weekIv6, "field 'weekIv6'", ImageView.class);
    weekView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekIv7, "field 'weekIv7' and method 'onClick'");
    target.weekIv7 = Utils.castView(view, R.id.weekIv7, "field 'weekIv7'", ImageView.class);
    weekView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // Clickable but with no field in the activity, so the view is found only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.timeSetLayout, "method 'onClick'");
    timeSetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.markLayout, "method 'onClick'");
    markLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceClockEditActivity target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views after unbinding.
    target.timeTv = null;
    target.useDateIv = null;
    target.dateTv = null;
    target.dateSetLayout = null;
    target.repeatTv = null;
    target.repeatLayout = null;
    target.bellTv = null;
    target.markTv = null;
    target.useIv = null;
    target.weekIv1 = null;
    target.weekIv2 = null;
    target.weekIv3 = null;
    target.weekIv4 = null;
    target.weekIv5 = null;
    target.weekIv6 = null;
    target.weekIv7 = null;

    // Each listener is removed before its reference is dropped, so these views no longer point
    // back at the activity.
    useDateView.setOnClickListener(null);
    useDateView = null;
    dateSetLayoutView.setOnClickListener(null);
    dateSetLayoutView = null;
    useView.setOnClickListener(null);
    useView = null;
    weekView1.setOnClickListener(null);
    weekView1 = null;
    weekView2.setOnClickListener(null);
    weekView2 = null;
    weekView3.setOnClickListener(null);
    weekView3 = null;
    weekView4.setOnClickListener(null);
    weekView4 = null;
    weekView5.setOnClickListener(null);
    weekView5 = null;
    weekView6.setOnClickListener(null);
    weekView6 = null;
    weekView7.setOnClickListener(null);
    weekView7 = null;
    timeSetLayoutView.setOnClickListener(null);
    timeSetLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    markLayoutView.setOnClickListener(null);
    markLayoutView = null;
  }
}
