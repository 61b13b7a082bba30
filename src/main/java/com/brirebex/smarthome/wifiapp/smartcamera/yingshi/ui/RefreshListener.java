/*
 * Connects a SwipeRefreshLayout pull gesture to the activity's refreshRecords. It holds the
 * activity in a final field set through create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final YsPlayCallbackActivity activity;

  private RefreshListener (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static  SwipeRefreshLayout.OnRefreshListener create(YsPlayCallbackActivity activity) {
    return new RefreshListener(activity);
  }

  @Override public void onRefresh() {
    // Fires on every pull-to-refresh gesture; the activity is responsible for ending the spinner.
    activity.refreshRecords();
  }
}
