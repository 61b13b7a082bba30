/*
 * Maps each BaseResponse from the delete call through IrcDevPresenter.toDeleteResponse and pairs
 * it with the DelVirtualDevRequest captured at creation, so the request that produced the response
 * is still known when the response arrives.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;

import rx.functions.Func1;

final class DelVirtualDevResultMapper implements Func1 {
  private final DelVirtualDevRequest request;

  private DelVirtualDevResultMapper(DelVirtualDevRequest request) {
    this.request = request;
  }

  @Override
  public Object call(Object p1) {
    return IrcDevPresenter.toDeleteResponse(request, (BaseResponse) p1);
  }

  public static Func1 create(DelVirtualDevRequest request) {
    return new DelVirtualDevResultMapper(request);
  }
}
