/*
 * Captures a DeviceActivity and a long timestamp when created. It passes that timestamp with each
 * DeviceSoftversionQueryResponse to handleSoftversionQuery, so the activity receives the value
 * fixed at creation rather than one taken when the response arrives.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;

import rx.functions.Action1;

final class SoftversionQueryHandler implements Action1<DeviceSoftversionQueryResponse> {
  private final DeviceActivity owner;

  private final long timestamp;

  private SoftversionQueryHandler(DeviceActivity owner, long timestamp) {
    this.owner = owner;
    this.timestamp = timestamp;
  }

  public static Action1<DeviceSoftversionQueryResponse> create(DeviceActivity owner, long timestamp) {
    return new SoftversionQueryHandler(owner, timestamp);
  }

  @Override
  public void call(DeviceSoftversionQueryResponse response) {
    owner.handleSoftversionQuery(timestamp, response);
  }
}
