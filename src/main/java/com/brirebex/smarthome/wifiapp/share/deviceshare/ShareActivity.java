/*
 * Hosts a fixed tab strip over a pager whose fragments and titles come from MyCenterConfig. It
 * then checks for phone-state and contacts permissions: if both are held, it initializes the YsSdk
 * SDK and runs a BackgroundTask through an Rx chain; if not, it requests them and retries in the
 * EasyPermissions callback. The options menu opens AddShareActivity.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.task.BackgroundTask;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainPagerAdapter;
import com.brirebex.smarthome.wifiapp.main.mycenter.MyCenterConfig;
import com.brirebex.smarthome.yslibrary.YsSdkInit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.observers.Subscribers;

public class ShareActivity extends BaseActivity {


    MainPagerAdapter pagerAdapter;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout mTabs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        initViewPager();

    }


    private void initViewPager() {
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // The second argument keeps the tabs in sync with the adapter, so tabs appear once the
        // adapter is set below.
        mTabs.setupWithViewPager(viewPager, true);

        // Selection events arrive on the main thread but are ignored; errors are only printed.
        com.brirebex.smarthome.wifiapp.share.TabSelectionEvents.of(mTabs).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
        }, Throwable::printStackTrace);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(MyCenterConfig.createShareFragments());
        pagerAdapter.setTitles(MyCenterConfig.shareTabTitles());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps up to two pages on each side alive, so switching tabs does not recreate those
        // share fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });


        // Both permissions must be held before the SDK is set up; methodRequiresContactPermission
        // repeats the same check.
        final String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //初始化萤石SDK
            boolean isDebug = false;
            YsSdkInit.init(AppApplication.getInstance(), isDebug);
            // The task runs inside map, so it executes on the thread chosen by the RxTasks
            // transformer. The emitted 1 exists only because map needs a return value, and the
            // result is discarded.
            Observable.just(null).map(o -> {
                new BackgroundTask().execute((Action0) null);
                return 1;
            }).compose(RxTasks.ioToMainTransformer()).subscribe(Subscribers.empty());

        } else {
            // Request code 1001 ties the result to the @AfterPermissionGranted(1001) method below.
            EasyPermissions.requestPermissions(this,
                    getString(R.string.show_pers_reqcontact),
                    1001, perms);
        }

    }


    @AfterPermissionGranted(1001)
    private void methodRequiresContactPermission() {
        final String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //初始化萤石SDK
            boolean isDebug = false;
            YsSdkInit.init(AppApplication.getInstance(), isDebug);
            Observable.just(null).map(o -> {
                new BackgroundTask().execute((Action0) null);
                return 1;
            }).compose(RxTasks.ioToMainTransformer()).subscribe(Subscribers.empty());

        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.show_pers_reqcontact),
                    1001, perms);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu_sharedevice, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share_device: {//添加共享设备

                AddShareActivity.start(this);
            }
            break;
        }
        // The super call runs for every item, including share_device after AddShareActivity
        // starts.
        return super.onOptionsItemSelected(item);
    }
}
