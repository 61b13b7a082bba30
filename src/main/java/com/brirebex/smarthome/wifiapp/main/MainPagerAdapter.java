/*
 * FragmentPagerAdapter for the home pager, backed by fragment and title lists set from outside.
 * While fragments is null the pager has zero pages; titles are used only when both lists are set
 * and equal in size.
 */
package com.brirebex.smarthome.wifiapp.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String>  titles;


    /**
     * Replacing the list does not refresh the pager; callers must call notifyDataSetChanged
     * afterwards.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }


    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        // Called only for positions below getCount, so a null list is never read here while the
        // count is 0.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If either list is null or the sizes differ, the default title from the superclass is
        // used instead.
        return fragments != null && titles != null && titles.size() == fragments.size() ? titles.get(position) : super.getPageTitle(position);
    }
}
