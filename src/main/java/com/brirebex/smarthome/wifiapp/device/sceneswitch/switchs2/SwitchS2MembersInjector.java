/*
 * Member injector for the S2 SlotPresenter: it runs the StreamsLogPresenter injector first and
 * then calls setupListeners, so any presenter built through it has listeners set up after base
 * injection. A null instance throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class SwitchS2MembersInjector implements MembersInjector<SlotPresenter> {
  private final MembersInjector<StreamsLogPresenter> baseMembersInjector;

  public SwitchS2MembersInjector(MembersInjector<StreamsLogPresenter> baseMembersInjector) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
  }

  @Override
  public void injectMembers(SlotPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Must stay after the base injection so that listener setup sees the injected base members.
    instance.setupListeners();
  }

  public static MembersInjector<SlotPresenter> create(MembersInjector<StreamsLogPresenter> baseMembersInjector) {  
    return new SwitchS2MembersInjector(baseMembersInjector);
  }
}
