/*
 * Fills a SceneSwitchFragment's dependencies in two steps: the injector for its LogsFragment part
 * runs first, then the presenter field is set from the provider.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.wifiapp.device.LogsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SceneSwitchFragmentInjector implements MembersInjector<SceneSwitchFragment> {
  private final MembersInjector<LogsFragment> baseInjector;

  private final Provider<SceneSwitchPresenter> presenterProvider;

  public SceneSwitchFragmentInjector(MembersInjector<LogsFragment> baseInjector, 
      Provider<SceneSwitchPresenter> presenterProvider) { 
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Base members go first, so the inherited part is ready before the fragment's own presenter is
   * set. Each call asks the provider again instead of reusing an earlier presenter, and a null
   * fragment is rejected before either step.
   */
  @Override
  public void injectMembers(SceneSwitchFragment instance) { 
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SceneSwitchFragment> create(MembersInjector<LogsFragment> baseInjector, Provider<SceneSwitchPresenter> presenterProvider) { 
    return new SceneSwitchFragmentInjector(baseInjector, presenterProvider);
  }
}
