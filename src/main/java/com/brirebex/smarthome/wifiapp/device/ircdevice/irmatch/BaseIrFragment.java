/*
 * Abstract base for IR match screens on top of BaseMatchFragment: subclasses may override
 * setupViews and must implement enableMatchButton, and getButtons wraps the current holder's two
 * images.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.os.Bundle;
import android.view.View;

/**
 * 红外匹配界面的基类: sets the match screen up once the slots exist and gives access to the key
 * buttons of the top slot.
 */
public abstract class BaseIrFragment extends BaseMatchFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The slots are built by the super call, so the buttons exist when setupViews runs.
        setupViews();
    }

    /**
     * Sets up the views of the match screen.
     */
    public void setupViews() {
    }

    /**
     * Arms the first key button once code sets are loaded.
     */
    public abstract void enableMatchButton();

    /**
     * The key buttons of the top slot, or null while there is no top slot.
     */
    protected ButtonPair getButtons() {
        MatchViewHolder holder = getMatchHolder();
        // A new ButtonPair is built on every call from the holder's firstImage and nextImage, so a
        // pair kept from an earlier call does not follow a later change of the top slot.
        return holder != null ? new ButtonPair(holder.firstImage, holder.nextImage) : null;
    }
}
