/*
 * Checkbox listener for one row of the select screen. On each change it reads the holder's current
 * position, records the checked state in the activity's selection and then tells checkListener
 * about the item.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.widget.CompoundButton;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final BaseSelectShareActivity activity;
  private final ViewHolder holder;

  private CheckChangeListener(BaseSelectShareActivity activity, ViewHolder holder) {
    this.activity = activity;
    this.holder = holder;
  }

  public static CompoundButton.OnCheckedChangeListener create(BaseSelectShareActivity activity, ViewHolder holder) {
    return new CheckChangeListener(activity, holder);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    int p = holder.getPosition();

    // Positions below zero, or at or past getItemCount, are ignored, so nothing is written or
    // reported for them.
    if (p >= 0 && p < activity.adapter.getItemCount()) {

      activity.selection.setSelected(p, isChecked);

      if (activity.checkListener != null) {
        activity.checkListener.call(activity.adapter.getItem(p), isChecked);
      }
    }
  }
}
