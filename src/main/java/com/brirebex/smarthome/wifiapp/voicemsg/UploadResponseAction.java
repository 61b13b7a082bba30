/*
 * Adapts RxJava's Action1 so that each upload result reaches the static
 * EditVoiceMsgFragment.onUploadResponse, together with the fragment captured by create.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.brirebex.smarthome.base.entity.http.UploadFileResponse;

import rx.functions.Action1;

/**
 * Creates Action1 for EditVoiceMsgFragment
 *
 */
final class UploadResponseAction implements Action1 {

    private final EditVoiceMsgFragment fragment;

    private UploadResponseAction(EditVoiceMsgFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EditVoiceMsgFragment fragment) {
        return new UploadResponseAction(fragment);
    }

    @Override
    public void call(Object p1) {
        // The item must be an UploadFileResponse; an item of any other type fails this cast with
        // ClassCastException.
        EditVoiceMsgFragment.onUploadResponse(fragment, (UploadFileResponse) p1);
    }
}
