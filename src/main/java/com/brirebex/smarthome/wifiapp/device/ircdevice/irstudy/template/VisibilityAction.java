/*
 * Runs when the finish callback reports true and the parent fragment has a view. It subscribes to
 * that view's global layout events, ends the subscription on pause, delays each event by 120 ms,
 * takes at most five, and hands them to ResultAction on the main thread. The subscription is
 * stored on the child so ResultAction can cancel it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

final class VisibilityAction implements Action1<Boolean> {
    private final TemplateFragment.TemplateChildFragment fragment;

    private VisibilityAction(TemplateFragment.TemplateChildFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Boolean> create(TemplateFragment.TemplateChildFragment fragment) {
        return new VisibilityAction(fragment);
    }

    public void call(Boolean visible) {
        if (visible && this.fragment.getParentFragment() != null) {
            View view1 = this.fragment.getParentFragment().getView();
            if (view1 != null) {
                this.fragment.pendingSubscription = com.jakewharton.rxbinding.view.RxView.globalLayouts(view1).compose(this.fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.PAUSE)).delay(120L, TimeUnit.MILLISECONDS).take(5).observeOn(AndroidSchedulers.mainThread()).subscribe(ResultAction.create(this.fragment), PrintErrorAction.getInstance());
            }
        }
    }
}
