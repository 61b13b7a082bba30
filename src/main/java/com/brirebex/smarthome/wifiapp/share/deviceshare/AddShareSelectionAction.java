/*
 * A stateless two-argument RxJava action, kept as one shared instance, that passes a ViewHolder
 * and an untyped item to AddShareActivity.bindSelection.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class AddShareSelectionAction implements Action2 {
  private static final AddShareSelectionAction INSTANCE = new AddShareSelectionAction();

  private AddShareSelectionAction() {
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object holder, Object o) {
      // Only the holder is cast here. The item goes through as an Object.
      AddShareActivity.bindSelection((ViewHolder) holder, o);
  }
}
