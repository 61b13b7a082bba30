/*
 * Maps each emitted Long through a static ScenePresenter helper, together with the primitive scene
 * id fixed at creation, and returns the helper's result.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Func1;

final class SceneIdMapper implements Func1 {
  private final long sceneId;

  private SceneIdMapper(long sceneId) {
    this.sceneId = sceneId;
  }

  public static Func1 create(long sceneId) {
    return new SceneIdMapper(sceneId);
  }

  @Override
  public Object call(Object o) {
    return ScenePresenter.resolveSceneId(sceneId, (Long) o);
  }
}
