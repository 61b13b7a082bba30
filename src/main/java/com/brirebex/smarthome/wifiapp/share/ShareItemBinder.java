/*
 * Runs when the select screen's adapter creates a view holder, and attaches a CheckChangeListener
 * to that row's chooseCB checkbox.
 */
package com.brirebex.smarthome.wifiapp.share;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action2;

final class ShareItemBinder implements Action2 {
  private final BaseSelectShareActivity activity;

  private ShareItemBinder(BaseSelectShareActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(BaseSelectShareActivity activity) {
    return new ShareItemBinder(activity);
  }

  @Override
  public void call(Object holder, Object options) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // The listener keeps the holder and reads its position at each change, so a recycled row
    // reports the item it currently shows.
    viewHolder.setOnCheckedChange(R.id.chooseCB, CheckChangeListener.create(activity, viewHolder));
  }
}
