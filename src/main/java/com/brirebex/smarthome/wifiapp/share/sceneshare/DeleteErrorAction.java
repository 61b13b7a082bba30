/*
 * Single shared error callback for the delete request; it only prints the failure's stack trace,
 * leaving the rows and edit mode as they were.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class DeleteErrorAction implements Action1 {
  private static final DeleteErrorAction INSTANCE = new DeleteErrorAction();

  private DeleteErrorAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }
}
