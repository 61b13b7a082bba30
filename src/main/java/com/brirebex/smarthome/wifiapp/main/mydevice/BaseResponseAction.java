/*
 * Adapts an Rx Action1 to MyDeviceFragment.lambda$setDefenseState$29, carrying the fragment and an
 * Action0 captured at creation so each emitted response reaches that handler together with both.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action0;
import rx.functions.Action1;

final class BaseResponseAction implements Action1 {
  private final MyDeviceFragment fragment;

  private final Action0 action;

  private BaseResponseAction(MyDeviceFragment fragment,Action0 action) {
    this.fragment = fragment;
this.action = action;
  }

  public static Action1 create(MyDeviceFragment fragment,Action0 action) {
    return new BaseResponseAction(fragment,action);
  }

  @Override
  public void call(Object response) {
    // The emitted value is cast to BaseResponse, so an item of any other type throws
    // ClassCastException here.
    MyDeviceFragment.lambda$setDefenseState$29(this.fragment,this.action,(BaseResponse) response);
  }
}
