/*
 * Shared two-list combiner whose result is whatever SceneShareAddActivity.mergeSceneLists returns
 * for its inputs, both cast to List and kept in argument order.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import java.util.List;

import rx.functions.Func2;

final class MergeSceneListsFunc implements Func2 {
  private static final MergeSceneListsFunc INSTANCE = new MergeSceneListsFunc();

  private MergeSceneListsFunc() {
  }

  public static Func2 instance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1, Object p2) {
    return SceneShareAddActivity.mergeSceneLists((List) p1, (List) p2);
  }
}
