/*
 * Stateless match test used to remove deleted rows. It takes the item first and the id list
 * second, and BeSharedSceneFragment.isSelectedScene supplies the Boolean answer.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import java.util.List;

import rx.functions.Func2;

final class SceneSelectedPredicate implements Func2 {
  private static final SceneSelectedPredicate INSTANCE = new SceneSelectedPredicate();

  private SceneSelectedPredicate() {
  }

  public static Func2 instance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1, Object p2) {
    return BeSharedSceneFragment.isSelectedScene(p1, (List) p2);
  }
}
