/*
 * Fills LoginActivity's injected fields. The inherited BaseActivityWithoutLogin members are
 * injected first, then the presenter field is set from the provider. create only forwards both
 * collaborators to the constructor, and the presenter is looked up again on every injectMembers
 * call.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import dagger.MembersInjector;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivityWithoutLogin> baseInjector;
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(
      MembersInjector<BaseActivityWithoutLogin> baseInjector,
      Provider<LoginPresenter> presenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null collaborator surfaces
    // later, inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivityWithoutLogin> baseInjector,
      Provider<LoginPresenter> presenterProvider) {
    return new LoginActivityMembersInjector(baseInjector, presenterProvider);
  }
}
