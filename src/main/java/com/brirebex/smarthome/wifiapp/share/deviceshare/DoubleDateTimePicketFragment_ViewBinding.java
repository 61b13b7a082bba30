/*
 * Links the fragment's four text fields to views in the inflated dialog layout and routes clicks
 * on both description views to its onClick through debounced listeners. unbind undoes all of this
 * and may run only once.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class DoubleDateTimePicketFragment_ViewBinding implements Unbinder {
  private DoubleDateTimePicketFragment target;

  private View startDateView;
  private View endDateView;

  public DoubleDateTimePicketFragment_ViewBinding(final DoubleDateTimePicketFragment target,
      View source) {
    this.target = target;

    View view;
    target.startDateTV = Utils.findRequiredViewAsType(source, R.id.startDateTitleTV, "field 'startDateTV'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.startDateDscTv, "field 'startDateDscTv' and method 'onClick'");
    target.startDateDscTv = Utils.castView(view, R.id.startDateDscTv, "field 'startDateDscTv'", TextView.class);
    // Kept so unbind can remove the listener later.
    startDateView = view;
    // The debouncing listener ignores clicks that arrive before its posted reset, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.endDateTitleTV, "field 'endDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endDateDescTv, "field 'endDateDescTv' and method 'onClick'");
    target.endDateDescTv = Utils.castView(view, R.id.endDateDescTv, "field 'endDateDescTv'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleDateTimePicketFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDateTV = null;
    target.startDateDscTv = null;
    target.endDateTv = null;
    target.endDateDescTv = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
  }
}
