package com.brirebex.smarthome.wifiapp.share.deviceshare;

import dagger.internal.Factory;

/**
 * Hands out the view held by ShareModule on every get.
 */
public final class ShareModuleViewFactory implements Factory<ShareContract.ShareView> {
  private final ShareModule module;

  public ShareModuleViewFactory(ShareModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShareContract.ShareView get() {
    ShareContract.ShareView view = module.provideView();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<ShareContract.ShareView> create(ShareModule module) {
    return new ShareModuleViewFactory(module);
  }
}
