/*
 * Adapts a four-argument Rx action to BaseIrActivity.onItemClick, casting the arguments to the
 * parent ViewGroup, the clicked View, the item and the position.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class IrItemAction implements rx.functions.Action4 {
  private final BaseIrActivity activity;

  private IrItemAction(BaseIrActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1, Object p2, Object p3, Object p4) {
    // Casting p4 to int unboxes an Integer, so a null position throws NullPointerException; p3 is
    // passed on without a cast.
    activity.onItemClick((ViewGroup) p1, (View) p2, p3, (int) p4);
  }

  public static Action4 create(BaseIrActivity activity) {
    return new IrItemAction(activity);
  }
}
