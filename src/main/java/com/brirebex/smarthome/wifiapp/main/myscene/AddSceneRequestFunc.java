/*
 * Binds a presenter, a scene id and a request into a one-argument RxJava function. The function
 * forwards each emitted AddNewSceneRequest to the presenter's save step and returns that step's
 * result downstream.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.AddNewSceneRequest;

import rx.functions.Func1;

final class AddSceneRequestFunc implements Func1 {
  private final ScenePresenter presenter;
  private final String sceneId;
  private final AddNewSceneRequest request;

  private AddSceneRequestFunc(ScenePresenter presenter, String sceneId,
                              AddNewSceneRequest request) {
    this.presenter = presenter;
    this.sceneId = sceneId;
    this.request = request;
  }

  public static Func1 create(ScenePresenter presenter, String sceneId,
                             AddNewSceneRequest request) {
    return new AddSceneRequestFunc(presenter, sceneId, request);
  }

  @Override
  public Object call(Object o) {
    // The request captured at creation and the one arriving from the stream are passed separately,
    // so the presenter receives both.
    return presenter.saveAddSceneRequest(sceneId, request, (AddNewSceneRequest) o);
  }
}
