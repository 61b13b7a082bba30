/*
 * Holds its SimplePlayFragment. Each play change schedules ReloadAction2, built around this
 * listener, on the main thread 20 ms later. The fragment's callback runs at once, so it always
 * comes before that delayed action. Record changes are ignored.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.event.PlaybackListener;

/**
 * Preset code result of a SimplePlayFragment: a success toast, then the fragment's callback.
 */
class CodeSuccessListener implements PlaybackListener {
    final SimplePlayFragment outer;

    CodeSuccessListener(SimplePlayFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPlayChanged(boolean playing) {
        RxTasks.runDelayedOnMain(20L, ReloadAction2.create(this));
        // The callback is optional; when it is unset, only the delayed action runs.
        if (outer.callback != null) {
            outer.callback.call();
        }
    }

    @Override
    public void onRecordChanged(boolean recording) {
    }

    void showSuccessToast() {
        outer.showShortToast(BaseContext.getString(R.string.add_present_code_text_success));
    }
}
