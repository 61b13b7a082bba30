/*
 * A plain FrameLayout used as a list row that takes up fixed vertical space and holds no children
 * of its own.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirebex.smarthome.base.util2.DensityUtils;

/**
 * Blank footer below the device grid, so the last row can scroll clear of the add button.
 */
public class SampleFooter extends FrameLayout {

    public SampleFooter(Context context) {
        super(context);
        // The params use RecyclerView's own type because the view is added as a RecyclerView row;
        // width fills the list and height is the DensityUtils.dp2px result for 80.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 80)));
    }
}
