/*
 * An RxJava action that passes each emitted String to AddShareActivity.setShareName for the
 * captured activity. An item that is not a String throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action1;

final class AddShareNameAction implements Action1 {
  private final AddShareActivity activity;

  private AddShareNameAction(AddShareActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AddShareActivity activity) {
    return new AddShareNameAction(activity);
  }

  @Override
  public void call(Object o) {
      AddShareActivity.setShareName(activity, (String) o);
  }
}
