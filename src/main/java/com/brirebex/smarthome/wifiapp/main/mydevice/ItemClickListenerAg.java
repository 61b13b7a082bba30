package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

/**
 * Click handler capturing a name and id at creation; passes both with the clicked view to
 * MyDeviceFragment.closeCurtain.
 */
final class ItemClickListenerAg implements View.OnClickListener {
    private final MyDeviceFragment owner;
    private final String name;
    private final long id;

    private ItemClickListenerAg(MyDeviceFragment owner, String name, long id) {
        this.owner = owner;
        this.name = name;
        this.id = id;
    }

    public static View.OnClickListener create(MyDeviceFragment owner, String name, long id) {
        return new ItemClickListenerAg(owner, name, id);
    }

    @Override
    public void onClick(View view) {
        MyDeviceFragment.closeCurtain(this.owner, name, id, view);
    }
}
