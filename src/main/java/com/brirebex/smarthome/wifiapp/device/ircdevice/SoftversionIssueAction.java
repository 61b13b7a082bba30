/*
 * Success callback for a software version issue response; it passes the response to
 * IrcDevListActivity.handleSoftversionIssue with the activity and a long id fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;

import rx.functions.Action1;

final class SoftversionIssueAction implements Action1 {

  private final IrcDevListActivity activity;

  /**
   * Passed unchanged with every response this action receives, so one action serves one id.
   */
  private final long id;

  private SoftversionIssueAction(IrcDevListActivity activity, long id) {
    this.activity = activity;
    this.id = id;
  }

  public static Action1 create(IrcDevListActivity activity, long id) {
    return new SoftversionIssueAction(activity, id);
  }

  @Override public void call(Object o) {
    // The raw callback gets Object; a value that is not a DeviceSoftversionIssueResponse throws
    // ClassCastException.
    IrcDevListActivity.handleSoftversionIssue(activity, id, (DeviceSoftversionIssueResponse) o);
  }
}
