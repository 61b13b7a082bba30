/*
 * A stateless shared two-argument RxJava action that passes a ViewHolder and an Integer count,
 * cast in that order, to MySceneFragment's static scene-count updater.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneCountAction implements Action2 {
  private static final SceneCountAction INSTANCE = new SceneCountAction();

  private SceneCountAction() {
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o, Object o2) {
    MySceneFragment.updateSceneCount((ViewHolder) o, (Integer) o2);
  }
}
