/*
 * The success side of the ad request: the activity and the two callbacks are captured at creation
 * and passed, with the ImgMsgResponse, to SplashActivity.handleAdResponse, which chooses whether
 * onAd or onFailed runs.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import com.brirebex.smarthome.base.entity.http.ImgMsgResponse;

import rx.functions.Action0;
import rx.functions.Action1;

final class AdSuccessAction implements Action1<ImgMsgResponse> {
    private final SplashActivity activity;
    private final Action1<String> onAd;
    private final Action0 onFailed;

    private AdSuccessAction(SplashActivity activity, Action1<String> onAd, Action0 onFailed) {
        this.activity = activity;
        this.onAd = onAd;
        this.onFailed = onFailed;
    }

    public static Action1<ImgMsgResponse> create(SplashActivity activity, Action1<String> onAd, Action0 onFailed) {
        return new AdSuccessAction(activity, onAd, onFailed);
    }

    @Override public void call(ImgMsgResponse response) {
        SplashActivity.handleAdResponse(this.activity, this.onAd, this.onFailed, response);
    }
}
