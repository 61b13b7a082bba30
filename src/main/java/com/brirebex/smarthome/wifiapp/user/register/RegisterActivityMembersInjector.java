/*
 * Fills the injectable fields of a RegisterActivity. The base-class injector runs first, and then
 * the presenter field is set from the provider. The static create method only wraps the
 * constructor.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import dagger.MembersInjector;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import javax.inject.Provider;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
  private final MembersInjector<BaseActivityWithoutLogin> baseMembersInjector;

  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterActivityMembersInjector(
      MembersInjector<BaseActivityWithoutLogin> baseMembersInjector,
      Provider<RegisterPresenter> presenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument fails later,
    // on first use.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DaggerRegisterComponent passes a no-op base injector, so in practice only the presenter line
    // has an effect.
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegisterActivity> create(
      MembersInjector<BaseActivityWithoutLogin> baseMembersInjector,
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterActivityMembersInjector(baseMembersInjector, presenterProvider);
  }
}
