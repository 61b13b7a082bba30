/*
 * Binds one MusicItem to a list row's ViewHolder by forwarding both to the static
 * MusicPadListActivity.bindMusicItem. It keeps no state, so one shared instance serves every row.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.model.MusicItem;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ListActivityItemAction implements Action2<ViewHolder, MusicItem> {
  private static final ListActivityItemAction INSTANCE = new ListActivityItemAction();

  private ListActivityItemAction() {
  }

  public static Action2<ViewHolder, MusicItem> instance() {
    return INSTANCE;
  }

  @Override
  public void call(ViewHolder p0, MusicItem p1) {
    MusicPadListActivity.bindMusicItem(p0, p1);
  }
}
