/*
 * Delivers a loaded MusicItem list to MusicPadListActivity: create binds one activity, and each
 * list given to call is forwarded unchanged with that activity to the static
 * MusicPadListActivity.updateMusicList.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.model.MusicItem;

import java.util.List;

import rx.functions.Action1;

final class ListActivityListAction implements Action1<List<MusicItem>> {
  private final MusicPadListActivity activity;

    private ListActivityListAction(MusicPadListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(List<MusicItem> p0) {
    MusicPadListActivity.updateMusicList(activity, p0);
  }

  public static Action1<List<MusicItem>> create(MusicPadListActivity activity) {
    return new ListActivityListAction(activity);
  }
}
