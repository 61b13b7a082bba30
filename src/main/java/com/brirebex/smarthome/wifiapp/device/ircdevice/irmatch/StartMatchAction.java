/*
 * Rx callback that ignores the emitted item and acts as a press of loadMoreText, calling
 * onButtonClick with that view's id and the view; loadMoreText must already be set.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import rx.functions.Action1;

final class StartMatchAction implements Action1 {
    private final IrDevMatchBaseFragment fragment;

    private StartMatchAction(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(IrDevMatchBaseFragment fragment) {
        return new StartMatchAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onButtonClick(fragment.loadMoreText.getId(), fragment.loadMoreText);
    }
}
