/*
 * Footer callback for the fragment's empty view. It makes the view fill the list in both
 * directions and sets its text from getEmptyText.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rx.functions.Action1;

final class EmptyTextAction implements Action1 {
  private final BaseSharedFragment fragment;

  private EmptyTextAction(BaseSharedFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BaseSharedFragment fragment) {
    return new EmptyTextAction(fragment);
  }

  @Override
  public void call(Object param) {
    // The parameter must be a TextView; any other view throws ClassCastException here.
    View view = (View) param;
    TextView textView = (TextView) view;
    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(0, 0);
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    textView.setLayoutParams(layoutParams);
    // Applied even when null, so any earlier hint is replaced by empty text.
    textView.setText(fragment.getEmptyText());
  }
}
