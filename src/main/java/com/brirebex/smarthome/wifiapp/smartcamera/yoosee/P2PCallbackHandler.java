/*
 * Turns the P2P library's call callbacks into Intents on one PublishSubject, and updates the
 * call-state flags before each publish, so a subscriber that reads them sees the new state.
 * vAccept and vReject reset every flag at the start and end of a call, and the later callbacks
 * advance them. Whether a picture counts as live or playback depends on call order: a playback
 * position or status that arrives before vRetPlaySize marks it as playback.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import com.p2p.core.P2PInterface;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Receives the call callbacks of the P2P library, keeps the state of the current call and hands
 * each callback on as an intent whose "yoosee_type" tells it apart: 0 rejected ("reason_code"),
 * 1 accepted ("type_state"), 2 stream ready, 3 live picture shown, 4 playback picture shown,
 * 5 playback position ("length", "currentPos"), 6 playback state ("state", 1 paused, 2 playing).
 */
public class P2PCallbackHandler implements P2PInterface.IP2P {

    /**
     * True after the device refused or ended the call, until it accepts the next one.
     */
    public boolean rejected = true;
    /**
     * True once the device streams for the current call.
     */
    public boolean connectReady = false;
    /**
     * True between an accepted call and its first picture.
     */
    public boolean pending = false;
    /**
     * True once the current call reports a playback position, so its picture counts as playback.
     */
    private boolean playback = false;

    /**
     * A PublishSubject keeps no history: a subscriber sees only intents published after it
     * subscribed, so callbacks that fire earlier are lost to it.
     */
    private final PublishSubject<Intent> intentSubject = PublishSubject.create();

    public Observable<Intent> getIntentObservable() {
        // asObservable hides the subject, so subscribers cannot push intents of their own.
        return intentSubject.asObservable();
    }

    private Intent buildIntent(int type) {
        Intent intent = new Intent();
        intent.putExtra("yoosee_type", type);
        return intent;
    }

    @Override
    public void vAccept(String deviceId, int type, int state) {
        rejected = false;
        connectReady = false;
        pending = true;
        // Clearing playback here stops a previous call's playback callbacks from marking this
        // call's first picture as playback.
        playback = false;
        Intent intent = buildIntent(1);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type_state", new int[]{type, state});
        intentSubject.onNext(intent);
    }

    @Override
    public void vReject(String deviceId, int reason) {
        rejected = true;
        connectReady = false;
        pending = false;
        playback = false;
        Intent intent = buildIntent(0);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("reason_code", reason);
        intentSubject.onNext(intent);
    }

    @Override
    public void vConnectReady() {
        connectReady = true;
        intentSubject.onNext(buildIntent(2));
    }

    /**
     * The first picture of the call is on screen, at the given size.
     */
    public void vRetPlaySize(int width, int height) {
        pending = false;
        // Example: vRetPlayBackPos(60, 0) followed by vRetPlaySize(1280, 720) publishes type 4;
        // vRetPlaySize right after vAccept publishes type 3.
        Intent intent = buildIntent(playback ? 4 : 3);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intentSubject.onNext(intent);
    }

    public void vRetPlayBackPos(int length, int currentPos) {
        playback = true;
        Intent intent = buildIntent(5);
        intent.putExtra("length", length);
        intent.putExtra("currentPos", currentPos);
        intentSubject.onNext(intent);
    }

    public void vRetPlayBackStatus(int state) {
        playback = true;
        Intent intent = buildIntent(6);
        intent.putExtra("state", state);
        intentSubject.onNext(intent);
    }
}
