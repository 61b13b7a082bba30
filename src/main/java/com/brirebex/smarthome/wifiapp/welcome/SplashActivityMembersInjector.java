/*
 * Fills a SplashActivity in two steps: first the base injector sets the members that
 * BaseActivityWithoutLogin declares, then loginPresenter is taken from its provider. Both
 * collaborators are fixed at construction and reused for every activity.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import dagger.MembersInjector;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.wifiapp.user.login.LoginPresenter;
import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final MembersInjector<BaseActivityWithoutLogin> baseInjector;
  private final Provider<LoginPresenter> loginPresenterProvider;

  public SplashActivityMembersInjector(
      MembersInjector<BaseActivityWithoutLogin> baseInjector,
      Provider<LoginPresenter> loginPresenterProvider) {
    // A plain assert is checked only when assertions are enabled; otherwise a null is stored here
    // and fails later, inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null instance fails at once with a clear message, instead of failing inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // get is called on each injection, so whether two activities share one presenter depends on
    // the provider.
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<BaseActivityWithoutLogin> baseInjector,
      Provider<LoginPresenter> loginPresenterProvider) {
    return new SplashActivityMembersInjector(baseInjector, loginPresenterProvider);
  }
}
