package com.brirebex.smarthome.wifiapp.share;

import android.support.design.widget.TabLayout;

import com.jakewharton.rxbinding.support.design.widget.TabLayoutSelectionEvent;

import rx.Observable;
import rx.android.MainThreadSubscription;

/**
 * The tab selection events of RxTabLayout.selectionEvents (the selected tab first, then each
 * selection, reselection and unselection), kept through addOnTabSelectedListener, so that the
 * listeners of setupWithViewPager stay.
 */
public final class TabSelectionEvents {

    private TabSelectionEvents() {
    }

    public static Observable<TabLayoutSelectionEvent> of(TabLayout view) {
        return Observable.create(subscriber -> {
            MainThreadSubscription.verifyMainThread();
            TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(TabLayoutSelectionEvent.create(view, TabLayoutSelectionEvent.Kind.SELECTED, tab));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(TabLayoutSelectionEvent.create(view, TabLayoutSelectionEvent.Kind.UNSELECTED, tab));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(TabLayoutSelectionEvent.create(view, TabLayoutSelectionEvent.Kind.RESELECTED, tab));
                    }
                }
            };
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    view.removeOnTabSelectedListener(listener);
                }
            });
            view.addOnTabSelectedListener(listener);
            int index = view.getSelectedTabPosition();
            if (index != -1) {
                subscriber.onNext(TabLayoutSelectionEvent.create(view, TabLayoutSelectionEvent.Kind.SELECTED, view.getTabAt(index)));
            }
        });
    }
}
