/*
 * Rx Action2 singleton that forwards each item selection on the password screen to the static
 * SettingPassWordActivity.onSelectItem.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class PassWordSelectAction implements Action2<ViewHolder, Integer> {
    /**
     * The action holds no state, so one shared instance serves every caller.
     */
    private static final PassWordSelectAction INSTANCE = new PassWordSelectAction();

    private PassWordSelectAction() {
    }

    public static Action2<ViewHolder, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(ViewHolder holder, Integer integer) {
        // This is a static call, so no activity instance is held here.
        SettingPassWordActivity.onSelectItem(holder, integer);
    }
}
