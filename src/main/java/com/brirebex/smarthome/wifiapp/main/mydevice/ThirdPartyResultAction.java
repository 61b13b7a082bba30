/*
 * An Action1 that casts each emitted item to the external library's ActivityResult and passes it,
 * with the stored fragment, to MyDeviceFragment.lambda$onActivityResult$34.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.external.lib.result.ActivityResult;

import rx.functions.Action1;

final class ThirdPartyResultAction implements Action1 {
  private final MyDeviceFragment fragment;

  private ThirdPartyResultAction(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new ThirdPartyResultAction(fragment);
  }

  @Override
  public void call(Object result) {
    // An item of another type fails the cast with ClassCastException.
    MyDeviceFragment.lambda$onActivityResult$34(this.fragment,(ActivityResult) result);
  }
}
