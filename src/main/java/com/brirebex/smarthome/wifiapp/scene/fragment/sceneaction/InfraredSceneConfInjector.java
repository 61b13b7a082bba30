/*
 * Dagger members injector for InfraredSceneConfFragment. It first runs the SceneActionBaseFragment
 * injector so that inherited fields are filled, then sets the fragment's presenter from a new
 * provider lookup on each call. create and the constructor take the same two collaborators.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InfraredSceneConfInjector implements MembersInjector<InfraredSceneConfFragment> {
  private final MembersInjector<SceneActionBaseFragment> baseInjector;

  private final Provider<IrcDevPresenter> helperProvider;

  public InfraredSceneConfInjector(
      MembersInjector<SceneActionBaseFragment> baseInjector,
      Provider<IrcDevPresenter> helperProvider) {
    // These asserts fire only when Java assertions are enabled; otherwise a null argument shows up
    // later as a NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(InfraredSceneConfFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = helperProvider.get();
  }

  public static MembersInjector<InfraredSceneConfFragment> create(
      MembersInjector<SceneActionBaseFragment> baseInjector,
      Provider<IrcDevPresenter> helperProvider) {
    return new InfraredSceneConfInjector(baseInjector, helperProvider);
  }
}
