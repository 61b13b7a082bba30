/*
 * Click listener that holds a flag and an item position fixed at creation, and hands them with the
 * clicked view to IrcDevListActivity.handlePositionClick.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {

  private final IrcDevListActivity activity;

  private final boolean flag;

  /**
   * Fixed per listener: one built for position 2 reports 2 on every click, so each row needs its
   * own instance.
   */
  private final int position;

  private PositionClickListener(IrcDevListActivity activity, boolean flag, int position) {
    this.activity = activity;
    this.flag = flag;
    this.position = position;
  }

  public static View.OnClickListener create(IrcDevListActivity activity, boolean flag, int position) {
    return new PositionClickListener(activity, flag, position);
  }

  @Override public void onClick(View view) {
    IrcDevListActivity.handlePositionClick(activity, flag, position, view);
  }
}
