/*
 * Dagger members injector for IrControlBaseFragment. It fills the fragment in two steps: first the
 * BaseFragment injector fills the inherited fields, then the controller field is set from the
 * presenter provider. The static create factory only wraps the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import dagger.MembersInjector;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import javax.inject.Provider;

public final class IrControlMembersInjector implements MembersInjector<IrControlBaseFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<IrcDevPresenter> deviceProvider;

  public IrControlMembersInjector(MembersInjector<BaseFragment> baseInjector, Provider<IrcDevPresenter> deviceProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public void injectMembers(IrControlBaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider's get() is called again on every injection, so a shared or fresh presenter
    // depends on how the provider is scoped.
    instance.controller = deviceProvider.get();
  }

  public static MembersInjector<IrControlBaseFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<IrcDevPresenter> deviceProvider) {
    return new IrControlMembersInjector(baseInjector, deviceProvider);
  }
}
