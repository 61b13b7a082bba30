package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

/**
 * Provides the module's view and rejects null.
 */
public final class ViewFactory implements a.a.a_2 {
  private final ControlCenterZigbeeModule module;

  @Override
  public Object b() {
    return get();
  }

  public ViewFactory(ControlCenterZigbeeModule module) {
    assert module != null;
    this.module = module;
  }

  public ControlCenterZigbeeContract.View2 get() {
    ControlCenterZigbeeContract.View2 provided = module.provideView();
    // A null view throws here instead of reaching the presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.a_2<ControlCenterZigbeeContract.View2> create(ControlCenterZigbeeModule module) {
    return new ViewFactory(module);
  }
}
