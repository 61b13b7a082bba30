/*
 * Binds a presenter and a scene id, so each SceneControlResponse emitted by a stream reaches the
 * presenter together with the id captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.SceneControlResponse;

import rx.functions.Action1;

final class SceneControlResponseAction implements Action1 {
  private final ScenePresenter presenter;
  private final String sceneId;

  private SceneControlResponseAction(ScenePresenter presenter, String sceneId) {
    this.presenter = presenter;
    this.sceneId = sceneId;
  }

  public static Action1 create(ScenePresenter presenter, String sceneId) {
    return new SceneControlResponseAction(presenter, sceneId);
  }

  @Override
  public void call(Object o) {
    // Any item that is not a SceneControlResponse throws ClassCastException before the presenter
    // runs.
    presenter.onSceneControlResponse(sceneId, (SceneControlResponse) o);
  }
}
