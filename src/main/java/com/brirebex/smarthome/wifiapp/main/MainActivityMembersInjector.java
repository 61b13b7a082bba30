/*
 * Dagger members injector for MainActivity. It first lets the base class injector fill the fields
 * MainActivity inherits, then assigns the presenter from its provider.
 */
package com.brirebex.smarthome.wifiapp.main;

import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.wifiapp.user.update.UpdatePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivityWithoutLogin> baseMembersInjector;

  private final Provider<UpdatePresenter> presenterProvider;

  public MainActivityMembersInjector(
      MembersInjector<BaseActivityWithoutLogin> baseMembersInjector,
      Provider<UpdatePresenter> presenterProvider) {
    // The asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails with a NullPointerException before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Each injection asks the provider for a presenter; whether that instance is new or shared
    // depends on the provider's binding.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivityWithoutLogin> baseMembersInjector,
      Provider<UpdatePresenter> presenterProvider) {
    return new MainActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
