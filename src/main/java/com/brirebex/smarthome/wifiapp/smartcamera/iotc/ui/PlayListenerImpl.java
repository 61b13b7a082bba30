/*
 * onProgress checks that the fragment is still attached. It then schedules an action on the main
 * thread 20 ms later, carrying the frame size, the camera's dev type and the current orientation.
 * applyProgress hides the progress and hover views and sizes the video by dev type, writing
 * playing, aspectRatio and videoHeight back into the fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.smartcamera.event.StatusListener;

/**
 * Play status of a SimplePlayFragment: when the stream runs, the loading views go and the video
 * area takes the stream's size.
 */
class PlayListenerImpl extends StatusListener.StatusListenerAdapter {
    final SimplePlayFragment outer;

    PlayListenerImpl(SimplePlayFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onProgress(int width, int height) {
        if (outer.isDetached()) {
            return;
        }
        // The dev type and orientation are read at event time, not when the delayed action runs.
        RxTasks.runDelayedOnMain(20L, DelayedIntAction.create(this, width, height,
                outer.cameraModel.getDevType(), outer.orientation));
    }

    void applyProgress(int width, int height, int devType, int orientation) {
        if (outer.progressBar != null) {
            outer.progressBar.setVisibility(View.GONE);
        }
        if (outer.hoverImage != null) {
            outer.hoverImage.setVisibility(View.GONE);
        }
        // Dev type 1001 keeps the view's width and scales its height to the stream. For example, a
        // 1080 px wide view showing a 640 x 360 stream gets 1080 * 360 / 640 = 607 px. Dev types
        // other than 1001 and 1003 only hide the views.
        if (devType == 1001) {
            ViewGroup.LayoutParams layoutParams = outer.videoLayout.getLayoutParams();
            int measuredWidth = outer.videoLayout.getMeasuredWidth();
            // Before the first layout pass the measured width is 0, so the screen width is used in
            // its place.
            if (measuredWidth <= 0) {
                measuredWidth = DisplayUtils.getScreenWidth();
            }
            if (measuredWidth != width) {
                layoutParams.height = (int) ((float) (measuredWidth * height) / width);
            } else {
                layoutParams.height = height;
            }
            outer.videoLayout.setLayoutParams(layoutParams);
        } else if (devType == 1003) {
            if (outer.ysPlayer.isOnline()) {
                outer.playing = true;
            }
            if (outer.loadingView != null) {
                outer.loadingView.setVisibility(View.GONE);
            }
            // Dev type 1003 ignores the reported size and uses a fixed height-to-width ratio of
            // 0.5625. videoHeight is read back after updateLayout has sized the surface.
            outer.aspectRatio = 0.5625F;
            outer.ysPlayer.updateLayout(outer.aspectRatio, orientation);
            outer.videoHeight = outer.ysPlayer.getSurfaceView().getLayoutParams().height;
        }
    }
}
