/*
 * Members injector for Switches2Presenter that delegates the inherited DevicePresenter members to
 * a supertype injector and then starts the presenter's listeners; create is a static factory for
 * it.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

/**
 * Injects the DevicePresenter members first, then calls setupListeners on the presenter.
 */
public final class Switches2MembersInjector2 implements MembersInjector<Switches2Presenter> {
  private final MembersInjector<DevicePresenter> supertypeInjector;

  public Switches2MembersInjector2(MembersInjector<DevicePresenter> supertypeInjector) {
    // The assert is checked only when assertions are enabled at run time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
  }

  @Override
  public void injectMembers(Switches2Presenter instance) {
    // A null instance is rejected here, before the supertype injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first so that setupListeners runs after the inherited members are
    // in place.
    supertypeInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<Switches2Presenter> create(
      MembersInjector<DevicePresenter> supertypeInjector) {
    // Returns a new injector on each call; it holds nothing but the supertype injector, so two
    // injectors made from the same supertype behave alike.
    return new Switches2MembersInjector2(supertypeInjector);
  }
}
