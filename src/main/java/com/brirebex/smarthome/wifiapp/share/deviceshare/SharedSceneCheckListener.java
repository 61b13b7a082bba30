/*
 * Bridges a compound button's check change for one scene member to
 * SharedOrUnSharedListActivity.onSceneCheckChanged, carrying the activity and the MembersBean
 * captured at creation.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.widget.CompoundButton;

import com.brirebex.smarthome.base.entity.http.SceneMySharedResponse;

final class SharedSceneCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final SharedOrUnSharedListActivity activity;

  /**
   * This member is stored for the listener's lifetime, so the handler receives the same member on
   * every call from this listener.
   */
  private final SceneMySharedResponse.MembersBean membersBean;

  private SharedSceneCheckListener(SharedOrUnSharedListActivity activity,
      SceneMySharedResponse.MembersBean membersBean) {
    this.activity = activity;

    this.membersBean = membersBean;
  }

  public static CompoundButton.OnCheckedChangeListener create(SharedOrUnSharedListActivity activity,
      SceneMySharedResponse.MembersBean membersBean) {
    return new SharedSceneCheckListener(activity, membersBean);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
    // The button and its new state pass through as received.
    SharedOrUnSharedListActivity.onSceneCheckChanged(activity, membersBean, compoundButton, value);
  }
}
