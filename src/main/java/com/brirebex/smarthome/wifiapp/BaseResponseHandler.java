/*
 * Shared stateless Rx callback that casts each item to BaseResponse and passes it to
 * AppApplication.handleBaseResponse; an item of any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class BaseResponseHandler implements Action1 {
  private static final BaseResponseHandler instance = new BaseResponseHandler();

  private BaseResponseHandler() { }

  public static Action1 getInstance() {
		return instance;
  }

  @Override
  public void call(Object p1) {
    AppApplication.handleBaseResponse(
        (BaseResponse)p1);
  }
}
