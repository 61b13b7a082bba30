/*
 * Adapts a compound button's check-change callback to the static
 * AddRepeatWeekActivity.onWeekChecked, carrying the activity and the row's ViewHolder so the
 * handler can tell which row changed.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.widget.CompoundButton;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class AddRepeatWeekCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final AddRepeatWeekActivity activity;

  private final ViewHolder weekItem;

  private AddRepeatWeekCheckListener(AddRepeatWeekActivity activity, ViewHolder weekItem) {
    this.activity = activity;
    this.weekItem = weekItem;
  }

  public static CompoundButton.OnCheckedChangeListener create(AddRepeatWeekActivity activity, ViewHolder weekItem) {
    return new AddRepeatWeekCheckListener(activity, weekItem);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
    // The button and its new checked state are passed on as received, together with the stored
    // activity and row.
    AddRepeatWeekActivity.onWeekChecked(activity, weekItem, compoundButton, value);
  }
}
