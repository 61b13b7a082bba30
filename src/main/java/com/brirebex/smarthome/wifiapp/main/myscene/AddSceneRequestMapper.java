/*
 * Wraps a presenter as a one-argument RxJava function, so each emitted AddNewSceneRequest is
 * mapped through the presenter and its return value becomes the next stream item.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.AddNewSceneRequest;

import rx.functions.Func1;

final class AddSceneRequestMapper implements Func1 {
  private final ScenePresenter presenter;

  private AddSceneRequestMapper(ScenePresenter presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(ScenePresenter presenter) {
    return new AddSceneRequestMapper(presenter);
  }

  @Override
  public Object call(Object o) {
    return presenter.mapAddSceneRequest((AddNewSceneRequest) o);
  }
}
