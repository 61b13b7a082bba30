/*
 * Holds a fragment, a name and a long id, and passes each emitted String result with them to
 * MyDeviceFragment.lambda$null$38.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class StringLongResultAction implements Action1 {
  private final MyDeviceFragment fragment;

  private final String name;

  private final long id;

  private StringLongResultAction(MyDeviceFragment fragment,String name,long id) {
    this.fragment = fragment;
this.name = name;
this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment,String name,long id) {
    return new StringLongResultAction(fragment,name,id);
  }

  @Override
  public void call(Object result) {
    // The captured name and id precede the emitted string in the argument list, matching the
    // handler's parameter order.
    MyDeviceFragment.lambda$null$38(this.fragment,this.name,this.id,(String) result);
  }
}
