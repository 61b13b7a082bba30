/*
 * Filter function bound to one SelectSceneActivity. Each item is cast to NewScene and judged by
 * SelectSceneActivity.filterScene for that activity, and that result is returned as is.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import rx.functions.Func1;

final class SelectSceneFilterFunc implements Func1 {
  private final SelectSceneActivity activity;

  private SelectSceneFilterFunc(SelectSceneActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SelectSceneActivity activity) {
    return new SelectSceneFilterFunc(activity);
  }

  @Override
  public Object call(Object p1) {
    return SelectSceneActivity.filterScene(activity, (NewScene) p1);
  }
}
