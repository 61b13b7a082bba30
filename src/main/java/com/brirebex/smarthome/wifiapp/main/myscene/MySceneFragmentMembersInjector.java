/*
 * Fills a MySceneFragment's injected fields in two steps: the SceneListStub injector handles
 * inherited members, then scenePresenter is taken from its provider. The static create method
 * builds the same injector as the constructor.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MySceneFragmentMembersInjector implements MembersInjector<MySceneFragment> {
  private final MembersInjector<SceneListStub> parentInjector;
  private final Provider<ScenePresenter> sceneProvider;

  public MySceneFragmentMembersInjector(
      MembersInjector<SceneListStub> parentInjector,
      Provider<ScenePresenter> sceneProvider) {
    // These asserts check the arguments only when JVM assertions are enabled; otherwise a null is
    // stored and fails later, inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert sceneProvider != null;
    this.sceneProvider = sceneProvider;
  }

  @Override
  public void injectMembers(MySceneFragment instance) {
    // A null fragment fails at once, before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's own field.
    parentInjector.injectMembers(instance);
    instance.scenePresenter = sceneProvider.get();
  }

  public static MembersInjector<MySceneFragment> create(
      MembersInjector<SceneListStub> parentInjector,
      Provider<ScenePresenter> sceneProvider) {
    return new MySceneFragmentMembersInjector(parentInjector, sceneProvider);
  }
}
