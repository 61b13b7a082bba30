/*
 * Shows the play history of one voice device. Tapping a row sends a ctrl_music command with code 4
 * for that item. Loading has two parts: requestHistoryList posts a music_history_list command
 * through the device control service, and the list itself is pushed later as a
 * TransmissionStringMessage on the RxBus. onEvent accepts that message only for this device's feed
 * id and the music_history_list stream. The refresh spinner stops when that list arrives, when the
 * reply reports failure, or when the request errors. deviceInfo, resolved in onCreate from the
 * uuid argument, controls whether any request or message is handled.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCtrl;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicHistoryItems;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicItem;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 语音音乐：历史列表
 */
public class VoiceMusicHistoryFragment extends BaseFragment {


    @BindView(R.id.historyRv)
    RecyclerView historyRv;
    @BindView(R.id.historySrl)
    SwipeRefreshLayout historySrl;

    String uuid;
    /**
     * If no device matches the uuid, this stays null and requests, commands and pushed messages
     * are all ignored.
     */
    DeviceUUIDInfo deviceInfo;

    /**
     * Built in onViewCreated, so both stay null while no view exists.
     */
    private SelectableList<VoiceMusicItem> itemAdapter;
    private SingleTypeAdapter<VoiceMusicItem> listAdapter;

    /**
     * The uuid is kept in the arguments Bundle, so it survives the system recreating the fragment
     * and is read again in onCreate.
     */
    public static VoiceMusicHistoryFragment newInstance(String uuid) {

        Bundle args = new Bundle();

        VoiceMusicHistoryFragment fragment = new VoiceMusicHistoryFragment();
        args.putString("uuid", uuid);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    /**
     * Returns true only when arguments exist and the session resolves the uuid to a device; the
     * caller does not use the result.
     */
    private boolean loadArguments() {
        boolean result = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            uuid = arguments.getString("uuid");
            deviceInfo = getSession().findDeviceByUuid(uuid);
            if (deviceInfo != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Registration lasts from onCreate to onDestroy, which is longer than the view exists, so
     * history messages may arrive while listAdapter or historySrl is still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
        //注册eventbus
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        //销毁eventbus
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voice_music_history, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A pull-to-refresh sends the history request again; the spinner is stopped by onEvent, by
        // a failed reply or by a request error.
        historySrl.setOnRefreshListener(() -> requestHistoryList());
        historySrl.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        itemAdapter = new SelectableList<>();
        listAdapter = new SingleTypeAdapter.SingleTypeBuilder<VoiceMusicItem>()  //构建器
                .setLayoutId(R.layout.device_voice_music_list_item)   //布局
                .setPresenter(itemAdapter)   //数据列表
                .build(VoiceMusicHistoryAddAction2.create());  //绑定数据

        //无数据时显示的空界面
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.fragment_musicpad_list_empty, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout.TRUE; the empty view fills its parent and is centered in it.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        emptyView.setLayoutParams(layoutParams);
        listAdapter.setEmptyStateShown(true);
        listAdapter.setEmptyView(emptyView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        historyRv.setLayoutManager(layoutManager);
        historyRv.setAdapter(listAdapter);

        // Only a tap listener is set here; this list has no long-press action.
        listAdapter.setItemClickListener(VoiceMusicHistoryItemAction.create(this));


        // The first request is sent after the adapter and spinner exist, so an early reply can be
        // displayed.
        requestHistoryList();
    }


    /**
     * Sends one ctrl_music command for this device's feed id, with musicCtrl converted to a string
     * by GsonUtils.toJson2 as the value.
     */
    private void sendControl(VoiceMusicCtrl musicCtrl) {
        if (deviceInfo == null || deviceInfo.deviceInfo == null) {
            return;
        }
        long feedId = deviceInfo.deviceInfo.feedId();
        String token = getApp().getToken();

        // An empty token means nothing is sent, and the caller is not told.
        if (!TextUtils.isEmpty(token)) {
            List<DeviceControlRequest.Command> data = new ArrayList<>();
            data.add(new DeviceControlRequest.Command("ctrl_music", GsonUtils.toJson2(musicCtrl)));
            DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), feedId, data);


            Log.e("VoiceMusicHistory", "request:" + request);
            // The work runs on the io scheduler and the callbacks on the main thread;
            // bindToLifecycle ties the subscription to this fragment.
            getDeviceManager().getDeviceSceneService().controlDevice(token, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(VoiceMusicHistoryResultAction.create(), VoiceMusicHistoryErrorAction.create());
        }
    }


    /**
     * 请求历史播放列表
     */
    final void requestHistoryList() {
        // If there is no device or no token the method returns quietly, and a spinner started by
        // pulling down keeps spinning.
        if (deviceInfo == null || deviceInfo.deviceInfo == null) {
            return;
        }
        long feedId = deviceInfo.deviceInfo.feedId();
        String token = getApp().getToken();

        if (!TextUtils.isEmpty(token)) {
            List<DeviceControlRequest.Command> data = new ArrayList<>();
            // The history itself is not in this call's reply; it is pushed afterwards on the
            // music_history_list stream.
            data.add(new DeviceControlRequest.Command("music_history_list", "1"));
            DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), feedId, data);

            Log.e("VoiceMusicHistory", "request:" + request);
            getDeviceManager().getDeviceSceneService().controlDevice(token, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(VoiceMusicHistoryDeviceAction.create(this), VoiceMusicHistoryErrorLogger.create(this));
        }
    }

    /**
     * 显示历史列表
     */
    private void showHistoryItems(VoiceMusicHistoryItems result) {
        // This can be called from onEvent before onViewCreated; the message is then dropped.
        if (listAdapter == null) {
            return;
        }
        // A missing result, a null list and an empty list all become setItems(null), so the
        // adapter sees a single no-data case.
        if (result == null
                || result.lists == null
                || result.lists.isEmpty()
                ) {
            listAdapter.setItems((List<VoiceMusicItem>)null);
        } else {
            listAdapter.setItems(result.lists);
        }
    }

    /**
     * 停止刷新
     */
    final void stopRefreshing() {
        // historySrl stays null until the view is bound; stopping earlier does nothing.
        if (historySrl != null) {
            historySrl.setRefreshing(false);
        }
    }



    /**
     * Every TransmissionStringMessage on the bus reaches this method, so it drops messages for
     * other devices and for streams other than music_history_list.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        Log.e("VoiceClockEdit", "message:" + message);

        if (deviceInfo == null || deviceInfo.deviceInfo == null) {
            return;
        }

        {
            long feedId = deviceInfo.deviceInfo.feedId();

            // The message must name this device; its feed_id has to equal deviceInfo's feedId.
            if (message != null && message.data != null
                    && message.data.device != null
                    && feedId == message.data.device.feed_id
                    ) {
                //添加数据
                if (message.data.streams != null) {
                    int strLen = message.data.streams.size();
                    for (int strIndex = 0; strIndex< strLen; strIndex++) {
                        TransmissionStringMessage.Streams streams = message.data.streams.get(strIndex);
                        if (streams != null) {
                            //音乐历史列表
                            if ("music_history_list".equals(streams.stream_id) && streams.datapoints != null) {
                                int datalen = streams.datapoints.size();
                                // Each VoiceMusicHistoryItems datapoint replaces the whole list
                                // and stops the spinner, so with three such datapoints in one
                                // message the third stays shown.
                                for (int dataIndex = 0; dataIndex< datalen; dataIndex++) {
                                    TransmissionStringMessage.Datapoints datapoints = streams.datapoints.get(dataIndex);
                                    if (datapoints != null) {
                                        Object object = datapoints.objectValue;
                                        if (object!= null && object instanceof VoiceMusicHistoryItems) {
                                            showHistoryItems((VoiceMusicHistoryItems)object);
                                            stopRefreshing();
                                        }
                                    }
                                }

                            }
                        }
                    }
                }


            }
        }
    }

    // The list binder, the list and command callbacks and the item callback in method form, as
    // the single-purpose action classes of this package call them.
    static void bindHistoryItem(ViewHolder holder, VoiceMusicItem item) {
        // Rows are numbered from one: adapter position 0 shows "1". For a null item the name and
        // time are not set.
        holder.setText(R.id.posTv, String.valueOf(holder.getItemPosition() + 1));
        if (item != null) {
            holder.setText(R.id.nameTv, item.name);
            holder.setText(R.id.timeTv, item.time);
        }
    }

    /**
     * Result of a play or collect command: only logged.
     */
    static void onHistoryResponse(DeviceControlResponse response) {
        Log.e("VoiceMusicHistory", "response:" + response);
    }

    static void logHistoryError(Throwable e) {
        Log.e("VoiceMusicHistory", "", e);
    }

    /**
     * Reply to the list request; the list itself arrives through onEvent.
     */
    final void onControlResult(DeviceControlResponse response) {
        // On success the spinner keeps running until onEvent delivers the history; a failed reply
        // stops it here.
        Log.e("VoiceMusicHistory", "response:" + response);
        if (!response.isSuccess()) {
            stopRefreshing();
        }
    }

    /**
     * Any error on the history request stops the spinner.
     */
    final void onHistoryError(Throwable e) {
        Log.e("VoiceMusicHistory", "", e);
        stopRefreshing();
    }

    final void onHistoryItemAction(ViewGroup parent, View itemView, VoiceMusicItem item, Integer position) {
        // A tap on a non-null item sends code 4 with its id through sendControl.
        if (item != null) {
            sendControl(new VoiceMusicCtrl(item.id, 4));
        }
    }
}
