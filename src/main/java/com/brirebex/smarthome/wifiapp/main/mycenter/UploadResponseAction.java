/*
 * Routes the upload result of an RxJava stream to SetUserIconActivity.onUploadResponse for the
 * captured activity; the single argument must be an UploadFileResponse, or the cast throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.UploadFileResponse;

import rx.functions.Action1;

final class UploadResponseAction implements Action1 {
  private final SetUserIconActivity activity;

  private UploadResponseAction(SetUserIconActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SetUserIconActivity activity) {
    return new UploadResponseAction(activity);
  }

  @Override
  public void call(Object obj) {
    SetUserIconActivity.onUploadResponse(this.activity, (UploadFileResponse) obj);
  }
}
