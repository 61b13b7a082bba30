/*
 * Stateless singleton subscribed as the error handler of the general message stream; every error
 * it receives is ignored.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class MessageErrorAction implements Action1 {
  private static final MessageErrorAction INSTANCE = new MessageErrorAction();

  private MessageErrorAction() {
  }

  @Override
  public void call(Object e) {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
