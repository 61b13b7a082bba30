/*
 * Wires four preset-point buttons, addBtn1 to addBtn4, into a BaseVideoUiFragment. Each button
 * gets a debounced click that calls onPresentPointClicks and a long click that returns the result
 * of onPresentPointLongClicks. All four are also gathered into the fragment's setPresentPointBtns
 * array. The constructor needs the inflated layout as source, and unbind may run only once; it
 * removes every listener and clears the view references.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class BaseVideoUiFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call finds null and throws IllegalStateException.
   */
  private BaseVideoUiFragment target;

  /**
   * Kept only so unbind can remove this view's listeners; addBtn2 to addBtn4 follow the same
   * pattern.
   */
  private View addBtn1;

  private View addBtn2;

  private View addBtn3;

  private View addBtn4;

  public BaseVideoUiFragment_ViewBinding(final BaseVideoUiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the handlers that needed the view in that error.
    view = Utils.findRequiredView(source, R.id.addBtn1, "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    addBtn1 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished dispatching, so a fast double tap reaches onPresentPointClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPresentPointClicks(p0);
      }
    });
    // The handler's boolean tells Android whether the long press was consumed; true means no click
    // follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onPresentPointLongClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn2, "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    addBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPresentPointClicks(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onPresentPointLongClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn3, "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    addBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPresentPointClicks(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onPresentPointLongClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn4, "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    addBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPresentPointClicks(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onPresentPointLongClicks(p0);
      }
    });

    // The same four ids are looked up again and stored in order, so index 0 of setPresentPointBtns
    // is addBtn1 and index 3 is addBtn4.
    target.setPresentPointBtns = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.addBtn1, "field 'setPresentPointBtns'"), 
        Utils.findRequiredView(source, R.id.addBtn2, "field 'setPresentPointBtns'"), 
        Utils.findRequiredView(source, R.id.addBtn3, "field 'setPresentPointBtns'"), 
        Utils.findRequiredView(source, R.id.addBtn4, "field 'setPresentPointBtns'"));
  }

  @Override
  public void unbind() {
    BaseVideoUiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // target was captured locally above, so the fragment's array can still be cleared after the
    // field is nulled.
    target.setPresentPointBtns = null;

    addBtn1.setOnClickListener(null);
    addBtn1.setOnLongClickListener(null);
    addBtn1 = null;
    addBtn2.setOnClickListener(null);
    addBtn2.setOnLongClickListener(null);
    addBtn2 = null;
    addBtn3.setOnClickListener(null);
    addBtn3.setOnLongClickListener(null);
    addBtn3 = null;
    addBtn4.setOnClickListener(null);
    addBtn4.setOnLongClickListener(null);
    addBtn4 = null;
  }
}
