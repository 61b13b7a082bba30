/*
 * A two-argument RxJava action that forwards a pair of Strings, in the order received, to
 * AddSharePermissConfigActivity.updateString for the captured activity.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action2;

final class AddSharePermissStringAction implements Action2 {
  private final AddSharePermissConfigActivity activity;

  private AddSharePermissStringAction(AddSharePermissConfigActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(AddSharePermissConfigActivity activity) {
    return new AddSharePermissStringAction(activity);
  }

  @Override
  public void call(Object o, Object o2) {
    // If either argument is not a String, the cast throws ClassCastException.
    AddSharePermissConfigActivity.updateString(activity, (String) o, (String) o2);
  }
}
