/*
 * Success callback for a software version query response; it passes the response to
 * IrcDevListActivity.handleSoftversionQuery with the activity and a long id fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;

import rx.functions.Action1;

final class SoftversionQueryAction implements Action1 {

  private final IrcDevListActivity activity;

  /**
   * Passed unchanged with every response this action receives, so one action serves one id.
   */
  private final long id;

  private SoftversionQueryAction(IrcDevListActivity activity, long id) {
    this.activity = activity;
    this.id = id;
  }

  public static Action1 create(IrcDevListActivity activity, long id) {
    return new SoftversionQueryAction(activity, id);
  }

  @Override public void call(Object o) {
    // The raw callback gets Object; a value that is not a DeviceSoftversionQueryResponse throws
    // ClassCastException.
    IrcDevListActivity.handleSoftversionQuery(activity, id, (DeviceSoftversionQueryResponse) o);
  }
}
