/*
 * Rx Action2 singleton that forwards each item selection in the personal-centre list to the static
 * MyCenterFragment.onSelectItem.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class MyCenterSelectAction implements Action2<ViewHolder, Integer> {

    /**
     * The action holds no state, so one shared instance serves every caller.
     */
    private static final MyCenterSelectAction INSTANCE = new MyCenterSelectAction();

    private MyCenterSelectAction() {

    }

    public static Action2<ViewHolder, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(ViewHolder holder, Integer position) {
        // This is a static call, so no fragment instance is needed.
        MyCenterFragment.onSelectItem(holder, position);
    }
}
