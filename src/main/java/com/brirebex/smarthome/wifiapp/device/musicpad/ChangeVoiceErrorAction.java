/*
 * Shared, stateless error callback for the change-voice request: create() always returns the one
 * instance, and call() ignores the error passed to it.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class ChangeVoiceErrorAction implements Action1 {
    private static final ChangeVoiceErrorAction INSTANCE = new ChangeVoiceErrorAction();

    private ChangeVoiceErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
    }
}
