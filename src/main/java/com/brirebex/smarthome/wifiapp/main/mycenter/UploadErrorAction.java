/*
 * Routes an upload failure from an RxJava error callback to SetUserIconActivity.onUploadError,
 * casting the argument to Throwable and passing the activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class UploadErrorAction implements Action1 {
  private final SetUserIconActivity activity;

  private UploadErrorAction(SetUserIconActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SetUserIconActivity activity) {
    return new UploadErrorAction(activity);
  }

  @Override
  public void call(Object obj) {
    SetUserIconActivity.onUploadError(this.activity, (Throwable) obj);
  }
}
