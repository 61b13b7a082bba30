/*
 * Provides the view held by SlotPresenterModule as a Dagger provider. It reads the view from the
 * module on each get and throws NullPointerException when it is null, so SlotPresenterFactory
 * never passes a null view to the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import dagger.internal.Factory;

public final class SlotViewFactory implements Factory<SwitchS3Contract.ViewContract> {
  private final SlotPresenterModule module;

  public SlotViewFactory(SlotPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SwitchS3Contract.ViewContract get() {
    SwitchS3Contract.ViewContract view = module.provideView();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<SwitchS3Contract.ViewContract> create(SlotPresenterModule module) {
    return new SlotViewFactory(module);
  }
}
