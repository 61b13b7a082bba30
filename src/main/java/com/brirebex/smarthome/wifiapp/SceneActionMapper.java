/*
 * Shared stateless Rx mapping function that casts each input to SceneTask.Action and returns the
 * result of AppApplication.mapAction.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class SceneActionMapper implements Func1 {
  private static final SceneActionMapper instance = new SceneActionMapper();

  private SceneActionMapper() { }

  public static Func1 getInstance() {
		return instance;
  }

  @Override
  public Object call(Object p1) {
    return AppApplication.mapAction(
        (SceneTask.Action)p1);
  }
}
