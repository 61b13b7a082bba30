/*
 * A two-argument RxJava function. It combines an untyped item and a List, plus the
 * DeleteMultiSceneEvent captured at creation, through MySceneFragment's static multi-scene delete
 * helper and returns its result.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.event.DeleteMultiSceneEvent;

import java.util.List;

import rx.functions.Func2;

final class DeleteMultiSceneFunc implements Func2 {
  private final DeleteMultiSceneEvent event;

  private DeleteMultiSceneFunc(DeleteMultiSceneEvent event) {
    this.event = event;
  }

  public static Func2 create(DeleteMultiSceneEvent event) {
    return new DeleteMultiSceneFunc(event);
  }

  @Override
  public Object call(Object o, Object o2) {
    return MySceneFragment
        .deleteMultiScenes(event, o, (List) o2);
  }
}
