/*
 * Adapts RxJava's Func0 so that each call() returns VoiceMsgMainActivity.fetchMessages for the
 * VoiceMsgModel captured by create. The fetch therefore runs when call() is invoked, not when the
 * object is created.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.brirebex.smarthome.base.model.VoiceMsgModel;

import rx.functions.Func0;

/**
 * Creates Func0 for VoiceMsgMainActivity
 */
final class ModelSupplier implements Func0 {
    private final VoiceMsgModel model;

    private ModelSupplier(VoiceMsgModel model) {
        this.model = model;
    }

    public static Func0 create(VoiceMsgModel model) {
        return new ModelSupplier(model);
    }

    @Override
    public Object call() {
        return VoiceMsgMainActivity.fetchMessages(model);
    }
}
