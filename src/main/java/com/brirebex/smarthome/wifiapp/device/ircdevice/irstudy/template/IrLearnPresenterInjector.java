package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

public final class IrLearnPresenterInjector implements a.a_2<IrTemplatePresenter> {
    private final javax.a.a_2<IrcDevPresenter> provider;

    public IrLearnPresenterInjector(javax.a.a_2<IrcDevPresenter> provider) {
        // Checked only when assertions are enabled; a null provider otherwise fails later.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public void a(IrTemplatePresenter instance) {
        // Null instances are rejected; otherwise deviceApi is set, which setPresenter then copies
        // into deviceBinder.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.deviceApi = provider.b();
    }

    public static a.a_2<IrTemplatePresenter> create(javax.a.a_2<IrcDevPresenter> provider) {
        return new IrLearnPresenterInjector(provider);
    }

}
