/*
 * Binds one BaseAppDevicesPresenter to the static handleCustomerBindList handler, so a customer
 * bind list response can be delivered through a plain Action1.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse;

import rx.functions.Action1;

final class CustomerBindListAction implements Action1 {
    private final BaseAppDevicesPresenter manager;

    private CustomerBindListAction(BaseAppDevicesPresenter manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object _deviceCustomerbindlistResponse) {
        // The presenter captured at create() is passed in, not the one from getInstance().
        BaseAppDevicesPresenter.handleCustomerBindList(manager, (DeviceCustomerbindlistResponse) _deviceCustomerbindlistResponse);
    }

    public static Action1 create(BaseAppDevicesPresenter manager) {
        return new CustomerBindListAction(manager);
    }
}
