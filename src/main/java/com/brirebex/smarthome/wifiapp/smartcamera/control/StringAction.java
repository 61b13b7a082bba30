/*
 * Action0 that fixes a CameraStateHelper and a string at creation; each call() passes both to the
 * static CameraStateHelper.handleText, so the same pair is used however often it runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import rx.functions.Action0;

final class StringAction implements Action0 {
    private final CameraStateHelper presenter;
    private final String text;

    private StringAction(CameraStateHelper presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    public static Action0 create(CameraStateHelper presenter, String text) {
        return new StringAction(presenter, text);
    }

    @Override
    public void call() {
        CameraStateHelper.handleText(presenter, text);
    }
}
