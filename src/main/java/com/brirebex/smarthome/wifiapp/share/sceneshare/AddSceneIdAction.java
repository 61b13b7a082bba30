/*
 * Stateless callback shared through one instance; each value is cast to Long and goes to the
 * static SceneShareAddActivity.showNewSceneId.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class AddSceneIdAction implements Action1 {
  private static final AddSceneIdAction INSTANCE = new AddSceneIdAction();

  private AddSceneIdAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    SceneShareAddActivity.showNewSceneId((Long) p1);
  }
}
