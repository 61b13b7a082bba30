/*
 * Error-side counterpart of the Boolean completion consumer: each emitted Throwable is passed with
 * the stored completion and error callbacks to YsCameraCloud.lambda$vttUpdateCover$17.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action0;
import rx.functions.Action1;

final class ErrorCompletionConsumer implements Action1 {
  private final Action0 onComplete;
  private final Action1 onError;

  private ErrorCompletionConsumer(Action0 onComplete, Action1 onError) {
    this.onComplete = onComplete;
    this.onError = onError;
  }

  public static Action1 create(Action0 onComplete, Action1 onError) {
    return new ErrorCompletionConsumer(onComplete, onError);
  }

  @Override
  public void call(Object obj) {
    // Anything other than a Throwable or null fails the cast with ClassCastException.
    YsCameraCloud.lambda$vttUpdateCover$17(this.onComplete, this.onError, (Throwable) obj);
  }
}
