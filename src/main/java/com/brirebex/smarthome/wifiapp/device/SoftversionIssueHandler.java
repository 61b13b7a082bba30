/*
 * Captures a DeviceActivity and a long timestamp when created. It passes that timestamp with each
 * DeviceSoftversionIssueResponse to handleSoftversionIssue, so the activity receives the value
 * fixed at creation rather than one taken when the response arrives.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;

import rx.functions.Action1;

final class SoftversionIssueHandler implements Action1<DeviceSoftversionIssueResponse> {
  private final DeviceActivity owner;

  private final long timestamp;

  private SoftversionIssueHandler(DeviceActivity owner, long timestamp) {
    this.owner = owner;
    this.timestamp = timestamp;
  }

  public static Action1<DeviceSoftversionIssueResponse> create(DeviceActivity owner, long timestamp) {
    return new SoftversionIssueHandler(owner, timestamp);
  }

  @Override
  public void call(DeviceSoftversionIssueResponse response) {
    owner.handleSoftversionIssue(timestamp, response);
  }
}
