package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action1;

/**
 * Failures of the scene-share delete are only printed; the list stays as it is.
 */
final class SharedListErrorPrinter implements Action1 {
  private static final SharedListErrorPrinter INSTANCE = new SharedListErrorPrinter();

  private SharedListErrorPrinter() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
