/*
 * Builds the home screen's fixed tab content: three titles from string resources, and one fragment
 * per title. The order is device, scene, center, which matches indexes 0, 1 and 2 in MainActivity.
 */
package com.brirebex.smarthome.wifiapp.main;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.MyCenterFragment;
import com.brirebex.smarthome.wifiapp.main.mydevice.MyDeviceFragment;
import com.brirebex.smarthome.wifiapp.main.myscene.MySceneFragment;

import java.util.ArrayList;
import java.util.List;

public class MainTabs {

    public static ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        // Titles are rebuilt here so each fragment receives the same text shown for its tab.
        List<String> list_titles = createTitles();

        fragments.add(MyDeviceFragment.newInstance(list_titles.get(0)));
        fragments.add(MySceneFragment.newInstance(list_titles.get(1)));
        fragments.add(MyCenterFragment.newInstance(list_titles.get(2)));

        return fragments;
    }

    public static ArrayList<String> createTitles() {
        // Resources come from BaseContext, so no Context argument is needed.
        Resources res = BaseContext.getResources2();
        ArrayList<String> titles = new ArrayList<>();
        titles.add(res.getString(R.string.main_menu_mydevice));
        titles.add(res.getString(R.string.main_menu_intelligencescene));
        titles.add(res.getString(R.string.main_menu_mycenter));
        return titles;
    }
}
