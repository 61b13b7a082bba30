/*
 * Music control screen for a voice device named by uuid. It has history and favourites tabs in a
 * ViewPager, a panel showing the current song, and play, collect and next buttons. onCreate
 * finishes early without device info. Otherwise it builds the tabs, registers on RxBus and sends
 * an initial control. Each button becomes a VoiceMusicCtrl sent as a "ctrl_music" command through
 * controlDevice. The current song comes back as a "cur_music" push: onEvent filters it by feed id
 * and showCurItem stores it in curItem, which togglePlay and toggleCollect then read.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCtrl;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCurItem;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceMusicActivity extends BaseActivity {

    /**
     * Returns false and starts nothing unless context is an Activity and uuid is non-empty.
     */
    public static boolean start(Context context, String uuid) {
        if (context != null && context instanceof Activity && !TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(context, VoiceMusicActivity.class);
            intent.putExtra("uuid", uuid);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.historyTitleTv)
    TextView historyTitleTv;

    @BindView(R.id.collectTitleTv)
    TextView collectTitleTv;


    @BindView(R.id.curNameTv)
    TextView curNameTv;

    @BindView(R.id.curTimeTv)
    TextView curTimeTv;

    @BindView(R.id.collectBtn)
    Button collectBtn;

    @BindView(R.id.playBtn)
    Button playBtn;

    String uuid;//设备uuid

    /**
     * Null until the first "cur_music" push is shown. Play taps do nothing until then, and collect
     * taps send id 0.
     */
    private VoiceMusicCurItem curItem;

    DeviceUUIDInfo deviceUuidInfo;

    /**
     * Returns true only when the extras carry a uuid that getCvaManager() resolves to device info.
     * uuid is assigned even when the lookup fails.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                uuid = extras.getString("uuid");
                deviceUuidInfo = getCvaManager().getDeviceUUIDInfo(uuid);
                if (deviceUuidInfo != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes before setContentView, so no views are bound and nothing is sent when the
        // device is unknown.
        if (!readIntentExtras()) {

            finish();
            return;
        }

        this.setContentView(R.layout.activity_voice_music);
        ButterKnife.bind(this);

        setupViewPager();
        // The current song arrives as a "cur_music" push, handled by onEvent.
        RxBusHelper.register2(this);

        // RxBus registration happens just before this first command, so a push that answers it is
        // not missed.
        sendControl(new VoiceMusicCtrl(0, 0));


    }


    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    private void setupViewPager() {


        //tabs
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mainPagerAdapter.setFragments(getTabFragments());
        mainPagerAdapter.setTitles(getTabTitles());
        viewPager.setAdapter(mainPagerAdapter);
        // updateTabs is called directly to colour the two titles for the starting page.
        viewPager.setCurrentItem(0);

        updateTabs(0);

        // A limit of 2 keeps both tab fragments alive while the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });

    }

    /**
     * Titles must be in the same order as getTabFragments: history at 0, favourites at 1.
     */
    private ArrayList<String> getTabTitles() {
        Resources resources = BaseContext.getResources2();
        ArrayList<String> titles = new ArrayList<>();
        titles.add(resources.getString(R.string.device_voice_music_title_history));
        titles.add(resources.getString(R.string.device_voice_music_title_collect));
        return titles;
    }

    private ArrayList<Fragment> getTabFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(VoiceMusicHistoryFragment.newInstance(uuid));
        fragments.add(VoiceMusicCollectFragment.newInstance(uuid));
        return fragments;
    }

    /**
     * Page 0 colours the history title with the first colour and greys the other; page 1 swaps
     * them. Other positions change nothing.
     */
    public void updateTabs(int position) {
        switch (position) {
            case 0:
                historyTitleTv.setTextColor(Color.parseColor("#00A5C4"));
                collectTitleTv.setTextColor(Color.parseColor("#CCCCCC"));
                break;
            case 1:
                historyTitleTv.setTextColor(Color.parseColor("#CCCCCC"));
                collectTitleTv.setTextColor(Color.parseColor("#00A5C4"));
                break;
        }
    }

    @OnClick({R.id.historyTitleTv, R.id.collectTitleTv,
            R.id.playBtn, R.id.collectBtn, R.id.nextBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Title taps colour the tabs at once; the page-change listener calls updateTabs again
            // with the same position, which only sets the same colours.
            case R.id.historyTitleTv:
                viewPager.setCurrentItem(0, true);
                updateTabs(0);
                break;
            case R.id.collectTitleTv:
                viewPager.setCurrentItem(1, true);
                updateTabs(1);
                break;

            case R.id.playBtn:
                togglePlay();
                break;

            case R.id.collectBtn:
                toggleCollect();
                break;
            // nextBtn has no field; it exists only as a click target.
            case R.id.nextBtn:
                sendNext();
                break;

        }
    }

    private void sendControl(VoiceMusicCtrl ctrl) {
        // Without device info, or with an empty access token, nothing is sent and nothing is
        // reported.
        if (!(deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null)) {
            return;
        }
        long feedId = deviceUuidInfo.deviceInfo.feedId();

        String accessToken = getUserManager().getService().getToken();

        if (!TextUtils.isEmpty(accessToken)) {
            List<DeviceControlRequest.Command> commandList = new ArrayList<>();
            commandList.add(new DeviceControlRequest.Command("ctrl_music", GsonUtils.toJson2(ctrl)));
            // One request carries a single command whose value is the control serialized to JSON.
            DeviceControlRequest deviceControlRequest = new DeviceControlRequest(String.valueOf(0), feedId, commandList);
            Log.e("VoiceMusicHistory", "request:" + deviceControlRequest);
            // The call runs on the io scheduler and its result is handled on the main thread.
            // bindToLifecycle() ties the subscription to this activity's lifecycle.
            getDeviceManager().getStatsApi().controlDevice(accessToken, deviceControlRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(VoiceMusicActivity::onControlResponse, VoiceMusicActivity::onControlError);
        }
    }

    /**
     * Only logs. The buttons and current song change only when the "cur_music" push arrives, not
     * from this response.
     */
    static void onControlResponse(DeviceControlResponse response) {
        Log.e("VoiceMusicHistory", "response:" + response);
        if (!response.isSuccess()) {
        }
    }

    /**
     * Failures are logged only; the user sees no error.
     */
    static void onControlError(Throwable throwable) {
        Log.e("VoiceMusicHistory", "", throwable);
    }

    private void sendNext() {
        // Next always sends id 0 with 3, whatever the current item is.
        sendControl(new VoiceMusicCtrl(0, 3));
    }

    private void toggleCollect() {
        // With no current item, id 0 is sent. Otherwise the second value follows curItem.collect:
        // 0 sends 5 (collect), anything else sends 6 (uncollect).
        if (curItem == null) {
            sendControl(new VoiceMusicCtrl(0, 5));
        } else {
            if (curItem.collect == 0) {
                sendControl(new VoiceMusicCtrl(curItem.id, 5));
            } else {
                sendControl(new VoiceMusicCtrl(curItem.id, 6));
            }
        }
    }

    private void togglePlay() {
        // Does nothing until a current item has arrived from the device. The second value follows
        // curItem.play: 0 sends 2 (play on), anything else sends 1 (pause).
        if (curItem != null) {
            if (curItem.play == 0) {
                sendControl(new VoiceMusicCtrl(curItem.id, 2));
            } else {
                sendControl(new VoiceMusicCtrl(curItem.id, 1));
            }
        }
    }

    /**
     * A null item is ignored and the last song stays shown. The labels use the same rule as the
     * toggles: with play == 1 the button reads "暂停", and the next tap sends (id, 1).
     */
    private void showCurItem(VoiceMusicCurItem item) {
        if (item != null) {
            curItem = item;

            curNameTv.setText(item.name);
            curTimeTv.setText(item.time);

            collectBtn.setText(item.collect == 0 ? "收藏" : "取消收藏");
            playBtn.setText(item.play == 0 ? "播放" : "暂停");
        }
    }


    @Subscribe
    public void onEvent(TransmissionStringMessage cmd) {
        Log.e("VoiceClockEdit", "message:" + cmd);
        if (!(deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null)) {
            return;
        }
        long feedId = deviceUuidInfo.deviceInfo.feedId();
        // Drops messages without device data, messages for another feed and messages without
        // streams. Only streams with id "cur_music" are read.
        if (cmd != null && cmd.data != null && cmd.data.device != null &&
                (feedId == cmd.data.device.feed_id) && cmd.data.streams != null) {
            int size = cmd.data.streams.size();
            for (int i = 0; i < size; i++) {
                TransmissionStringMessage.Streams str = cmd.data.streams.get(i);
                if (str != null && "cur_music".equals(str.stream_id) && str.datapoints != null) {
                    int sizeItem = str.datapoints.size();
                    for (int j = 0; j < sizeItem; j++) {
                        TransmissionStringMessage.Datapoints datapoints = str.datapoints.get(j);
                        // objectValue must already be a VoiceMusicCurItem; other values are
                        // skipped. Each match is shown in order, so the last datapoint in the
                        // message is the one left on screen.
                        if (datapoints != null && datapoints.objectValue != null &&
                                (datapoints.objectValue instanceof VoiceMusicCurItem)) {
                            VoiceMusicCurItem bean = (VoiceMusicCurItem) datapoints.objectValue;
                            showCurItem(bean);
                        }
                    }
                }
            }
        }

    }
}
