package com.brirebex.smarthome.wifiapp.share.deviceshare;

/**
 * Supplies the share screen to SharePresenter. A null view makes ShareModuleViewFactory.get throw.
 */
public class ShareModule {
    private final ShareContract.ShareView view;

    public ShareModule(ShareContract.ShareView view) {
        this.view = view;
    }

    ShareContract.ShareView provideView() {
        return view;
    }
}
