/*
 * A Dagger members injector that sets an IrTemplatePresenter's deviceApi field from the given
 * provider. The static create method only wraps the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

public final class IrLearnPresenterInjector implements dagger.MembersInjector<IrTemplatePresenter> {
    private final javax.inject.Provider<IrcDevPresenter> provider;

    public IrLearnPresenterInjector(javax.inject.Provider<IrcDevPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public void injectMembers(IrTemplatePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls provider.get() again, so the field receives whatever the provider
        // yields at that moment.
        instance.deviceApi = provider.get();
    }

    public static dagger.MembersInjector<IrTemplatePresenter> create(javax.inject.Provider<IrcDevPresenter> provider) {
        return new IrLearnPresenterInjector(provider);
    }

}
