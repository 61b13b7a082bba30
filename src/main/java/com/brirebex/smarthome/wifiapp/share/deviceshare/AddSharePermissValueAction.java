/*
 * A two-argument RxJava action that forwards a pair of Strings, in the order received, to
 * AddSharePermissConfigActivity.updateValue for the captured activity.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action2;

final class AddSharePermissValueAction implements Action2 {
  private final AddSharePermissConfigActivity activity;

  private AddSharePermissValueAction(AddSharePermissConfigActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(AddSharePermissConfigActivity activity) {
    return new AddSharePermissValueAction(activity);
  }

  @Override
  public void call(Object o, Object o2) {
      // Swapping the two arguments would swap the handler's parameters. Both arguments must be
      // Strings.
      AddSharePermissConfigActivity.updateValue(activity, (String) o, (String) o2);
  }
}
