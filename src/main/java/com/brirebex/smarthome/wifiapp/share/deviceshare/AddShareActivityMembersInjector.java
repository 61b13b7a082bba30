/*
 * Injects an AddShareActivity in two steps. It first fills the BaseActivity members through the
 * supplied base injector, then sets shareManager from a SharePresenter provider. The constructor
 * and the create factory take the same two collaborators, and nothing is injected until
 * injectMembers runs.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import dagger.MembersInjector;

import com.brirebex.smarthome.base.BaseActivity;

import javax.inject.Provider;

public final class AddShareActivityMembersInjector implements MembersInjector<AddShareActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<SharePresenter> presenterProvider;

  public AddShareActivityMembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<SharePresenter> presenterProvider) {
    // Java assertions run only when enabled, so with them off a null argument is stored without a
    // check.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are filled before the subclass field, so base setup is in place before
    // shareManager is assigned.
    baseInjector.injectMembers(instance);
    instance.shareManager = presenterProvider.get();
  }

  public static MembersInjector<AddShareActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<SharePresenter> presenterProvider) {
    return new AddShareActivityMembersInjector(baseInjector, presenterProvider);
  }
}
