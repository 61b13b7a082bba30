/*
 * Forwards camera status callbacks into CameraFragment. State codes for the fragment's own device
 * go to onConnectionState on the UI thread. A reported video size resizes the player area,
 * restores the listen state and signals eventSubject. A pending snapshot path is announced with a
 * toast. It reads and writes the fragment's fields directly, so all the state it uses belongs to
 * the fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.event.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IntBox;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class MonitorEventAdapter extends StatusListener.StatusListenerAdapter{
    final CameraFragment outer;

    MonitorEventAdapter(CameraFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onFileEvent(String s, int i) {
        if (!outer.isDetached()) {
            String cmsId = null;
            if (outer.cameraModel != null)
                cmsId = outer.cameraModel.getDevUid();
            // Events for other devices are dropped by uid. A null model gives a null uid, which
            // TextUtils.equals matches only against a null id.
            if (!TextUtils.equals(cmsId, s)) {
                return;
            }

            outer.runOnUiThreadSafe(() -> outer.onConnectionState(i));
        }
    }

    @Override
    public void onProgress(int width, int height) {
        if (!outer.isDetached()) {
            outer.runOnUiThreadSafe(() -> {
                // Value 2 is the one the fragment's eventSubject subscriber acts on.
                outer.eventSubject.onNext(new IntBox(2));
                // 按视频宽高比调整播放区域高度
                ViewGroup.LayoutParams layoutParams = outer.videoLayout.getLayoutParams();
                int measuredWidth = outer.videoLayout.getMeasuredWidth();
                if (measuredWidth <= 0) {
                    measuredWidth = DisplayUtils.getScreenWidth();
                }
                if (measuredWidth != width) {
                    // Scales the height to the measured width. Example: a 1280x720 video in a 1080
                    // px container gives 607 px.
                    layoutParams.height = (int) ((float) (height * measuredWidth) / width);
                } else {
                    layoutParams.height = height;
                }
                outer.videoLayout.setLayoutParams(layoutParams);
                outer.playButton.setVisibility(View.GONE);
                if (!DisplayUtils.isLandscape()) {
                    outer.savedWidth = measuredWidth;
                    outer.savedHeight = layoutParams.height;
                    outer.hideHoverDelayed();
                    // Recalls only presets 0 to 6, so the default -2 recalls nothing.
                    if (outer.presentIndex >= 0 && outer.presentIndex <= 6) {
                        outer.getMonitor().getPreset(outer.presentIndex);
                    }
                    // 恢复上次的监听状态,不弹提示
                    outer.listening = (Boolean) SpUtils.getPreference(BaseContext.getContext(),
                            "iotc_video_listen" + outer.cameraModel.getDevUid(), outer.listening);
                    outer.speaking = false;
                    outer.recording = false;
                    // The value is inverted because toggleListen flips it again. A saved true
                    // becomes false here, and toggleListen then turns listening on, with no toast
                    // while showToasts is false.
                    outer.listening = !outer.listening;
                    outer.showToasts = false;
                    outer.toggleListen();
                    outer.showToasts = true;
                }
            });
        }
    }

    /**
     * 抓拍完成后提示保存路径
     */
    @Override
    public void onSwitch(boolean mute) {
        // Acts only when mute is true and a capture path is pending. The path is cleared after the
        // toast, so a repeat call does nothing.
        if (mute && !TextUtils.isEmpty(outer.capturePath)) {
            if (outer.isDetached()) {
                return;
            }

            outer.playShutterSound();

            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(value -> {
                        outer.showShortToast("抓拍成功" + outer.capturePath);
                        outer.capturePath = "";
                    })
                    .doOnError(Throwable::printStackTrace)
                    .subscribe();
        }
    }

    void handlePlayStatus(Integer state) {
        outer.onConnectionState(state);
    }

    void updateProgress(int state) {
        outer.onConnectionState(state);
    }

    /**
     * 按视频宽高比调整播放区域高度; a container not measured yet (width 0) takes fallbackWidth.
     */
    void applyLayoutSize(int width, int height, int measuredWidth, int fallbackWidth) {
        ViewGroup.LayoutParams layoutParams = outer.videoLayout.getLayoutParams();
        if (measuredWidth <= 0) {
            measuredWidth = fallbackWidth;
        }
        if (measuredWidth != width) {
            // Uses the same sizing as onProgress, without the toolbar, preset and listen side
            // effects.
            layoutParams.height = (int) ((float) (height * measuredWidth) / width);
        } else {
            layoutParams.height = height;
        }
        outer.videoLayout.setLayoutParams(layoutParams);
        if (!DisplayUtils.isLandscape()) {
            outer.savedWidth = measuredWidth;
            outer.savedHeight = layoutParams.height;
        }
    }
}
