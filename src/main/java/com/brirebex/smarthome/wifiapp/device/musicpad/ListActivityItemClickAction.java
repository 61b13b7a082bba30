/*
 * Routes a list item click to MusicPadListActivity: create binds one activity, and each call
 * passes that activity with the parent, the clicked view, the item and the position to the static
 * MusicPadListActivity.onItemClick.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.model.MusicItem;

import rx.functions.Action4;

final class ListActivityItemClickAction implements Action4<ViewGroup, View, MusicItem, Integer> {
  /**
   * The activity bound by create; every click is delivered to it, and it stays reachable while
   * this action is held.
   */
  private final MusicPadListActivity activity;

    private ListActivityItemClickAction(MusicPadListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(ViewGroup p0, View p1, MusicItem p2, Integer p3) {
    MusicPadListActivity.onItemClick(activity, p0, p1, p2, p3);
  }

  public static Action4<ViewGroup, View, MusicItem, Integer> create(MusicPadListActivity activity) {
    return new ListActivityItemClickAction(activity);
  }
}
