package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class PasswordErrorAction implements Action1 {
  private static final PasswordErrorAction instance = new PasswordErrorAction();

  private PasswordErrorAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  /**
   * The argument must be an android.support.v7.app.AlertDialog.Builder; any other type throws
   * ClassCastException at the cast.
   */
  @Override
  public void call(Object object) {
    android.support.v7.app.AlertDialog.Builder builder = (android.support.v7.app.AlertDialog.Builder) object;
    builder.setMessage("摄像头访问密码验证失败，请重新输入");
    builder.setTitle("");
  }
}
