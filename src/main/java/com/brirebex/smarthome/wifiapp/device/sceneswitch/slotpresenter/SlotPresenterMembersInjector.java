/*
 * Completes a SwitchS3Presenter after construction. The StreamsLogPresenter base-class injector
 * runs first, and then setupListeners is called on the instance. A null instance is rejected with
 * NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import dagger.MembersInjector;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

public final class SlotPresenterMembersInjector implements MembersInjector<SwitchS3Presenter> {
  private final MembersInjector<StreamsLogPresenter> baseInjector;

  public SlotPresenterMembersInjector(MembersInjector<StreamsLogPresenter> baseInjector) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
  }

  @Override
  public void injectMembers(SwitchS3Presenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, so setupListeners runs after inherited members are
    // filled.
    baseInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<SwitchS3Presenter> create(
      MembersInjector<StreamsLogPresenter> baseInjector) {
    return new SlotPresenterMembersInjector(baseInjector);
  }
}
