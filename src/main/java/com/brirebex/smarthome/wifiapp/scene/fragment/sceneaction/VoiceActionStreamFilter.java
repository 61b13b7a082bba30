/*
 * Predicate bound to one VoiceActionFragment. It casts each item to SceneTask.Action and returns
 * whether its stream_id equals the fragment's streamId, read at call time, and TextUtils.equals
 * treats two nulls as equal.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class VoiceActionStreamFilter implements Func1 {
    private final VoiceActionFragment fragment;

    private VoiceActionStreamFilter(final VoiceActionFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 of(VoiceActionFragment fragment) {
        return new VoiceActionStreamFilter(fragment);
    }

    @Override
    public Object call(Object o) {
        SceneTask.Action action = (SceneTask.Action) o;
        return TextUtils.equals(action.stream_id, fragment.streamId);
    }
}
