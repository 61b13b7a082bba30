/*
 * Fills the injectable fields of a ModifyPwdActivity. The base-class injector runs first, and then
 * the presenter field is set from the provider. The static create method only wraps the
 * constructor.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import dagger.MembersInjector;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import javax.inject.Provider;

public final class ModifyPwdActivityMembersInjector implements MembersInjector<ModifyPwdActivity> {
  private final MembersInjector<BaseActivityWithoutLogin> baseMembersInjector;

  private final Provider<ModifyPresenter> presenterProvider;

  public ModifyPwdActivityMembersInjector(
      MembersInjector<BaseActivityWithoutLogin> baseMembersInjector,
      Provider<ModifyPresenter> presenterProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // argument is stored and fails later, on first use.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ModifyPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // The provider's get is called on every injection, so what the activity receives depends on
    // that provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ModifyPwdActivity> create(
      MembersInjector<BaseActivityWithoutLogin> baseMembersInjector,
      Provider<ModifyPresenter> presenterProvider) {
    return new ModifyPwdActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
