/*
 * Forwards view clicks to IrcDevListActivity.handleActivityClick, passing along the clicked view
 * and the activity bound when the listener was made.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {

  private final IrcDevListActivity activity;

  private ActivityClickListener(IrcDevListActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to get a listener, and each call
   * returns a new one tied to the given activity.
   */
  public static View.OnClickListener create(IrcDevListActivity activity) {
    return new ActivityClickListener(activity);
  }

  @Override public void onClick(View view) {
    IrcDevListActivity.handleActivityClick(activity, view);
  }
}
