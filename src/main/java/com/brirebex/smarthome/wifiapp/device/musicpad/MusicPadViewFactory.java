/*
 * Dagger factory for the music pad view: each get asks MusicPadPlayViewModule.provideView again
 * and throws NullPointerException rather than returning null, which guards the view
 * MusicPadFactory passes into each new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import dagger.internal.Factory;

public final class MusicPadViewFactory implements Factory<TimeFormatter.PadFragmentView> {
  private final MusicPadPlayViewModule module;

  public MusicPadViewFactory(MusicPadPlayViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TimeFormatter.PadFragmentView get() {
    TimeFormatter.PadFragmentView view = module.provideView();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<TimeFormatter.PadFragmentView> create(MusicPadPlayViewModule module) {
    return new MusicPadViewFactory(module);
  }
}
