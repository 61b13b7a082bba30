/*
 * An RxJava callback that takes a Boolean emission and hands it to
 * VideoPlayActivity.onDialogResult, together with the activity, dialog and text captured when the
 * action was created.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;

import rx.functions.Action1;

final class VideoPlayDialogAction2 implements Action1 {

    private final VideoPlayActivity activity;

    private final DialogInterface dialog;

    private final CharSequence text;

    private VideoPlayDialogAction2(VideoPlayActivity activity, DialogInterface dialog, CharSequence text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    public static Action1 create(VideoPlayActivity activity, DialogInterface dialog, CharSequence text) {
        return new VideoPlayDialogAction2(activity, dialog, text);
    }

    @Override
    public void call(Object o) {
        // An emission that is not a Boolean throws ClassCastException here, before onDialogResult
        // is reached.
        VideoPlayActivity.onDialogResult(activity, dialog, text, (Boolean) o);
    }
}
