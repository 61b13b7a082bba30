/*
 * Rx callback that ignores the emitted item and acts as a press of clickMatchButton, calling
 * onMatchPressed with that button's id and the button; the button must already be set.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import rx.functions.Action1;

final class StopMatchAction implements Action1 {
    private final IrDevMatchBaseFragment fragment;

    private StopMatchAction(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(IrDevMatchBaseFragment fragment) {
        return new StopMatchAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onMatchPressed(fragment.clickMatchButton.getId(), fragment.clickMatchButton);
    }
}
