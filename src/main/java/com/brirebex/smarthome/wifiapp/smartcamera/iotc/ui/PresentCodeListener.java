/*
 * Shows CameraFragment's preset callbacks as toasts. onPlayChanged shows a success message after
 * 20 ms on the main thread. onRecordChanged shows a commit message when its flag is true and a
 * prompt to set a preset when it is false.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.event.PlaybackListener;

class PresentCodeListener implements PlaybackListener{
    final CameraFragment outer;

    PresentCodeListener(CameraFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPlayChanged(boolean b) {
        RxTasks.runDelayedOnMain(20L,
                () -> outer.showShortToast(BaseContext.getString2(R.string.add_present_code_text_success)));
    }

    @Override
    public void onRecordChanged(boolean b) {
        if (!b) {
            outer.showShortToast(R.string.please_set_presentcode);
        }else{
            outer.showShortToast(R.string.commit_present_code_text);
        }
    }

    void showSavedToast() {
        outer.showShortToast(BaseContext.getString2(R.string.add_present_code_text_success));
    }
}
