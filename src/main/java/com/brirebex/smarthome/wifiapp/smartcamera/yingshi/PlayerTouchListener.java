/*
 * Decides whether pinch and drag gestures on a camera player view apply. For devices without zoom
 * support, it performs digital zoom by setting the player's display region. Player and device info
 * are read once when the Builder builds the listener, while the state is re-read on every gesture.
 * Zoom and drag require state 3. Zoom bookkeeping lives in currentZoom and zoomStart, and onEnd
 * clears tracking after each gesture.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.view.MotionEvent;

import com.brirebex.smarthome.wifiapp.smartcamera.event.FloatingTouchListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import rx.functions.Func0;

public class PlayerTouchListener extends CustomTouchListener {

    private EZPlayer player;
    private EZDeviceInfo deviceInfo;
    private PlayerSource playerSource;
    /**
     * Last ratio applied by setDisplayRegion; 1 means no region is set.
     */
    private float currentZoom = 1;//当前的放大倍数
    /**
     * Span at the start of the current zoom gesture, or 0 while none is tracked.
     */
    private float zoomStart = 0;//用来记录开始放大的倍数
    private FloatingTouchListener stateListener;


    private PlayerTouchListener() {
    }

    /**
     * Calls the getter once, so later changes behind it to the player or device info are not seen.
     * getState still goes through the source each time.
     */
    public PlayerTouchListener setSource(final Func0<PlayerSource> getter) {
        this.playerSource = getter.call();
        if (playerSource != null) {
            this.player = playerSource.getPlayer();
            this.deviceInfo = playerSource.getDeviceInfo();
        }
        return this;
    }


    private int getState() {
        if (playerSource != null) {
            return playerSource.getState();
        }
        return 0;
    }

    @Override
    public boolean canZoom(float range) {
        return getState() == 3;
    }

    /**
     * Returns true only in state 3 with a player and device info present, for directions 0 to 3,
     * on a device that supports PTZ. Any other direction returns false.
     */
    @Override
    public boolean canDrag(int direction) {
        boolean canDrag = false;
        if (getState() == 3 && player != null && deviceInfo != null) {
            //各方向的拖动都需要设备支持云台
            if (direction == 0 || 1 == direction) {
                if (deviceInfo.isSupportPTZ()) {
                    canDrag = true;
                }
            } else if (2 == direction
                    || 3 == direction) {
                if (deviceInfo.isSupportPTZ()) {
                    canDrag = true;
                }
            }
        }
        return canDrag;
    }

    @Override
    public void onSingleClick() {

    }

    @Override
    public void onDoubleClick(MotionEvent e) {

    }

    /**
     * Zoom-capable devices only record the gesture start here. If a state listener is set, its
     * dragging is turned off until onEnd.
     */
    @Override
    public void onZoom(float s) {
        LogUtil.debugLog("YsPlayerTouchListener", "onZoom:" + s);
        if (player != null && deviceInfo != null && deviceInfo.isSupportZoom()) {
            startZoom(s);
        }
        if (stateListener != null) {
            stateListener.setDraggable(false); //禁止拖动
        }
    }

    @Override
    public void onZoomChange(float s, CustomRect srcRect, CustomRect curRect) {
        LogUtil.debugLog("YsPlayerTouchListener", "onZoomChange:" + s);
        // Digital zoom runs only when hardware zoom is unavailable or player or device info is
        // missing, and only in state 3. Scales just above 1 are raised to 1.1, so 1.05 becomes
        // 1.1, while 1.0 and 1.2 pass unchanged.
        if (player == null || deviceInfo == null || !deviceInfo.isSupportZoom()) {
            if (getState() == 3) {
                if (s > 1 && s < 1.1) {
                    s = 1.1f;
                }

                setDisplayRegion(s, srcRect, curRect);
            }
        }
    }

    @Override
    public void onDrag(int direction, float oldX, float oldY) {
        LogUtil.debugLog("YsPlayerTouchListener", "onDrag:" + direction);
        if (player != null) {
            handleDrag(direction, oldX, oldY);
        }
    }

    public void handleDrag(int direction, float oldX, float oldY) {

    }

    /**
     * Runs after every gesture. It calls setPaused(false), clears zoom tracking on zoom-capable
     * devices, and re-enables dragging on the state listener.
     */
    @Override
    public void onEnd(int direction) {
        LogUtil.debugLog("YsPlayerTouchListener", "onEnd:" + direction);

        if (player != null) {
            setPaused(false);
        }

        if (player != null && deviceInfo != null && deviceInfo.isSupportZoom()) {
            stopZoom();
        }

        if (stateListener != null) {
            stateListener.setDraggable(true); //允许拖动
        }
    }

    public void setPaused(boolean paused) {

    }

    /**
     * 电子放大 开始
     */
    private void startZoom(float eventSpan) {
        // If the new span and the stored start lie on opposite sides of 1.01, tracking restarts.
        // With zoomStart 1.5 and a span of 0.9, zoomStart is cleared and then set to 0.9. A span
        // of 0 never starts tracking.
        if (player != null) {
            boolean overZoomStart = (zoomStart > 1.01);
            boolean overEventSpan = (eventSpan > 1.01);

            if (zoomStart != 0 && overZoomStart != overEventSpan) {
                LogUtil.debugLog("YsPlayerTouchListener", "startZoom stop:" + zoomStart);
                zoomStart = 0;
            }

            if (eventSpan != 0 && zoomStart == 0) {
                //开始
                zoomStart = eventSpan;
                LogUtil.debugLog("YsPlayerTouchListener", "startZoom start:" + zoomStart);
            }

        }
    }


    /**
     * 电子放大 结束
     */
    private void stopZoom() {
        if (player != null) {
            if (zoomStart != 0) {
                LogUtil.debugLog("YsPlayerTouchListener", "stopZoom stop:" + zoomStart);
                zoomStart = 0;
            }
        }
    }

    private void setDisplayRegion(float radio, CustomRect srcRect, CustomRect curRect) {
        // A ratio of exactly 1 turns the region off, skipped when currentZoom is already 1. Any
        // other ratio applies srcRect and curRect on every call.
        if (radio == 1) {
            if (currentZoom == radio) {
                //倍数未变，不重复关闭
                return;
            }

            try {
                if (player != null) {
                    player.setDisplayRegion(false, null, null);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }

        } else {
            if (currentZoom == radio) {
                try {
                    if (player != null) {
                        player.setDisplayRegion(true, srcRect, curRect);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }

                return;
            }

            try {
                if (player != null) {
                    player.setDisplayRegion(true, srcRect, curRect);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }


        // Reached only on a changed ratio, so currentZoom follows the last ratio. SDK errors are
        // printed and still update it.
        currentZoom = radio;

    }


    /**
     * Supplies the player, device info and state. In the Builder, each method runs its getter on
     * every call.
     */
    interface PlayerSource {

        EZPlayer getPlayer();

        EZDeviceInfo getDeviceInfo();

        int getState();
    }

    /**
     * All three getters must be set before build. The player and device-info getters run inside
     * build. The state getter runs on each gesture and must not return null, since its value is
     * unboxed.
     */
    public static class Builder {
        Func0<EZPlayer> playerGetter;
        Func0<EZDeviceInfo> deviceInfoGetter;
        Func0<Integer> stateGetter;

        public Builder setPlayer(Func0<EZPlayer> playerGetter) {
            this.playerGetter = playerGetter;
            return this;
        }

        public Builder setState(Func0<Integer> stateGetter) {
            this.stateGetter = stateGetter;
            return this;
        }

        public Builder setDeviceInfo(Func0<EZDeviceInfo> deviceInfo) {
            this.deviceInfoGetter = deviceInfo;
            return this;
        }

        public PlayerTouchListener build() {
            return new PlayerTouchListener().setSource(new Func0<PlayerSource>() {
                @Override
                public PlayerSource call() {
                    return new PlayerSource() {

                        @Override
                        public EZPlayer getPlayer() {
                            return playerGetter.call();
                        }

                        @Override
                        public EZDeviceInfo getDeviceInfo() {
                            return deviceInfoGetter.call();
                        }

                        @Override
                        public int getState() {
                            return stateGetter.call();
                        }
                    };
                }
            });
        }
    }

}
