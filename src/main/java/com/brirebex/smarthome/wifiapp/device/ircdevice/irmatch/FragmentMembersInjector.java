/*
 * Dagger members injector for IrDevMatchBaseFragment: it first runs the BaseIrFragment injector on
 * the instance, then sets the fragment's presenter field from the provider.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<IrDevMatchBaseFragment> {
  private final MembersInjector<BaseIrFragment> baseInjector;
  private final Provider<IrcDevPresenter> presenterProvider;

  public FragmentMembersInjector(MembersInjector<BaseIrFragment> baseInjector,
      Provider<IrcDevPresenter> presenterProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored and fails later, on first use.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(IrDevMatchBaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before the fragment's own presenter field.
    baseInjector.injectMembers(instance);
    // get() runs on each injection, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<IrDevMatchBaseFragment> create(MembersInjector<BaseIrFragment> baseInjector,
      Provider<IrcDevPresenter> presenterProvider) {
    return new FragmentMembersInjector(baseInjector, presenterProvider);
  }
}
