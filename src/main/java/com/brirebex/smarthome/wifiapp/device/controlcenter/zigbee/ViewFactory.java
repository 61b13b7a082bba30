/*
 * Dagger factory that returns the view from ControlCenterZigbeeModule.provideView on each get
 * call. A null view throws NullPointerException rather than being injected, so a missing view
 * fails at injection time.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

public final class ViewFactory implements dagger.internal.Factory<ControlCenterZigbeeContract.View2> {
  private final ControlCenterZigbeeModule module;

  public ViewFactory(ControlCenterZigbeeModule module) {
    assert module != null;
    this.module = module;
  }

  public ControlCenterZigbeeContract.View2 get() {
    ControlCenterZigbeeContract.View2 provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<ControlCenterZigbeeContract.View2> create(ControlCenterZigbeeModule module) {
    return new ViewFactory(module);
  }
}
