/*
 * Adapts VoicePlayMainActivity.bindFunctionItem to an RxJava Action2. The first argument is cast
 * to ViewHolder and the second to FunctionItem, so swapping their order fails with
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class MainResultAction implements Action2 {
    private final VoicePlayMainActivity activity;

    private MainResultAction(VoicePlayMainActivity activity) {
        this.activity = activity;
    }

    public static Action2 create(VoicePlayMainActivity activity) {
        return new MainResultAction(activity);
    }

    @Override public void call(Object object, Object object2) {
        this.activity.bindFunctionItem(this.activity, (ViewHolder)object, (VoicePlayMainActivity.FunctionItem)object2);
    }
}
