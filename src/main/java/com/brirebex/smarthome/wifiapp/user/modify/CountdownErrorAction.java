/*
 * Error callback for the resend countdown in StartCountdownAction. Its body is empty, so an error
 * stops the countdown with no change to the label.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import rx.functions.Action1;

final class CountdownErrorAction implements Action1 {
  private static final CountdownErrorAction INSTANCE = new CountdownErrorAction();

  private CountdownErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
  }
}
