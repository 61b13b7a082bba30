/*
 * A no-argument RxJava action that calls saveShareBean on the captured activity each time it runs,
 * so a stream can trigger that save without holding the activity itself.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action0;

final class AddSharePermissRefreshAction implements Action0 {
  private final AddSharePermissConfigActivity activity;

  private AddSharePermissRefreshAction(AddSharePermissConfigActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(AddSharePermissConfigActivity activity) {
    return new AddSharePermissRefreshAction(activity);
  }

  @Override
  public void call() {
      activity.saveShareBean();
  }
}
