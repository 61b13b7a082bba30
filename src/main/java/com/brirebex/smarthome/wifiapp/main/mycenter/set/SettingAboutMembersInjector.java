/*
 * Fills the about activity's injectable fields: the base-class injector runs first, then the
 * presenter field receives a fresh instance from its provider.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.BaseActivityWithoutLogin;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingAboutMembersInjector implements MembersInjector<SettingAboutActivity> {
  private final MembersInjector<BaseActivityWithoutLogin> baseInjector;
  private final Provider<SettingAboutPresenter> presenterProvider;

  public SettingAboutMembersInjector(
      MembersInjector<BaseActivityWithoutLogin> baseInjector,
      Provider<SettingAboutPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingAboutActivity instance) {
    // A null activity fails fast, before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.baseInjector.injectMembers(instance);
    // Each call takes a new presenter from the provider, so injecting twice replaces the earlier
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SettingAboutActivity> create(
      MembersInjector<BaseActivityWithoutLogin> baseInjector,
      Provider<SettingAboutPresenter> presenterProvider) {
    return new SettingAboutMembersInjector(baseInjector, presenterProvider);
  }


}
