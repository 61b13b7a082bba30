/*
 * Fills the injectable fields of an AddSceneActivity. It first runs the injector given for
 * BaseActivity so that inherited fields are set, then assigns sceneModel from the ScenePresenter
 * provider. Both collaborators are fixed at construction and reused on every injection call.
 */
package com.brirebex.smarthome.wifiapp.scene;

import dagger.MembersInjector;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.main.myscene.ScenePresenter;

import javax.inject.Provider;

public final class AddSceneActivityMembersInjector implements MembersInjector<AddSceneActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ScenePresenter> sceneManagerProvider;

  public AddSceneActivityMembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ScenePresenter> sceneManagerProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument is stored as
    // is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sceneManagerProvider != null;
    this.sceneManagerProvider = sceneManagerProvider;
  }

  @Override
  public void injectMembers(AddSceneActivity instance) {
    // A null instance is rejected up front, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields go first, so base-class setup is in place before the subclass field is
    // assigned.
    supertypeInjector.injectMembers(instance);
    // get() runs once per injection; whether it yields a new presenter or a shared one depends on
    // the provider's scope.
    instance.sceneModel = sceneManagerProvider.get();
  }

  public static MembersInjector<AddSceneActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ScenePresenter> sceneManagerProvider) {
    return new AddSceneActivityMembersInjector(supertypeInjector, sceneManagerProvider);
  }
}
