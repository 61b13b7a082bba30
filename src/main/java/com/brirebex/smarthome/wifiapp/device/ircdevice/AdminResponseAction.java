/*
 * Adapts an RxJava success callback so each emitted DeviceAdminResponse reaches
 * IrcDevListActivity.handleAdminResponse together with the activity bound at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

final class AdminResponseAction implements Action1 {

  private final IrcDevListActivity activity;

  private AdminResponseAction(IrcDevListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(IrcDevListActivity activity) {
    return new AdminResponseAction(activity);
  }

  @Override public void call(Object o) {
    // The raw Action1 receives Object, so the value is cast; a value of another type would throw
    // ClassCastException.
    IrcDevListActivity.handleAdminResponse(activity, (DeviceAdminResponse) o);
  }
}
