package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.brirebex.smarthome.wifiapp.share.TabSelectionEvents;
import com.jakewharton.rxbinding.support.design.widget.TabLayoutSelectionEvent;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainPagerAdapter;
import com.brirebex.smarthome.wifiapp.main.mycenter.MyCenterConfig;

import java.util.ArrayList;

/**
 * 情景分享：我分享的情景与分享给我的情景两个标签页
 */
public class SceneShareActivity extends BaseActivity {

    ViewPager viewPager;

    TabLayout mTabs;

    MainPagerAdapter pagerAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SceneShareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabs = (TabLayout) findViewById(R.id.tabs);

        mTabs.setTabMode(TabLayout.MODE_FIXED);
        mTabs.setupWithViewPager(viewPager, true);

        ArrayList<String> titles = MyCenterConfig.shareTabTitles();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(SceneMysharedFragment.newInstance(titles.get(0)));
        fragments.add(BeSharedSceneFragment.setupAdapter());

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);

        // Only selections count; re-selecting or leaving a tab changes nothing.
        TabSelectionEvents.of(mTabs)
                .filter(ShareActivityStatusFunc.instance())
                .compose(this.bindUntilDestroy2())
                .subscribe(ShareActivityAction.instance(), ShareActivityErrorAction.instance());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Sharing a scene is offered on the tab of my shared scenes only.
        if (viewPager == null || viewPager.getCurrentItem() == 0) {
            MenuItem item = menu.add(Menu.NONE, 1, 100, "分享情景");
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            SceneShareAddActivity.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A newly selected tab rebuilds the menu of the screen that holds the tabs.
     */
    static void handleAction(TabLayoutSelectionEvent event) {
        Context context = event.view().getContext();
        if (context instanceof SceneShareActivity) {
            ((SceneShareActivity) context).invalidateOptionsMenu();
        }
    }

    /**
     * True for the event of a tab becoming selected.
     */
    static Object buildStatus(Object event) {
        return event instanceof TabLayoutSelectionEvent
                && ((TabLayoutSelectionEvent) event).kind() == TabLayoutSelectionEvent.Kind.SELECTED;
    }

    /**
     * The title of the tab an event is about.
     */
    static Object buildTitle(Object event) {
        if (event instanceof TabLayoutSelectionEvent) {
            return ((TabLayoutSelectionEvent) event).tab().getText();
        }
        return null;
    }
}
