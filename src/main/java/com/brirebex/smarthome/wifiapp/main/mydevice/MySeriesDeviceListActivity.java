/*
 * Opens a screen that hosts one device-list fragment, filtered by device series or by zone. The
 * start method packs the title, series name and zone text into the intent. onCreate reads them
 * back and picks the fragment variant. The activity is registered on the event bus between
 * onCreate and onDestroy so that a zone change closes it.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.ZoneChangeEvent;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.wifiapp.R;

public class MySeriesDeviceListActivity extends BaseActivity {

    /**
     * 启动本页
     */
    public static void start(Context context, String title, DeviceSeries deviceSeries, String zone,
                             boolean showZone) {
        // A null context cannot start an activity, so the call is silently dropped.
        if (context == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (deviceSeries != null) {
            // The enum is stored by name and rebuilt with valueOf in readIntentExtras. Null series
            // or zone are simply left out of the bundle.
            bundle.putString("deviceSeries", deviceSeries.name());
        }
        if (zone != null) {
            bundle.putString("zoneText", zone);
        }
        Intent intent = new Intent(context, MySeriesDeviceListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private String title;
    private DeviceSeries deviceSeries;
    private String zoneText;

    /**
     * 区域变化, 则本界面也结束
     */
    @Subscribe
    public void onEvent(ZoneChangeEvent event) {
        // Closes this screen on any zone change, whatever the event carries.
        this.finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("title");
                String deviceSeriesText = bundle.getString("deviceSeries");
                zoneText = bundle.getString("zoneText");

                // A missing or empty name means no series filter.
                if (TextUtils.isEmpty(deviceSeriesText)) {
                    deviceSeries = null;
                }else {
                    try {
                        // valueOf throws for a name with no matching constant. The catch turns
                        // that into a null series instead of crashing.
                        deviceSeries = DeviceSeries.valueOf(deviceSeriesText);
                    } catch (Exception e) {
                        deviceSeries = null;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        setContentView(R.layout.activity_my_series_device_list);

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MyDeviceFragment fragment;
        // The zone variant is used only when there is no series and a zone is present. For
        // example, series null with zone "Kitchen" gives the zone list, while a series with a zone
        // gives the series list and ignores the zone.
        if (deviceSeries == null && zoneText != null) {
            fragment = MyDeviceFragment.newZoneInstance(title, true, zoneText);
        }else {
            fragment = MyDeviceFragment.newInstance(title, deviceSeries, true);
        }
        // The fragment is built on every create but added only on the first. After recreation the
        // fragment manager restores the earlier one, and the new instance is discarded.
        if (savedInstanceState == null) {
            transaction.add(R.id.myFragmet, fragment);
            transaction.commit();
        }

        // This registration lets onEvent receive ZoneChangeEvent. onDestroy removes it.
        RxBusHelper.register2(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusHelper.unregister2(this);
    }
}
