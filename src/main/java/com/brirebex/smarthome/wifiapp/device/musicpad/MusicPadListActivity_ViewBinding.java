/*
 * Binds the activity's only view field, the song RecyclerView, from the layout and clears it again
 * in unbind, which throws if called a second time because target is nulled on the first call.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class MusicPadListActivity_ViewBinding implements Unbinder {
    private MusicPadListActivity target;

    public MusicPadListActivity_ViewBinding(MusicPadListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MusicPadListActivity temp = target;
        if (temp == null ){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.recyclerView = null;
    }
}
