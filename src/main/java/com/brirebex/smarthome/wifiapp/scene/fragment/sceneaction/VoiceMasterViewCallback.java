package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

/**
 * Item callback for a list of type strings, bound to one fragment. Parent, view, type and position
 * go straight to VoiceMasterActionSelectFragment.onActionItemClicked.
 */
final class VoiceMasterViewCallback implements Action4<ViewGroup, View, String, Integer> {

    private final VoiceMasterActionSelectFragment fragment;

    private VoiceMasterViewCallback(VoiceMasterActionSelectFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4<ViewGroup, View, String, Integer> create(
            VoiceMasterActionSelectFragment fragment) {
        return new VoiceMasterViewCallback(fragment);
    }

    @Override
    public void call(ViewGroup parent, View view, String type, Integer position) {
        VoiceMasterActionSelectFragment.onActionItemClicked(fragment, parent, view, type, position);
    }
}
