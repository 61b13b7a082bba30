/*
 * ButterKnife-style binder. When constructed with the fragment and its root view, it looks up the
 * two labels and two buttons, assigns the labels to the fragment's fields, and routes all four
 * clicks to the fragment's single onClick. unbind reverses this: it clears the fragment fields and
 * the listeners and drops its own view references. It may run only once.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class EditTimeSetFragment_ViewBinding implements Unbinder {
  private EditTimeSetFragment target;

  private View selectDateView;

  private View selectTimeView;

  private View cancelView;

  private View okSubmitView;

  public EditTimeSetFragment_ViewBinding(final EditTimeSetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.selectDateTv, "field 'selectDateTv' and method 'onClick'");
    target.selectDateTv = Utils.castView(view, R.id.selectDateTv, "field 'selectDateTv'", TextView.class);
    selectDateView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTimeTv, "field 'selectTimeTv' and method 'onClick'");
    target.selectTimeTv = Utils.castView(view, R.id.selectTimeTv, "field 'selectTimeTv'", TextView.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTV, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.okSubmitTv, "method 'onClick'");
    okSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditTimeSetFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDateTv = null;
    target.selectTimeTv = null;

    selectDateView.setOnClickListener(null);
    selectDateView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okSubmitView.setOnClickListener(null);
    okSubmitView = null;
  }
}
