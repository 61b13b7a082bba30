/*
 * Rx callback that passes each emitted CharSequence, together with the captured fragment, to
 * IrDevMatchBaseFragment.onSearchTextChanged; an item of another type fails the cast with
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import rx.functions.Action1;

final class CharSequenceAction implements Action1 {
    private final IrDevMatchBaseFragment fragment;

    private CharSequenceAction(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(IrDevMatchBaseFragment fragment) {
        return new CharSequenceAction(fragment);
    }

    @Override
    public void call(Object o) {
        IrDevMatchBaseFragment.onSearchTextChanged(fragment, (CharSequence) o);
    }
}
