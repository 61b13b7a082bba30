/*
 * Supplies the VersionView held by a SettingPresenterModule to the injection graph and rejects
 * null.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<SettingAboutContract.VersionView> {
  private final SettingPresenterModule module;

  public ProvideViewFactory(SettingPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingAboutContract.VersionView get() {
    SettingAboutContract.VersionView view = module.provideView();
    // A module built with a null view fails here with NullPointerException instead of yielding a
    // presenter with no view.
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<SettingAboutContract.VersionView> create(SettingPresenterModule module) {
    return new ProvideViewFactory(module);
  }
}
