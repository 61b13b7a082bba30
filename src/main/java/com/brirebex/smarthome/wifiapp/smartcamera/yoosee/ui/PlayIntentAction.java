/*
 * RxJava Action1 that casts each emitted item to an Intent and forwards it, with the bound
 * fragment, to YooseePlayCallbackFragment.onPlayIntent.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class PlayIntentAction implements Action1 {

    private final YooseePlayCallbackFragment fragment;

    private PlayIntentAction(YooseePlayCallbackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new action on every call.
     */
    public static Action1 of(YooseePlayCallbackFragment fragment) {
        return new PlayIntentAction(fragment);
    }

    @Override
    public void call(Object intent) {
        YooseePlayCallbackFragment.onPlayIntent(fragment, (Intent)intent);
    }
}
