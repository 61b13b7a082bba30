/*
 * Turns a tick into the owner's adapter when both measured cell sizes are positive, otherwise into
 * null. SelectionUpdateAction skips the null case.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Func1;

final class SizedAdapterFunc implements Func1 {
    private final Template1Fragment owner;

    private SizedAdapterFunc(Template1Fragment owner) {
        this.owner = owner;
    }

    public static Func1 create(Template1Fragment owner) {
        return new SizedAdapterFunc(owner);
    }

    @Override
    public Object call(Object o) {
        return owner.itemWidth > 0 && owner.itemHeight > 0 ? owner.adapter : null;
    }
}
