/*
 * Forwards adapter item selection to SecondModifySelectActivity.onItemSelected with the ViewHolder
 * and integer unchanged. It keeps no state, so one shared instance, created eagerly and returned
 * by getInstance(), serves every caller.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SelectItemAction implements Action2<ViewHolder, Integer> {
    private static final SelectItemAction INSTANCE = new SelectItemAction();

    private SelectItemAction() {
    }

    public static Action2<ViewHolder, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final ViewHolder viewHolder, final Integer integer) {
        SecondModifySelectActivity.onItemSelected(viewHolder, integer);
    }
}
