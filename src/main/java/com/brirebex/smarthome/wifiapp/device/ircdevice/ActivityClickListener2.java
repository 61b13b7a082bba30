package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;

/**
 * Routes every click, with the clicked view, to onAddClicked on the captured activity.
 */
final class ActivityClickListener2 implements View.OnClickListener {
  private final IrcDevListActivity activity;

  private ActivityClickListener2(IrcDevListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(IrcDevListActivity activity) {
    return new ActivityClickListener2(activity);
  }

  @Override public void onClick(View p1) {
    IrcDevListActivity.onAddClicked(activity, p1);
  }
}
