/*
 * A two-argument RxJava function that forwards an untyped first item and a String second item,
 * plus the event fixed at creation, to the fragment's task-deletion method.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.event.DeleteTaskInSceneEvent;

import rx.functions.Func2;

final class DeleteTaskInSceneFunc implements Func2 {
  private final MySceneFragment fragment;
  private final DeleteTaskInSceneEvent event;

  private DeleteTaskInSceneFunc(MySceneFragment fragment, DeleteTaskInSceneEvent event) {
    this.fragment = fragment;
    this.event = event;
  }

  public static Func2 create(MySceneFragment fragment, DeleteTaskInSceneEvent event) {
    return new DeleteTaskInSceneFunc(fragment, event);
  }

  @Override
  public Object call(Object o, Object o2) {
    // A second item that is not a String throws ClassCastException here.
    return fragment.deleteTaskInScene(event, o, (String) o2);
  }
}
