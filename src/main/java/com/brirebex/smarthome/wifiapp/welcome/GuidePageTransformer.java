/*
 * Sets each page's alpha from its position relative to the centre, so neighbouring pages
 * cross-fade during a swipe.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Guide page transition: the page that leaves fades out while the next one fades in.
 */
class GuidePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            // Example: at position -0.25 the page is a quarter of the way off-screen and gets
            // alpha 0.75; its neighbour at 0.75 gets 0.25.
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
