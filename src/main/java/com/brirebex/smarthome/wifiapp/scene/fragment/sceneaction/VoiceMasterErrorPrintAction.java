/*
 * Shared stateless error callback: one instance serves every subscriber. Each throwable is only
 * printed to standard error through printStackTrace.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

final class VoiceMasterErrorPrintAction implements rx.functions.Action1<Throwable> {

    private static final VoiceMasterErrorPrintAction INSTANCE = new VoiceMasterErrorPrintAction();

    private VoiceMasterErrorPrintAction() {
    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
