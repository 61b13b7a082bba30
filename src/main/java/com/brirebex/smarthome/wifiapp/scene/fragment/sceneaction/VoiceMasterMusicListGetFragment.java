/*
 * Lets the user pick a song from a voice device's music list and returns it to the calling
 * activity. Each page is requested by sending a fetchmusiclist1 command with the page number. The
 * reply to that command only reports success; the songs arrive as a TransmissionStringMessage on
 * RxBus, which parseMusicList decodes and onMusicListLoaded appends. page and reachedEnd are
 * shared by pull-to-refresh (restarts at page 0), the scroll listener (loads the next page) and
 * the error path (steps page back). Confirming a song sets the activity result and saves the
 * choice for the device.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.voice.VoiceMasterMusicInfo;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 语音大师音乐列表获取
 */
public class VoiceMasterMusicListGetFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LinearLayout loadingLayout;

    String deviceUuid;
    /**
     * Stays 0 when the session does not know the device. Every request is sent for this feed, and
     * parseMusicList only accepts reports for it.
     */
    long feedId;

    int page = 0;
    /**
     * Set once a page returns fewer than 10 songs; it stops scroll loading until refreshList
     * resets it.
     */
    boolean reachedEnd = false;

    /**
     * Taken from musicAdapter.getPresenter(), the SelectableList given when the adapter was built;
     * loaded songs are appended to it.
     */
    SelectableList<VoiceMasterMusicInfo> wrapperAdapter;
    SingleTypeAdapter<VoiceMasterMusicInfo> musicAdapter;
    Subscription timeoutSubscription;
    /**
     * Kept so that another tap while the dialog is showing does not open a second one.
     */
    AlertDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set and contain "uuid"; getArguments() returns null otherwise, and
        // this line throws.
        deviceUuid = getArguments().getString("uuid");
        DeviceUUIDInfo uuidInfo = getSession().getDeviceBySn(deviceUuid);
        if(uuidInfo != null){
            feedId = uuidInfo.deviceInfo.feedId();
        }
        RxBusHelper.register2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voicemaster_get_musiclist, container, false);
        // Fills the three @BindView fields through the generated binding; setupRecyclerView uses
        // them, so it must come after this call.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        musicAdapter = new SingleTypeAdapter.SingleTypeBuilder<VoiceMasterMusicInfo>()
                .setLayoutId(android.R.layout.simple_list_item_1)
                .setPresenter(new SelectableList<VoiceMasterMusicInfo>())
                .build(VoiceMasterMusicItemCallback.getInstance());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //下拉刷新
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(VoiceMasterRefreshListener.create(this));
        //刷新

        //上拉加载更多
        wrapperAdapter = musicAdapter.getPresenter();
        mRecyclerView.setAdapter(musicAdapter);
        musicAdapter.setItemClickListener(VoiceMasterMusicViewCallback.create(this));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only by checkLastItemVisible when scrolling stops; onScrolled does no
            // checking.
            boolean lastItemVisible = false;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
            // True when the last fully visible position is the final item; for example, 10 songs
            // with position 9 fully visible gives 9 + 1 == 10. With an empty list the layout
            // manager returns NO_POSITION (-1), so -1 + 1 == 0 also counts as the end.
            void checkLastItemVisible() {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int totalItemCount = wrapperAdapter.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisibleItem + 1 == totalItemCount) {
                    lastItemVisible = true;
                } else {
                    lastItemVisible = false;
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !reachedEnd) {
                    checkLastItemVisible();
                    if (lastItemVisible) {
                        // page is raised before the request so that loadPage asks for the next
                        // page; sendCommand's error handler lowers it again.
                        page++;
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadPage(page);
                    }
                }
            }
        });
        //上拉加载更多
    }

    static void bindMusicItem(ViewHolder holder, VoiceMasterMusicInfo info) {
        holder.setText(android.R.id.text1, info.songname);
    }

    /**
     * Resets paging, then clears the list and reloads page 0. It then replaces any pending timeout
     * with a new one that fires after 10000 ms.
     */
    static void refreshList(VoiceMasterMusicListGetFragment fragment) {
        fragment.page = 0;
        fragment.reachedEnd = false;
        fragment.loadPage(fragment.page);
        RxTasks.unsubscribeQuietly(fragment.timeoutSubscription);
        // 超时后停止刷新动画
        fragment.timeoutSubscription = RxTasks.runDelayed(10000L, VoiceMasterRefreshAction.create(fragment));
    }

    static void stopRefreshing(VoiceMasterMusicListGetFragment fragment) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The dialog's positive button is bound to this song.
     */
    static void onMusicItemClicked(VoiceMasterMusicListGetFragment fragment, ViewGroup group, View view,
            VoiceMasterMusicInfo info, Integer position) {
        if (fragment.confirmDialog == null || !fragment.confirmDialog.isShowing()) {
            fragment.confirmDialog = new AlertDialog.Builder(fragment.getActivity()).setTitle("选择音乐")
                    .setMessage("选取当前歌曲播放吗？")
                    .setPositiveButton("选择", VoiceMasterMusicClickListener.create(fragment, info)).setNegativeButton(R.string.cancel, null).show();
        }
    }

    /**
     * Result code -1 is Activity.RESULT_OK, and the extras carry musicitemid as a long plus
     * songname. finish() does not end this method, so the choice is still saved for deviceUuid
     * afterwards.
     */
    static void onMusicConfirmed(VoiceMasterMusicListGetFragment fragment, VoiceMasterMusicInfo info,
            DialogInterface dialog, int which) {
        long musicitemid = info.musicitemid;
        FragmentActivity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.putExtra("musicitemid", musicitemid);
        intent.putExtra("songname", info.songname);
        activity.setResult(-1, intent);
        activity.finish();
        SharedPreferenceHelper.getInstance().saveVoiceMasterMusic(fragment.deviceUuid, musicitemid, info.songname);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        page = 0;
        refreshLayout.setRefreshing(true);
        loadPage(page);
    }

    /**
     * Page 0 clears both the adapter and its presenter before the request. Later pages keep what
     * is already loaded, and new songs are appended when their message arrives.
     */
    final void loadPage(int page) {
        if(page == 0) {
            wrapperAdapter.clearItems();
            musicAdapter.clear();
        }
        sendCommand(VoiceMasterMusicCountFunc.create(page),
                VoiceMasterControlResponseAction.create(this));
    }

    /**
     * The page number travels as text, so page 2 becomes "2"; parseMusicList looks for the same
     * stream id in the device's report.
     */
    static DeviceControlRequest.Command createFetchCommand(int page) {
        return new DeviceControlRequest.Command("fetchmusiclist1", "" + page);
    }

    /**
     * Only failures are handled here: the message is shown when present, and the code and message
     * are logged. A success adds nothing, because the songs come later through onEvent.
     */
    static void onFetchResponse(VoiceMasterMusicListGetFragment fragment, DeviceControlResponse response) {
        if (!response.isSuccess()) {
            if (!TextUtils.isEmpty(response.msg)) {
                fragment.showToast(response.msg);
            }
            timber.log.Timber.e(response.code + "##" + response.msg);
        }
    }

    /**
     * Wraps the single command in a request for feedId, using the app token as user id. doOnNext
     * runs before onSuccessfulAction for each reply, and the subscription ends with the fragment.
     * On error the indicators stop and page steps back: a failed page 3 leaves page 2, so the next
     * scroll to the end asks for page 3 again, while page 0 stays 0.
     */
    private void sendCommand(Func0<DeviceControlRequest.Command> function
            , Action1<? super DeviceControlResponse> onSuccessfulAction) {
        String user_id = getApp().getToken();
        DeviceControlRequest.Command command = function.call();
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(command);
        DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), feedId, commandList);


        getDeviceManager().getDeviceSceneService().controlDevice(user_id, request)
                .compose(RxTasks.ioToMainTransformer())
                .compose(this.bindUntilDestroy2())
                .doOnNext(VoiceMasterControlCommandAction.create(this, command))
                .subscribe(onSuccessfulAction, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        logError(e);
                        refreshLayout.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                        if (page > 0) page--;
                    }
                });

    }

    /**
     * Only a successful reply records the command's stream and value in the session.
     */
    static void updateSession(VoiceMasterMusicListGetFragment fragment, DeviceControlRequest.Command command,
            DeviceControlResponse response) {
        if (response.isSuccess()) {
            fragment.getSession().onDeviceControlled(fragment.feedId, command.stream_id, command.current_value,
                    response);
        }
    }

    /**
     * Null or empty messages are not logged.
     */
    static void logError(Throwable e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            timber.log.Timber.e(e.getMessage());
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        if (event == null) return;
        Observable.just(event)
                .map(VoiceMasterMessageMapper.create(this))
                .doOnError(VoiceMasterLoadErrorAction.create(this))
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(VoiceMasterMusicListAction.create(this), VoiceMasterErrorPrintAction.getInstance());
    }

    static void onLoadError(VoiceMasterMusicListGetFragment fragment, Throwable e) {
        fragment.refreshLayout.setRefreshing(false);
    }

    /**
     * A null list means the message was not a music list for this feed, and nothing changes.
     * Otherwise the indicators stop and the songs are appended. A page of 10 or more songs keeps
     * loading open, while 7 songs, or 0, shows the no-more toast and sets reachedEnd.
     */
    static void onMusicListLoaded(VoiceMasterMusicListGetFragment fragment, List<VoiceMasterMusicInfo> list) {
        if (list == null) return;
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingLayout.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(list)) {
            timber.log.Timber.e("voiceMasterMusicInfos was null.");
        } else {
            fragment.wrapperAdapter.appendItems(list);
        }
        int size;
        if (list != null) {
            size = list.size();
        } else {
            size = 0;
        }
        timber.log.Timber.e(fragment.page + " ## voiceMasterMusicInfos ## " + size);
        // 不足一页时视为没有更多数据
        if (size != 0 && size >= 10) {
            fragment.reachedEnd = false;
        } else {
            fragment.showToast("没有更多了");
            fragment.reachedEnd = true;
        }
    }

    /**
     * Datapoints are keyed by their at value parsed as a long. A duplicate key keeps the later
     * list, and a non-numeric key throws NumberFormatException. objectValue is cast unchecked to a
     * song list.
     */
    private List<VoiceMasterMusicInfo> parseMusicList(TransmissionStringMessage event) {
        TransmissionStringMessage.Data data = event.secondParse().data;
        LongSparseArray<List<VoiceMasterMusicInfo>> musicListSparseArray = null;
        // Only state reports (code 103) for this feedId count. Others leave the result null, which
        // onMusicListLoaded ignores.
        if(data.code == TransmissionMessage.CODE_DEVICE_STATE_REPORT && data.device != null && data.device.feed_id == feedId) {
            List<TransmissionStringMessage.Streams> streams = data.streams;
            // A matching report without streams also yields null.
            if (CollectionUtils.isEmpty(streams)) return null;

            for(TransmissionStringMessage.Streams stream : streams) {
                if(TextUtils.equals(stream.stream_id, "fetchmusiclist1")) {
                    if (musicListSparseArray == null) musicListSparseArray = new LongSparseArray<>();
                    List<TransmissionStringMessage.Datapoints> datapointsList = stream.datapoints;
                    for(TransmissionStringMessage.Datapoints datapoints : datapointsList) {
                        musicListSparseArray.put(Long.parseLong(datapoints.at), (List<VoiceMasterMusicInfo>) datapoints.objectValue);
                    }
                }
            }
        }

        List<VoiceMasterMusicInfo> musicList = null;
        // A list is returned only when a fetchmusiclist1 stream was found; otherwise the result
        // is null.
        if(musicListSparseArray != null) {
            musicList = new ArrayList<>();
            // LongSparseArray keeps keys sorted in ascending order, so valueAt(0) is the list with
            // the smallest at value; datapoints at 5 and 3 return only the list stored under 3. An
            // empty page leaves an empty, non-null list, which onMusicListLoaded treats as the
            // end.
            List<VoiceMasterMusicInfo> page = musicListSparseArray.size() > 0 ? musicListSparseArray.valueAt(0) : null;
            if(CollectionUtils.isNotEmpty(page)) {
                musicList.addAll(page);
            }
        }
        return musicList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusHelper.unregister2(this);
    }

    /**
     * Static entry point to the private parseMusicList for code outside this class.
     */
    static List<VoiceMasterMusicInfo> parseMusicListOf(VoiceMasterMusicListGetFragment fragment,
            TransmissionStringMessage event) {
        return fragment.parseMusicList(event);
    }
}
