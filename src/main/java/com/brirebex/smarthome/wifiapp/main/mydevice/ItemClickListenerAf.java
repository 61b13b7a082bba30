package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;

/**
 * Click handler capturing a name and id at creation; passes both with the clicked view to
 * MyDeviceFragment.pauseCurtain.
 */
final class ItemClickListenerAf implements View.OnClickListener {
    private final MyDeviceFragment owner;
    private final String name;
    private final long id;

    private ItemClickListenerAf(MyDeviceFragment owner, String name, long id) {
        this.owner = owner;
        this.name = name;
        this.id = id;
    }

    public static View.OnClickListener create(MyDeviceFragment owner, String name, long id) {
        return new ItemClickListenerAf(owner, name, id);
    }

    @Override
    public void onClick(View view) {
        MyDeviceFragment.pauseCurtain(this.owner, name, id, view);
    }
}
