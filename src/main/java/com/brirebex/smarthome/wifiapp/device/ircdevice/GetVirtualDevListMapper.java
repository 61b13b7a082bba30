/*
 * Maps a virtual-device-list response to its device list and, as a side effect, refreshes the
 * shared cache in IrcDevListState that the presenter later reads for duplicate-name checks and
 * appends to.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;

import java.util.List;

import rx.functions.Func1;

final class GetVirtualDevListMapper implements Func1<GetVirtualDevListResponse, List<VirtualDeviceInfo>> {
  /**
   * Stateless, so one shared instance serves every subscription.
   */
  private static final GetVirtualDevListMapper INSTANCE = new GetVirtualDevListMapper();

  private GetVirtualDevListMapper() {
  }

  public static Func1<GetVirtualDevListResponse, List<VirtualDeviceInfo>> get() {
    return INSTANCE;
  }

  @Override public List<VirtualDeviceInfo> call(GetVirtualDevListResponse typeRes) {
    // A failed response yields null instead of an empty list, so subscribers must handle null.
    List<VirtualDeviceInfo> infos= typeRes.isSuccess()?typeRes.resultlist:null;
    if (typeRes.isSuccess()) {
      // The cache is replaced only on success; a failed load keeps the previous list.
      IrcDevListState.virtualDevices = typeRes.resultlist;
    }
    return infos;
  }
}
