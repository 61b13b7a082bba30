/*
 * Assigns the video-and-voice page's two format checks, volume text, motion and flip checkboxes
 * and volume seekbar from an inflated layout. No listeners are set here; the fragment attaches
 * them in bindListeners. unbind nulls the six fields, so the fragment's own null check in
 * updateVolumeView can see that the views are gone. A second unbind throws.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class YooseeVideoAndVoiceSetFragment_ViewBinding implements Unbinder {
    private YooseeVideoAndVoiceSetFragment target;

    public YooseeVideoAndVoiceSetFragment_ViewBinding(YooseeVideoAndVoiceSetFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type.
        target.palCheckTv = Utils.findRequiredViewAsType(source, R.id.palCheckTv, "field 'palCheckTv'", CheckedTextView.class);
        target.ntscCheckTv = Utils.findRequiredViewAsType(source, R.id.ntscCheckTv, "field 'ntscCheckTv'", CheckedTextView.class);
        target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volumeTv, "field 'volumeTv'", TextView.class);
        target.motionDectedCb = Utils.findRequiredViewAsType(source, R.id.motionDectedCb, "field 'motionDectedCb'", CheckBox.class);
        // The layout id is vidoFlipCb while the field is videoFlipCb, and both spellings must stay
        // in step with the layout and the fragment.
        target.videoFlipCb = Utils.findRequiredViewAsType(source, R.id.vidoFlipCb, "field 'videoFlipCb'", CheckBox.class);
        target.volumeSeekbar = Utils.findRequiredViewAsType(source, R.id.volumeSeekbar, "field 'volumeSeekbar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        YooseeVideoAndVoiceSetFragment target = this.target;
        // Calling unbind again on the same binder throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.palCheckTv = null;
        target.ntscCheckTv = null;
        target.volumeTv = null;
        target.motionDectedCb = null;
        target.videoFlipCb = null;
        target.volumeSeekbar = null;
    }
}
