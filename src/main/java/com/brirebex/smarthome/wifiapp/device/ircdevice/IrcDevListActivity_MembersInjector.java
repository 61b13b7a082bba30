/*
 * Fills IrcDevListActivity's injectable fields: the BaseActivity fields through the base injector
 * first, then the presenter from its provider.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IrcDevListActivity_MembersInjector implements MembersInjector<IrcDevListActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<IrcDevPresenter> presenterProvider;

  public IrcDevListActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<IrcDevPresenter> presenterProvider) {  
    // Java assertions only run when enabled, so with them off a null argument is stored and fails
    // later instead.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(IrcDevListActivity instance) {  
    // A null target fails immediately rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass field, so the superclass is set up by the
    // time the presenter is assigned.
    baseInjector.injectMembers(instance);
    // A fresh get() on every injection; whether that is a new presenter depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<IrcDevListActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<IrcDevPresenter> presenterProvider) {  
      return new IrcDevListActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
