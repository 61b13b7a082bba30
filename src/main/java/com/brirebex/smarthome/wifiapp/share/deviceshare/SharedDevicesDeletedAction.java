package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action0;

/**
 * Runs onDevicesDeleted for the held activity once the unshare request has succeeded.
 */
final class SharedDevicesDeletedAction implements Action0 {
  private final SharedOrUnSharedListActivity activity;

  private SharedDevicesDeletedAction(SharedOrUnSharedListActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(SharedOrUnSharedListActivity activity) {
    return new SharedDevicesDeletedAction(activity);
  }

  @Override
  public void call() {
    SharedOrUnSharedListActivity.onDevicesDeleted(activity);
  }
}
