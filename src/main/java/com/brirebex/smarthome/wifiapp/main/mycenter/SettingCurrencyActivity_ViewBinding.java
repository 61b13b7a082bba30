/*
 * ButterKnife binding for SettingCurrencyActivity: the constructor assigns its recyclerView field
 * the required view with id recyclerView, and unbind clears that field. unbind may run only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SettingCurrencyActivity_ViewBinding implements Unbinder {
    private SettingCurrencyActivity target;

    public SettingCurrencyActivity_ViewBinding(SettingCurrencyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingCurrencyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
