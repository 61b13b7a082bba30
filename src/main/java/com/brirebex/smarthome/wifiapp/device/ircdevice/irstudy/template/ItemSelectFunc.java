/*
 * Handles a long press on a Template1Fragment cell. When a key name is supplied, it is stored on
 * the view under irKeyName before learning starts. The startLearn result is returned to the
 * adapter.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Func4;

final class ItemSelectFunc implements Func4 {
    private final Template1Fragment owner;

    private ItemSelectFunc(Template1Fragment owner) {
        this.owner = owner;
    }

    public static Func4 create(Template1Fragment owner) {
        return new ItemSelectFunc(owner);
    }

    @Override
    public Object call(Object o, Object view, Object keyName, Object position) {
        View v = (View) view;
        if (keyName != null){

            v.setTag(R.id.irKeyName, keyName.toString());
        }
        return owner.startLearn(v);
    }
}
