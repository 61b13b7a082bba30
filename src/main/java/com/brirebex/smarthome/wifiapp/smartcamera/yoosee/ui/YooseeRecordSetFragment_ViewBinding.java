/*
 * Binds the record-settings fragment's view fields to an inflated layout and routes clicks on two
 * of those views to the fragment's single onClick. The constructor looks up each view by id and
 * casts it to the field's type. The two clickable views are also kept in this binder so their
 * listeners can be detached later. unbind reverses everything and may run only once per binder.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class YooseeRecordSetFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then acts as the marker that the bindings were already cleared.
     */
    private YooseeRecordSetFragment target;

    /**
     * Saved here because unbind nulls the fragment fields first and still needs these views to
     * remove their click listeners.
     */
    private View viewFormatSdLL;
    private View viewTimeRecordTimesetTv;

    public YooseeRecordSetFragment_ViewBinding(final YooseeRecordSetFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is absent from the layout or the
        // view has another type, so each id must exist in the inflated layout.
        target.manRecordCheckTv = Utils.findRequiredViewAsType(source, R.id.manRecordCheckTv, "field 'manRecordCheckTv'", CheckedTextView.class);
        target.alarmRecordCheckTv = Utils.findRequiredViewAsType(source, R.id.alarmRecordCheckTv, "field 'alarmRecordCheckTv'", CheckedTextView.class);
        target.timeRecordCheckTv = Utils.findRequiredViewAsType(source, R.id.timeRecordCheckTv, "field 'timeRecordCheckTv'", CheckedTextView.class);
        target.formatSdRootLL = Utils.findRequiredViewAsType(source, R.id.formatSdRootLL, "field 'formatSdRootLL'", LinearLayout.class);
        target.totalCapacityTv = Utils.findRequiredViewAsType(source, R.id.totalCapacityTv, "field 'totalCapacityTv'", TextView.class);
        target.remainCapacityTv = Utils.findRequiredViewAsType(source, R.id.remainCapacityTv, "field 'remainCapacityTv'", TextView.class);
        // The description names both the field and the method, so an error for a missing view
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.formatSdLL, "field 'formatSdLL' and method 'onClick'");
        target.formatSdLL = Utils.castView(view, R.id.formatSdLL, "field 'formatSdLL'", LinearLayout.class);
        viewFormatSdLL = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap on the format row
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views call the same onClick, so the fragment must tell them apart
                // by the view it receives.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.timeRecordTimesetTv, "field 'timeRecordTimesetTv' and method 'onClick'");
        target.timeRecordTimesetTv = Utils.castView(view, R.id.timeRecordTimesetTv, "field 'timeRecordTimesetTv'", TextView.class);
        viewTimeRecordTimesetTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        YooseeRecordSetFragment target = this.target;
        // A second unbind on the same binder throws here instead of touching an already cleared
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.manRecordCheckTv = null;
        target.alarmRecordCheckTv = null;
        target.timeRecordCheckTv = null;
        target.formatSdRootLL = null;
        target.totalCapacityTv = null;
        target.remainCapacityTv = null;
        target.formatSdLL = null;
        target.timeRecordTimesetTv = null;

        // Listeners are removed through the saved views because target.formatSdLL and
        // target.timeRecordTimesetTv are already null at this point.
        viewFormatSdLL.setOnClickListener(null);
        viewFormatSdLL = null;
        viewTimeRecordTimesetTv.setOnClickListener(null);
        viewTimeRecordTimesetTv = null;
    }
}
