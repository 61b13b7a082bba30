/*
 * Completes a newly built SwitchS4Presenter. It first runs the StreamsLogPresenter injector and
 * then calls setupListeners.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class SwitchS4Presenter_MembersInjector
    implements MembersInjector<SwitchS4Presenter> {
  private final MembersInjector<StreamsLogPresenter> supertypeInjector;

  public SwitchS4Presenter_MembersInjector(
      MembersInjector<StreamsLogPresenter> supertypeInjector) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
  }

  @Override
  public void injectMembers(SwitchS4Presenter instance) {
    // A null presenter fails with NullPointerException before any step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Comes after the supertype injection, so setupListeners, and the superclass version it calls,
    // see the superclass fields already injected.
    instance.setupListeners();
  }

  public static MembersInjector<SwitchS4Presenter> create(
      MembersInjector<StreamsLogPresenter> supertypeInjector) {
    return new SwitchS4Presenter_MembersInjector(supertypeInjector);
  }
}
