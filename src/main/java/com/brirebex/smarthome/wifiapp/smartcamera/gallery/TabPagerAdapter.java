/*
 * Supplies a ViewPager with the fragment list given at construction and optional tab titles set
 * later. A null fragment list counts as zero pages.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brirebex.smarthome.base.util.CollectionUtils;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<CharSequence> titles;

    public void setTitles(List<CharSequence> titles) {
        this.titles = titles;
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when there is exactly one per fragment; otherwise every page gets
        // the FragmentPagerAdapter default. For example, three fragments with two titles show no
        // custom title at all.
        if (CollectionUtils.isEmpty(titles) || titles.size() != getCount())
            return super.getPageTitle(position);
        else
            return titles.get(position);

    }
}
