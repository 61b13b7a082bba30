/*
 * Dagger provider for the MusicPadView held by a MusicPadPlayModule. It reads the module on every
 * get(), so it returns the module's current view, and it throws NullPointerException if that view
 * is null instead of passing null to the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import dagger.internal.Factory;

public final class ProvideMusicPadModelFactory implements Factory<MusicPadContract.MusicPadView> {
  private final MusicPadPlayModule module;

  public ProvideMusicPadModelFactory(MusicPadPlayModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MusicPadContract.MusicPadView get() {  
    MusicPadContract.MusicPadView provided = module.provideModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MusicPadContract.MusicPadView> create(MusicPadPlayModule module) {  
    return new ProvideMusicPadModelFactory(module);
  }
}
