/*
 * An RxJava action that takes a Throwable and hands it, with the captured activity, to
 * SharedOrUnSharedListActivity.onLoadError. An item that is not a Throwable throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action1;

final class SharedListErrorAction implements Action1 {
  private final SharedOrUnSharedListActivity activity;

  private SharedListErrorAction(SharedOrUnSharedListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SharedOrUnSharedListActivity activity) {
    return new SharedListErrorAction(activity);
  }

  @Override
  public void call(Object o) {
      SharedOrUnSharedListActivity.onLoadError(activity, (Throwable) o);
  }
}
