/*
 * Looks up the views of AddGuidesSecondActivity's layout, stores them in the activity's fields and
 * sends taps on next_step to target.onClick. unbind reverses both steps. It can run only once, and
 * afterwards every bound field on the activity is null.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddGuidesSecondActivity_ViewBinding implements Unbinder {
  private AddGuidesSecondActivity target;

  /**
   * Holds the next_step view only so that unbind can remove its click listener.
   */
  private View nextStepView;

  public AddGuidesSecondActivity_ViewBinding(final AddGuidesSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from source, so a layout without one of
    // these views fails here instead of at first use.
    target.singleLL = Utils.findRequiredViewAsType(source, R.id.singleLL, "field 'singleLL'", LinearLayout.class);
    target.twoLL = Utils.findRequiredViewAsType(source, R.id.twoLL, "field 'twoLL'", LinearLayout.class);
    target.singleIV = Utils.findRequiredViewAsType(source, R.id.singleIV, "field 'singleIV'", ImageView.class);
    target.twoIV1 = Utils.findRequiredViewAsType(source, R.id.twoIV1, "field 'twoIV1'", ImageView.class);
    target.twoIV2 = Utils.findRequiredViewAsType(source, R.id.twoIV2, "field 'twoIV2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onClick'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", TextView.class);
    nextStepView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one, so a quick double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.guideTV1 = Utils.findRequiredViewAsType(source, R.id.guideTV1, "field 'guideTV1'", TextView.class);
    target.guideTV2 = Utils.findRequiredViewAsType(source, R.id.guideTV2, "field 'guideTV2'", TextView.class);
  }

  @Override
  public void unbind() {
    AddGuidesSecondActivity target = this.target;
    // A second call finds target already null and throws, so this binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleLL = null;
    target.twoLL = null;
    target.singleIV = null;
    target.twoIV1 = null;
    target.twoIV2 = null;
    target.next_step = null;
    target.guideTV1 = null;
    target.guideTV2 = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
