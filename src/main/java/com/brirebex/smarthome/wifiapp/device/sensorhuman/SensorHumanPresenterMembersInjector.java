/*
 * Completes a SensorHumanPresenter after its constructor. The StreamsLogPresenter injector runs
 * first, then setupListeners is called, so listener setup sees every field the constructor
 * assigned.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class SensorHumanPresenterMembersInjector
    implements MembersInjector<SensorHumanPresenter> {
  private final MembersInjector<StreamsLogPresenter> baseMembersInjector;

  public SensorHumanPresenterMembersInjector(
      MembersInjector<StreamsLogPresenter> baseMembersInjector) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
  }

  @Override
  public void injectMembers(SensorHumanPresenter instance) {
    // A null presenter is refused before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<SensorHumanPresenter> create(
      MembersInjector<StreamsLogPresenter> baseMembersInjector) {
    return new SensorHumanPresenterMembersInjector(baseMembersInjector);
  }
}
