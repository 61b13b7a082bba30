package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.exception.IrDataNotFoundException;

import rx.functions.Action1;

/**
 * Handles IrDataNotFoundException with a toast and dialog dismissal. Other errors show their
 * message, if any, and also dismiss the progress dialog.
 */
final class MatchErrorAction implements rx.functions.Action1 {

    private final IrDevMatchBaseFragment fragment;

    private MatchErrorAction(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(IrDevMatchBaseFragment fragment) {
        return new MatchErrorAction(fragment);
    }

    @Override
    public void call(Object err) {
        Throwable throwable = (Throwable) err;
        if (throwable instanceof IrDataNotFoundException) {
            fragment.showShortToast(fragment.getString(R.string.not_find_irdata));
        } else if (throwable != null && throwable.getMessage() != null) {
            fragment.showShortToast(throwable.getMessage());
        }
        fragment.dismissProgress();
    }
}
