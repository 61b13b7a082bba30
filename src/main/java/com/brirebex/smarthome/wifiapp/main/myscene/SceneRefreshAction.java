package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;

/**
 * No-argument Rx callback; each call forwards to the fragment through stopRefreshing.
 */
final class SceneRefreshAction implements Action0 {
  private final MySceneFragment fragment;

  private SceneRefreshAction(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(MySceneFragment fragment) {
    return new SceneRefreshAction(fragment);
  }

  @Override
  public void call() {
    MySceneFragment.stopRefreshing(fragment);
  }
}
