/*
 * Shared, stateless error callback for the version check: it accepts any error object and discards
 * it, so a failed check shows nothing.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import rx.functions.Action1;

/**
 * 失败响应
 */
final class ErrorAction implements Action1 {

  private static final ErrorAction INSTANCE = new ErrorAction();

  private ErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object obj) { //忽略错误
  }

}
