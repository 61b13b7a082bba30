/*
 * Finishes a newly built SceneSwitchPresenter by running the injector for its StreamsLogPresenter
 * part and then calling setupListeners.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class SceneSwitchMembersInjector implements MembersInjector<SceneSwitchPresenter> {
  private final MembersInjector<StreamsLogPresenter> membersInjector;

  public SceneSwitchMembersInjector(MembersInjector<StreamsLogPresenter> membersInjector) { 
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Runs after the constructor returns, so setupListeners sees sceneSwitchListener and the fields
   * set by the superclass constructor. A null instance is rejected before either step.
   */
  @Override
  public void injectMembers(SceneSwitchPresenter instance) { 
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<SceneSwitchPresenter> create(MembersInjector<StreamsLogPresenter> membersInjector) { 
    return new SceneSwitchMembersInjector(membersInjector);
  }
}
