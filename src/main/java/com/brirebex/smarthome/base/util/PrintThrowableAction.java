/*
 * Singleton RxJava error callback that prints the stack trace of the throwable it receives;
 * FileCacheLoader.loadObject passes it as the onError handler.
 */
package com.brirebex.smarthome.base.util;

import rx.functions.Action1;

final class PrintThrowableAction implements Action1<Throwable> {

  private static final PrintThrowableAction instance = new PrintThrowableAction();

  private PrintThrowableAction() {
  }

  @SuppressWarnings("unchecked")
  public static Action1<Throwable> getInstance() {
    return instance;
  }

  @Override
  public void call(Throwable throwable) {
    throwable.printStackTrace();
  }
}
