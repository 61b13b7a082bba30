/*
 * Long-click listener that starts learning for the pressed view on its Template2Fragment. The
 * startLearn result is returned as whether the long click was consumed.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;

final class Template2LongClickListener implements View.OnLongClickListener {
    private final Template2Fragment owner;

    private Template2LongClickListener(Template2Fragment owner) {
        this.owner = owner;
    }

    public static View.OnLongClickListener create(Template2Fragment owner) {
        return new Template2LongClickListener(owner);
    }

    @Override
    public boolean onLongClick(View view) {
        return owner.startLearn(view);
    }
}
