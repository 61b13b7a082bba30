/*
 * Connects MusicPadFragment's layout to its fields and click handler: the constructor looks up
 * each required view by id, casts it to the field's type and stores it. Taps on the disc and on
 * the top layout are routed to the fragment's onClick. unbind reverses this and may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class MusicPadFragment_ViewBinding implements Unbinder {
    private MusicPadFragment target;
    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View musicStateBgView;
    private View topLayoutView;

    public MusicPadFragment_ViewBinding(final MusicPadFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.musicstatebgIV, "field 'musicstatebgIV' and method 'onClick'");
        target.musicstatebgIV = Utils.castView(view, R.id.musicstatebgIV, "field 'musicstatebgIV'", ImageView.class);
        musicStateBgView = view;
        // DebouncingOnClickListener lets only one of several rapid taps through to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.musicstateIV = Utils.findRequiredViewAsType(source, R.id.musicstateIV, "field 'musicstateIV'", ImageView.class);
        target.textbgIV = Utils.findRequiredViewAsType(source, R.id.textbgIV, "field 'textbgIV'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.top_layout, "method 'onClick'");
        topLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }


    @Override
    public void unbind() {
        MusicPadFragment temp = target;
        // A second unbind throws, because target is cleared on the first.
        if ( temp == null ){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.recyclerView = null;
        temp.musicstatebgIV = null;
        temp.musicstateIV = null;
        temp.textbgIV = null;

        // Listeners are removed before the views are released, so the views no longer reach back
        // to the fragment.
        musicStateBgView.setOnClickListener(null);
        musicStateBgView = null;
        topLayoutView.setOnClickListener(null);
        topLayoutView = null;
    }
}
