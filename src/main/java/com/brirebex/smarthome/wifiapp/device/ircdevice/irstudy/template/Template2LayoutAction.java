/*
 * Action1 bound to one Template2Fragment that passes that fragment and the event, cast to Void, to
 * the static Template2Fragment.onLayoutDone.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class Template2LayoutAction implements Action1 {
    private final Template2Fragment owner;

    private Template2LayoutAction(Template2Fragment owner) {
        this.owner = owner;
    }

    public static Action1 create(Template2Fragment owner) {
        return new Template2LayoutAction(owner);
    }

    @Override
    public void call(Object o) {
        Template2Fragment.onLayoutDone(owner, (Void) o);
    }
}
