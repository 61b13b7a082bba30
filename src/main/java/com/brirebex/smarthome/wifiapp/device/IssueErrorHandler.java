/*
 * Forwards each Throwable from an Rx stream to handleIssueError on the DeviceActivity given to
 * create, keeping no other state.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class IssueErrorHandler implements Action1<Throwable> {
  private final DeviceActivity owner;

  private IssueErrorHandler(DeviceActivity owner) {
    this.owner = owner;
  }

  public static Action1<Throwable> create(DeviceActivity owner) {
    return new IssueErrorHandler(owner);
  }

  @Override
  public void call(Throwable e) {
    owner.handleIssueError(e);
  }
}
