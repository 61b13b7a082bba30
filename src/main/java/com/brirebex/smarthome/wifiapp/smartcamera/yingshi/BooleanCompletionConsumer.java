/*
 * Adapts an RxJava Action1 so that each emitted value is cast to Boolean and handed, along with
 * the stored completion and result callbacks, to YsCameraCloud.lambda$vttUpdateCover$16.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action0;
import rx.functions.Action1;

final class BooleanCompletionConsumer implements Action1 {
  private final Action0 onComplete;
  private final Action1 onResult;

  private BooleanCompletionConsumer(Action0 onComplete, Action1 onResult) {
    this.onComplete = onComplete;
    this.onResult = onResult;
  }

  public static Action1 create(Action0 onComplete, Action1 onResult) {
    return new BooleanCompletionConsumer(onComplete, onResult);
  }

  @Override
  public void call(Object obj) {
    // A non-Boolean value fails the cast with ClassCastException before the static method runs,
    // while null passes through unchanged.
    YsCameraCloud.lambda$vttUpdateCover$16(this.onComplete, this.onResult, (Boolean) obj);
  }
}
