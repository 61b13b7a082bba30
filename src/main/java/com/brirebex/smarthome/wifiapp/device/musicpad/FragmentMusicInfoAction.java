/*
 * Binds one MusicInfo to a list row's ViewHolder by forwarding both to the static
 * MusicPadFragment.bindMusicInfo. It holds no state, so a single shared instance serves every row.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class FragmentMusicInfoAction implements Action2<ViewHolder, MusicInfo> {
  private static final FragmentMusicInfoAction INSTANCE = new FragmentMusicInfoAction();

  private FragmentMusicInfoAction() {
  }

  public static Action2<ViewHolder, MusicInfo> instance() {
    return INSTANCE;
  }

  @Override
  public void call(ViewHolder p0, MusicInfo p1) {
    MusicPadFragment.bindMusicInfo(p0, p1);
  }
}
