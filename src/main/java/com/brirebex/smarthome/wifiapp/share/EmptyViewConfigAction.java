/*
 * Sizes the select screen's empty view and fills in its hint each time the adapter invokes this
 * footer callback.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirebex.smarthome.base.util2.DensityUtils;

import rx.functions.Action1;

/**
 * Footer callback for the activity's empty view: full width, fixed 120dp height, hint from
 * getEmptyText.
 */
final class EmptyViewConfigAction implements Action1 {
  private final BaseSelectShareActivity activity;

  private EmptyViewConfigAction(BaseSelectShareActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BaseSelectShareActivity activity) {
    return new EmptyViewConfigAction(activity);
  }

  @Override
  public void call(Object param) {
    View view = (View) param;
    TextView textView = (TextView) view;
    // The constructor's zero sizes are replaced on the next two lines, before the params are
    // applied.
    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(0, 0);
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Height is a fixed 120dp converted to pixels for the view's context, so this empty view does
    // not stretch to fill the list the way the fragment's does.
    layoutParams.height = DensityUtils.dp2px(view.getContext(), 120.0F);
    textView.setLayoutParams(layoutParams);
    // A null or empty hint leaves whatever text the empty layout already had. getEmptyText is
    // called twice here, so it should return the same value both times.
    if (!TextUtils.isEmpty(activity.getEmptyText()))
      textView.setText(activity.getEmptyText());
  }
}
