/*
 * Binds one about-menu row: the Integer item is a string resource shown in the row's text view,
 * and rows whose view type is 1 have their divider hidden.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action2;

final class SettingAboutUpdateAction implements Action2 {
    private static final SettingAboutUpdateAction INSTANCE = new SettingAboutUpdateAction();

    private SettingAboutUpdateAction() {
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj, Object obj2) {
        ViewHolder viewHolder = (ViewHolder) obj;
        Integer num = (Integer) obj2;

        if (viewHolder.getItemViewType() == 1) {
            viewHolder.setVisible(R.id.devideV, false);
        }
        // The item value is used as a resource id, so it must name a valid string resource.
        viewHolder.setTextRes(R.id.iconTV, num);
    }
}
