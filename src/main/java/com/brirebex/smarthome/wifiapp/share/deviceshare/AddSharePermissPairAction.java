/*
 * A two-argument RxJava action that binds a String to a list row. It casts the pair to ViewHolder
 * and String and calls AddSharePermissConfigActivity.bindPermission with the captured activity.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class AddSharePermissPairAction implements Action2 {
  private final AddSharePermissConfigActivity activity;

  private AddSharePermissPairAction(AddSharePermissConfigActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(AddSharePermissConfigActivity activity) {
    return new AddSharePermissPairAction(activity);
  }

  @Override
  public void call(Object o, Object o2) {
      AddSharePermissConfigActivity.bindPermission(activity, (ViewHolder) o, (String) o2);
  }
}
