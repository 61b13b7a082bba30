/*
 * Rx Action4 that passes each row-display request from an adapter to MyCenterFragment.onShowView
 * on the fragment captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class MyCenterViewAction implements Action4<ViewGroup, View, Integer, Integer> {

    private final MyCenterFragment fragment;

    private MyCenterViewAction(MyCenterFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Each call builds a new instance holding the given fragment.
     */
    public static Action4<ViewGroup, View, Integer, Integer> create(MyCenterFragment fragment) {
        return new MyCenterViewAction(fragment);
    }


    @Override
    public void call(ViewGroup parent, View viewHolder, Integer position, Integer viewType) {
        // The arguments are forwarded in the order they arrive. This class gives the two Integers
        // no meaning of its own.
        fragment.onShowView(parent, viewHolder, position, viewType);
    }
}
