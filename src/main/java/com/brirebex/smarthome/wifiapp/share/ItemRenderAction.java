/*
 * Adapter render callback for the select screen; it hands each row's holder and item to the
 * activity's bindItem, where the subclass fills in the row.
 */
package com.brirebex.smarthome.wifiapp.share;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ItemRenderAction implements Action2 {
  private final BaseSelectShareActivity activity;

  private ItemRenderAction(BaseSelectShareActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(BaseSelectShareActivity activity) {
    return new ItemRenderAction(activity);
  }

  @Override
  public void call(Object holder, Object device) {
    activity.bindItem((ViewHolder) holder, device);
  }
}
