package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action0;

/**
 * Runs onMembersDeleted for the held activity once the scene-share delete has succeeded.
 */
final class SharedMembersDeletedAction implements Action0 {
  private final SharedOrUnSharedListActivity activity;

  private SharedMembersDeletedAction(SharedOrUnSharedListActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(SharedOrUnSharedListActivity activity) {
    return new SharedMembersDeletedAction(activity);
  }

  @Override
  public void call() {
    SharedOrUnSharedListActivity.onMembersDeleted(activity);
  }
}
