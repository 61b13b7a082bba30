/*
 * Bridges a compound button's check change to AddSharePermissConfigActivity.onWeekCheckChanged,
 * carrying the activity and the row's ViewHolder captured at creation so the handler can tell
 * which row fired.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.widget.CompoundButton;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class AddSharePermissCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final AddSharePermissConfigActivity activity;

  private final ViewHolder weekItem;

  private AddSharePermissCheckListener(AddSharePermissConfigActivity activity, ViewHolder weekItem) {
    this.activity = activity;
    this.weekItem = weekItem;
  }

  public static CompoundButton.OnCheckedChangeListener create(AddSharePermissConfigActivity activity,
      ViewHolder weekItem) {
    return new AddSharePermissCheckListener(activity, weekItem);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
    // The button and the new checked state go through as received, with the stored activity and
    // row added in front.
    AddSharePermissConfigActivity.onWeekCheckChanged(activity, weekItem, compoundButton, value);
  }
}
