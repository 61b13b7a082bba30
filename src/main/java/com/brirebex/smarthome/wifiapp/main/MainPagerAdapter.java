package com.brirebex.smarthome.wifiapp.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.t;
import android.support.v4.app.x;

import java.util.ArrayList;

public class MainPagerAdapter extends x {

    private ArrayList<Fragment> fragments;
    private ArrayList<String>  titles;


    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }


    public MainPagerAdapter(t fm) {
        super(fm);
    }


    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        // Reports zero pages while fragments is unset, so the pager can hold this adapter before
        // its fragments exist.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence c(int position) {
        // Uses its own title only when both lists are set and equal in size; otherwise defers to
        // the parent.
        return fragments != null && titles != null && titles.size() == fragments.size() ? titles.get(position) : super.c(position);
    }
}
