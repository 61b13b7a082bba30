/*
 * Binds SuggestionActivity's pager and three text tabs from a root view and sends clicks on all
 * three tabs to the activity's single onClick, which tells them apart by view id. The constructor
 * fills the target's fields and keeps each clickable view in its own field, so unbind can detach
 * the listeners after it has cleared the target's fields. Utils.findRequiredView throws an
 * exception naming the field when an id is absent from the layout, so a layout change surfaces at
 * bind time.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so it also records whether the bindings have already been
   * cleared.
   */
  private SuggestionActivity target;

  /**
   * Kept apart from the target's field so its listener can still be removed after unbind nulls
   * productintroductionTV.
   */
  private View viewProductIntroduction;

  private View viewProblemList;

  private View viewSuggest;

  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    // The pager is looked up and cast in one step because it has no click handler to attach.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.productintroductionTV, "field 'productintroductionTV' and method 'onClick'");
    target.productintroductionTV = Utils.castView(view, R.id.productintroductionTV, "field 'productintroductionTV'", TextView.class);
    viewProductIntroduction = view;
    // ButterKnife's debouncing listener delivers only one click per main-thread frame across all
    // such listeners, so a rapid double tap on two tabs triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.problemlistTV, "field 'problemlistTV' and method 'onClick'");
    target.problemlistTV = Utils.castView(view, R.id.problemlistTV, "field 'problemlistTV'", TextView.class);
    viewProblemList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestTV, "field 'suggestTV' and method 'onClick'");
    target.suggestTV = Utils.castView(view, R.id.suggestTV, "field 'suggestTV'", TextView.class);
    viewSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second unbind throws instead of returning quietly, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.productintroductionTV = null;
    target.problemlistTV = null;
    target.suggestTV = null;

    // The listeners are detached so the anonymous classes, which capture target, no longer keep
    // the activity reachable through its views.
    viewProductIntroduction.setOnClickListener(null);
    viewProductIntroduction = null;
    viewProblemList.setOnClickListener(null);
    viewProblemList = null;
    viewSuggest.setOnClickListener(null);
    viewSuggest = null;
  }
}
