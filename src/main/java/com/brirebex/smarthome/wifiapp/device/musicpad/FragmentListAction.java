/*
 * Delivers a loaded music list to MusicPadFragment: create binds one fragment, and each list
 * emitted to call is passed on unchanged, together with that fragment, to the static
 * MusicPadFragment.updateMusicList.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.MusicInfo;

import java.util.List;

import rx.functions.Action1;

final class FragmentListAction implements Action1<List<MusicInfo>> {
    private final  MusicPadFragment fragment;

    private FragmentListAction(MusicPadFragment fragment) {
        this.fragment = fragment;
  }

  @Override
  public void call(List<MusicInfo> p0) {
    MusicPadFragment.updateMusicList(fragment, p0);
  }

  public static Action1<List<MusicInfo>> create(MusicPadFragment fragment) {
    return new FragmentListAction(fragment);
  }
}
