/*
 * Dagger members injector for MusicPadSceneConfFragment. It first runs the injector for the
 * inherited SceneActionBaseFragment fields, then fills the fragment's presenter from a provider.
 * Both collaborators are fixed when the injector is built.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.wifiapp.device.musicpad.MusicPadPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MusicPadSceneConfFragment_MembersInjector implements MembersInjector<MusicPadSceneConfFragment> {
  private final MembersInjector<SceneActionBaseFragment> sceneActionInjector;
  private final Provider<MusicPadPresenter> presenterProvider;

  public MusicPadSceneConfFragment_MembersInjector(MembersInjector<SceneActionBaseFragment> sceneActionInjector, Provider<MusicPadPresenter> presenterProvider) {
    assert sceneActionInjector != null;
    this.sceneActionInjector = sceneActionInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MusicPadSceneConfFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the presenter, so the subclass field is always set
    // last.
    sceneActionInjector.injectMembers(instance);
    // Each injection asks the provider again, and whether that gives a new presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MusicPadSceneConfFragment> create(MembersInjector<SceneActionBaseFragment> sceneActionInjector, Provider<MusicPadPresenter> presenterProvider) {
    return new MusicPadSceneConfFragment_MembersInjector(sceneActionInjector, presenterProvider);
  }
}
