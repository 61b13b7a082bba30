/*
 * Delayed main-thread task created by MainActivity.initViewPager. It fills the empty pager with
 * the three tab fragments, then opens page 1 and highlights its tab.
 */
package com.brirebex.smarthome.wifiapp.main;

import rx.functions.Action0;

final class PagerSetupAction implements Action0 {

    private final MainActivity      activity;
    private final MainPagerAdapter pagerAdapter;

    private PagerSetupAction(MainActivity activity, MainPagerAdapter pagerAdapter) {
        this.activity = activity;
        this.pagerAdapter = pagerAdapter;
    }

    public static Action0 create(MainActivity activity, MainPagerAdapter pagerAdapter) {
        return new PagerSetupAction(activity, pagerAdapter);
    }

    @Override
    public void call() {
        pagerAdapter.setFragments(MainTabs.createFragments());
        // Without this notification the pager would keep its count of 0 and show no pages.
        pagerAdapter.notifyDataSetChanged();
        // Jumps to the scene page without animation, then highlights that tab directly.
        activity.mViewPager.setCurrentItem(1, false);
        activity.selectTab(1);
    }
}
