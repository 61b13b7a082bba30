/*
 * Turns a list item click into a call on MusicPadFragment: create binds one fragment, and each
 * call hands that fragment, the parent, the clicked view, the item and the position to the static
 * MusicPadFragment.onItemClick.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.MusicInfo;

import rx.functions.Action4;

final class FragmentItemAction implements Action4<ViewGroup, View, MusicInfo, Integer> {
    /**
     * A strong reference, so the fragment stays reachable for as long as this action is held.
     */
    private final  MusicPadFragment fragment;

    private FragmentItemAction(MusicPadFragment fragment) {
        this.fragment = fragment;
  }

  @Override
  public void call(ViewGroup p0, View p1, MusicInfo p2, Integer p3) {
    MusicPadFragment.onItemClick(fragment, p0, p1, p2, p3);
  }

  public static Action4<ViewGroup, View, MusicInfo, Integer> create(MusicPadFragment fragment) {
    return new FragmentItemAction(fragment);
  }
}
