/*
 * Finishes a SensorGasLelPresenter after its constructor. The injector for the StreamsLogPresenter
 * base type runs first, then the presenter's setupListeners, so the overridable setup call happens
 * outside the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class GasPresenterMembersInjector implements MembersInjector<SensorGasLelPresenter> {
  private final MembersInjector<StreamsLogPresenter> baseMembersInjector;

  public GasPresenterMembersInjector(MembersInjector<StreamsLogPresenter> baseMembersInjector) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
  }

  @Override
  public void injectMembers(SensorGasLelPresenter instance) {
    // A null instance is refused before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first so setupListeners can use anything the base injector sets.
    baseMembersInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<SensorGasLelPresenter> create(
      MembersInjector<StreamsLogPresenter> baseMembersInjector) {
    return new GasPresenterMembersInjector(baseMembersInjector);
  }
}
