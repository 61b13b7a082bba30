/*
 * Stateless, shared success callback for LoginPresenter.bindOpenId. It casts the emitted item to
 * BaseResponse and logs it at error level under the "bindOpenId" tag.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import android.util.Log;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class BindOpenIdAction implements Action1 {
  private static final BindOpenIdAction INSTANCE = new BindOpenIdAction();

  private BindOpenIdAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    BaseResponse response = (BaseResponse) o;
    Log.e("bindOpenId", "response:" + response);
  }
}
