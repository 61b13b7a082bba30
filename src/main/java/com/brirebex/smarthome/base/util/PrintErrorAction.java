/*
 * Singleton RxJava error callback that prints the throwable's stack trace;
 * FileCacheLoader.loadList uses it as its onError handler.
 */
package com.brirebex.smarthome.base.util;

import rx.functions.Action1;

final class PrintErrorAction implements Action1<Throwable> {

  private static final PrintErrorAction instance = new PrintErrorAction();

  private PrintErrorAction() {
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
