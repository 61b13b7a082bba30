/*
 * A three-argument RxJava action that forwards an Integer, a SceneTask.Action and another Integer
 * to the presenter's scene-task handler.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Action3;

final class SceneTaskActionHandler implements Action3 {
  private final ScenePresenter presenter;

  private SceneTaskActionHandler(ScenePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action3 create(ScenePresenter presenter) {
    return new SceneTaskActionHandler(presenter);
  }

  @Override
  public void call(Object o, Object o2, Object o3) {
    // Wrong argument order or types throw ClassCastException here, before the presenter runs.
    presenter.onSceneTaskAction((Integer) o, (SceneTask.Action) o2, (Integer) o3);
  }
}
