/*
 * A third stateless singleton identical in behaviour to ThrowableLogAction, printing the stack
 * trace of each Throwable it receives.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class ThrowableLogAction3 implements Action1 {
  private static final ThrowableLogAction3 INSTANCE = new ThrowableLogAction3();

  private ThrowableLogAction3() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    ((java.lang.Throwable) throwable).printStackTrace();
  }
}
