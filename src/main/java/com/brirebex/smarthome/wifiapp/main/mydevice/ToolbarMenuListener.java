/*
 * Routes toolbar menu clicks to the fragment's options-menu handling.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    private final MyDeviceFragment owner;

    private ToolbarMenuListener(MyDeviceFragment owner) {
        this.owner = owner;
    }

    public static Toolbar.OnMenuItemClickListener create(MyDeviceFragment owner) {
        return new ToolbarMenuListener(owner);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns the fragment's result, which tells the toolbar whether the click was handled.
        return this.owner.onOptionsItemSelected(item);
    }
}
