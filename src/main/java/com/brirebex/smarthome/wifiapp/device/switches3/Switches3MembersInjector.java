/*
 * Completes a Switches3Presenter after construction. injectMembers rejects null, runs the
 * supertype injector for the DevicePresenter part, then calls setupListeners on the instance.
 * Switches3PresenterFactory calls it right after the constructor, so listeners are set up on a
 * fully built presenter.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class Switches3MembersInjector implements MembersInjector<Switches3Presenter> {
    private final MembersInjector<DevicePresenter> supertypeInjector;

    public Switches3MembersInjector(MembersInjector<DevicePresenter> supertypeInjector) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
    }

    @Override
    public void injectMembers(Switches3Presenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.setupListeners();
    }

    public static MembersInjector<Switches3Presenter> create(MembersInjector<DevicePresenter> supertypeInjector) {
        return new Switches3MembersInjector(supertypeInjector);
    }
}
