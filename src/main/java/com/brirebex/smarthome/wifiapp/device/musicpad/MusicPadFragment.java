/*
 * Shows a music device's song list and a disc image that reflects the device's play state, and
 * sends play, pause and volume commands through the injected presenter. Play status, volume,
 * maximum volume and the current track arrive as bus messages filtered by feed id.
 * refreshPlayState then redraws the disc and flags the playing row in musicList, the list the
 * adapter displays. The song list comes from the local music store, or from a download requested
 * from the device when the marker saved by showArtist differs from the value passed to showAlbum
 * or the store has no rows. showSongName parses the downloaded list and writes it back into the
 * store, and hardware key presses are routed to volumeUp and volumeDown from onCreate until
 * onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.api.ws.model.message.value.SongValue;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.db.dao.MusicDao;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.model.MusicItem;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.widget.MarqueeTextView;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;
import com.brirebex.smarthome.wifiapp.device.KeyEventHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 音乐盘界面
 */
public class MusicPadFragment extends DeviceSetTimerFragment implements TimeFormatter.PadFragmentView {
    /**
     * Read from the arguments in onViewCreated; bus messages whose feed id differs from this value
     * are ignored.
     */
    public long feedId;
    public String uuid;
    public String deviceId;
    /**
     * Loaded once in loadRotateAnimation and reused for every start; null until then.
     */
    private Animation rotateAnimation;
    private MusicDao musicStore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.musicstatebgIV)
    ImageView musicstatebgIV;
    @BindView(R.id.musicstateIV)
    ImageView musicstateIV;
    @BindView(R.id.textbgIV)
    ImageView textbgIV;
    /**
     * Last play status reported by the device, -1 until a message arrives; values 1 and 2 are both
     * treated as playing and anything else as stopped.
     */
    private int playStatus = -1;
    private SongValue.TrackInfo currentTrack;
    /**
     * Id of the device's current track, -1 while unknown; a disc tap only sends play once this is
     * set.
     */
    int currentSongId = -1;
    private static final String TAG = "MusicPadFragment";
    /**
     * Holds the store query started in showAlbum so its own callback can cancel it after the first
     * result.
     */
    Subscription subscription;
    /**
     * Rows shown by the adapter; showSongName swaps in a new instance, while the store paths
     * refill the existing one in place.
     */
    List<MusicInfo> musicList;
    private SelectableList<MusicInfo> itemHolder;
    SingleTypeAdapter<MusicInfo> adapter;
    /**
     * Starts from the saved preference, -1 when none was saved, and is overwritten by each song
     * message.
     */
    private int volume;//当前音量大小
    private int maxVolume;//最大音量
    @Inject
    MusicPadPresenter presenter;
    String playKey;
    int selectedPosition;
    long playPosition = 0;

    /**
     * Packs the three ids as fragment arguments; the keys, including the lower-case "deviceid",
     * must match the ones onViewCreated reads back.
     */
    public static MusicPadFragment newInstance(long feedId, String uuid, String deviceId) {
        Bundle extras = new Bundle();
        extras.putLong("feedId", feedId);
        extras.putString("uuid", uuid);
        extras.putString("deviceid", deviceId);
        MusicPadFragment fragment = new MusicPadFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String devUuid) {
        // Builds the component with a module holding this view and the feed and device ids, which
        // injects the presenter field; that same presenter is returned as the timer data source,
        // so presenter stays null until this method has run.
        DaggerMusicPadComponent.builder().setAppComponent(getHome()).setPresenterModule(new MusicPadPlayViewModule(this, feedId, devUuid)).build().inject(this);
        return presenter;
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {

    }

    @Override
    public void updateStream(String s, String s1) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_musicpad, container, false);
        // Binding here fills the view fields that onViewCreated and the play-state methods use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister2 in onDestroy, so onEvent receives messages for the fragment's
        // whole lifetime, not only while it is visible.
        RxBusHelper.register2(this);
        installKeyListener();
        // Volume values saved by onEvent are restored so the volume keys work before the first
        // device message; -1 means nothing was saved, which makes volumeUp and volumeDown do
        // nothing.
        volume = (int) SpUtils.getPreference(getActivity(), "currentVolume", -1);
        maxVolume = (int) SpUtils.getPreference(getActivity(), "maxVolume", -1);
    }

    /**
     * Installs a key listener on the host activity, which must implement
     * KeyEventHandler.
     */
    private void installKeyListener() {
        FragmentActivity activity = getActivity();
        // Keys can only be forwarded by a host implementing KeyEventHandler; for any other host,
        // or before the fragment is attached, nothing is installed.
        if (activity != null && activity instanceof KeyEventHandler) {
            ((KeyEventHandler) activity).setKeyListener(new KeyEventHandler() {
                @Override
                public void setKeyListener(KeyEventHandler listener) {
                }

                @Override
                public boolean onKey(int keyCode, KeyEvent event) {
                    // Returning true consumes the key: code 24 goes to volumeUp, 25 to volumeDown,
                    // 164 is swallowed with no action, and every other key is left for the
                    // activity.
                    switch (keyCode) {
                        case 24:
                            volumeUp();
                            return true;
                        case 25:
                            volumeDown();
                            return true;
                        case 164:
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }
    }

    /**
     * Removes the key listener, so volume keys go back to their normal behaviour.
     */
    private void removeKeyListener() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof KeyEventHandler) {
            ((KeyEventHandler) activity).setKeyListener(null);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate set up, in reverse order.
        removeKeyListener();
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, in addition to the call in onViewCreated, so the song state is
        // requested again whenever the fragment returns to the foreground.
        presenter.getSong();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The session store caches the song list per device uuid; showSongName writes it and
        // showAlbum reads it.
        musicStore = AppApplication.getInstance().getSessionDao();
        presenter.startMusic();
        presenter.getSong();
        // The adapter is built over this list instance, so in-place changes followed by
        // notifyDataSetChanged are enough to redraw.
        musicList = new ArrayList<>();
        itemHolder = new SelectableList<>();

        adapter = new SingleTypeAdapter.SingleTypeBuilder<MusicInfo>()
                .setLayoutId(R.layout.fragment_musicpad_list_item)
                .setItems(musicList)
                .setPresenter(itemHolder)
                .build(FragmentMusicInfoAction.instance());

        adapter.setItemClickListener(FragmentItemAction.create(this));

        View musicPadEmptyView = getActivity().getLayoutInflater().inflate(R.layout.fragment_musicpad_list_empty, null);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        musicPadEmptyView.setLayoutParams(rllp);

        adapter.setEmptyStateShown(true);
        adapter.setEmptyView(musicPadEmptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        deviceId = getArguments().getString("deviceid");
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        // checkMusic is only sent when a device id was passed to newInstance.
        if (deviceId != null) {
            presenter.checkMusic(deviceId);
        }

        // Loaded last; until then startDiscRotation and stopDiscRotation only swap the icon, since
        // both check rotateAnimation for null.
        loadRotateAnimation();

    }

    /**
     * 获取接收状态信息
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage map) {
        Log.e(TAG, "message:" + map);
        // Only messages for this fragment's feed are handled; the nested loops look for the first
        // SongValue datapoint inside a stream whose id is SongValue.STREAM_ID.
        if (map != null
                && map.data != null && map.data.device != null && feedId == map.data.device.feed_id) {
            if (map.data.streams != null) {
                int size = map.data.streams.size();
                for (int i = 0; i < size; i++) {
                    TransmissionStringMessage.Streams streams = map.data.streams.get(i);
                    if (streams != null) {
                        String streamId = streams.stream_id;
                        if (SongValue.STREAM_ID.equals(streamId) && streams.datapoints != null) {//获取播放的内容
                            int sizeData = streams.datapoints.size();
                            for (int i1 = 0; i1 < sizeData; i1++) {
                                TransmissionStringMessage.Datapoints datapoints = streams.datapoints.get(i1);
                                if (datapoints != null) {
                                    Object type_value = datapoints.objectValue;
                                    if (type_value != null) {
                                        if (type_value instanceof SongValue) {
                                            SongValue songValue = (SongValue) type_value;
                                            // Status, volume and maximum are taken from the
                                            // message, and both volume values are saved so a later
                                            // onCreate starts from them.
                                            playStatus = songValue.currentStatus;
                                            volume = songValue.currentVolume;
                                            maxVolume = songValue.maxVolume;
                                            SpUtils.putPreference(getActivity(), "currentVolume", volume);
                                            SpUtils.putPreference(getActivity(),"maxVolume",maxVolume);

                                            // Kept for refreshPlayState, which matches it against
                                            // the rows by id.
                                            currentTrack = songValue.trackInfo;
                                            currentSongId = currentTrack.id;
                                            refreshPlayState();
                                            // Stops at the first song value; any further streams
                                            // or datapoints in the same message are ignored.
                                            return;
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

    /**
     * Lowers the local volume by one and sends it, only while above zero; at 0, or at -1 when
     * unknown, nothing is sent. Example: volume 3 sends 2.
     */
    public void volumeDown() {   // 减
        if (volume > 0) {
            volume--;
            presenter.changeVoice(volume);
        }
    }

    /**
     * Raises the volume by one up to maxVolume and sends the new level; -1 means no level is known
     * yet and blocks it. Example: volume 14 with maxVolume 15 sends 15, and a further press sends
     * nothing.
     */
    public void volumeUp() {      // 加
        if (volume != -1) {
            if (volume < maxVolume) {
                volume++;
                presenter.changeVoice(volume);
            }
        }

    }

    /**
     * 刷新播放状态
     */
    private void refreshPlayState() {
        // The disc background follows the song id, then the icon and the spin follow the status.
        isSyncEditable(currentSongId);
        if (playStatus == 2 || playStatus == 1) {
            startDiscRotation();
        } else {
            stopDiscRotation();
        }
        if (currentTrack != null && musicList != null) {
            // Sets the flag on rows whose id equals the current track's and clears it on all
            // others, then redraws every row, since the previously playing row changed too.
            for (int i = 0; i < musicList.size(); i++) {
                if (musicList.get(i).id == currentTrack.id) {
                    musicList.get(i).setPlaying(true);
                } else {
                    musicList.get(i).setPlaying(false);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 加载音乐播放图片的动画
     */
    public void loadRotateAnimation() {
        // A linear interpolator keeps the rotation speed constant instead of easing in and out on
        // each cycle.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
    }

    /**
     * Shows the play icon and spins the background; calling it while already spinning restarts the
     * animation.
     */
    public void startDiscRotation() {
        musicstateIV.setImageResource(R.drawable.musicpad_state_play);
        if (rotateAnimation != null) {
            musicstatebgIV.startAnimation(rotateAnimation);
        }
    }

    public void stopDiscRotation() {
        musicstateIV.setImageResource(R.drawable.musicpad_state_pause);
        if (rotateAnimation != null) {
            musicstatebgIV.clearAnimation();
        }
    }

    @OnClick({R.id.musicstatebgIV, R.id.top_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.musicstatebgIV:
                // The disc works as a toggle: status 1 or 2 sends pause, otherwise play is sent
                // for the current song id, and nothing happens while that id is still -1.
                if (playStatus == 2 || playStatus == 1) {
                    presenter.pauseMusic();
                } else {
                    if (currentSongId != -1) {
                        presenter.playMusic(currentSongId + "");
                    }
                }
                break;
            case R.id.top_layout:
                // The header opens the full player with the feed id, device uuid, play key,
                // position and current song id.
                MusicPadPlayActivity.start(getActivity(), feedId, uuid, playKey, playPosition, currentSongId);
                break;
        }
    }

    @Override
    public void showSongName(String songName) {
        if (songName != null) {
            // The JSON text is parsed into a new list and handed to the adapter, then the store is
            // emptied and refilled with one row per song tagged with this device's uuid, so
            // showAlbum can later load the list without a download.
            musicList.clear();
            musicList = GsonUtils.parseList(com.brirebex.smarthome.base.entity.MusicInfo.class, songName);
            if (musicList != null && musicList != null) {
                adapter.setItems(musicList);

                musicStore.deleteAll();
                for (int i = 0; i < musicList.size(); i++) {
                    com.brirebex.smarthome.base.entity.MusicInfo info = musicList.get(i);
                    musicStore.insertMusic(new MusicItem(info.title_key, info.title, info.size, info.id, info.duration, uuid));
                }
            }
        }
    }

    @Override
    public void showArtist(String artist) {
        // Saves the value under a uuid-specific key; showAlbum compares its argument against it to
        // decide whether the cached list is current.
        SpUtils.putPreference(getActivity(), uuid + "musicmd5", artist);
    }

    @Override
    public void showAlbum(String album) {
        String musicMd5 = (String) SpUtils.getPreference(getActivity(), uuid + "musicmd5", "");
        // A mismatch requests a fresh list from the device; a match loads the rows stored for this
        // uuid instead.
        if (!album.equals(musicMd5)) {
            presenter.downloadMusic(deviceId);
        } else {
            // The query is cancelled after its first result: a non-empty result is rebuilt into
            // musicList with only duration, title and id, and an empty one falls back to a
            // download.
            subscription = musicStore.queryMusic(uuid).subscribe(list -> {
                if (list.size() > 0) {
                    musicList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        MusicItem item = list.get(i);
                        MusicInfo info = new MusicInfo(item.duration, item.title, item.id);
                        musicList.add(info);
                    }
                    if (musicList != null) {
                        adapter.setItems(musicList);
                        RxTasks.unsubscribeQuietly(subscription);
                    }
                } else {
                    presenter.downloadMusic(deviceId);
                    RxTasks.unsubscribeQuietly(subscription);
                }
            });
        }
    }


    @Override
    public void hideLoading() {
        // In this view, the presenter's loading-finished callback requests the song list download
        // for the device.
        presenter.downloadMusic(deviceId);
    }

    @Override
    public void showError(String message) {
        showLongToast(message);
    }

    @Override
    public void showPlaying() {
        startDiscRotation();
    }

    @Override
    public void showPaused() {
        stopDiscRotation();
    }

    @Override
    public void showStopped() {
        // Reports the volume after a change, skipped while the volume is still unknown (-1).
        if (volume >= 0) {
            showLongToast("操作成功！当前音量为:" + volume);
        }
    }

    /**
     * 刷新音乐播放盘时，背景色的循环
     */
    public void isSyncEditable(int position) {
        // Picks one of four backgrounds from the id modulo 4, e.g. id 6 gives 6 % 4 = 2 and the
        // third image. Java keeps the sign, so -1 gives -1, matches no case and leaves the current
        // image.
        switch (position % 4) {
            case 0:
                musicstatebgIV.setImageResource(R.drawable.musicpad_list_bg_icon1);
                break;
            case 1:
                musicstatebgIV.setImageResource(R.drawable.musicpad_list_bg_icon2);
                break;
            case 2:
                musicstatebgIV.setImageResource(R.drawable.musicpad_list_bg_icon3);
                break;
            case 3:
                musicstatebgIV.setImageResource(R.drawable.musicpad_list_bg_icon4);
                break;

        }
    }

    // The row binder, the row click and the stored-list callback in static form, as
    // FragmentMusicInfoAction, FragmentItemAction and FragmentListAction call them.
    static void bindMusicInfo(ViewHolder holder, MusicInfo info) {
        // The playing row shows the animated icon, the highlighted length colour and the marquee
        // title; other rows show a 1-based number (adapter position 0 shows "1") and the plain
        // title. Both branches set the same five views, because recycled holders may still carry
        // the other state.
        int position = holder.getAdapterPosition();
        if (info.isPlaying) {
            ImageView playingIV = (ImageView) holder.getView(R.id.playingIV);
            playingIV.setImageResource(R.drawable.musicpad_animation);
            ((AnimationDrawable) playingIV.getDrawable()).start();
            holder.setTextColor(R.id.songLengthTV, Color.parseColor("#922951"));
            holder.setVisible(R.id.playingsongNameTV, true);
            holder.setVisible(R.id.songNameTV, false);
            holder.setVisible(R.id.songNumTV, false);
            holder.setVisible(R.id.playingIV, true);
            ((MarqueeTextView) holder.getView(R.id.playingsongNameTV)).setText(info.title);
        } else {
            holder.setVisible(R.id.playingIV, false);
            holder.setVisible(R.id.songNumTV, true);
            position++;
            holder.setText(R.id.songNumTV, "" + position);
            holder.setTextColor(R.id.songLengthTV, Color.parseColor("#666666"));
            holder.setVisible(R.id.playingsongNameTV, false);
            holder.setVisible(R.id.songNameTV, true);
            holder.setText(R.id.songNameTV, info.title);
        }
        // Every row gets its duration formatted by TimeFormatter and wrapped in parentheses.
        holder.setText(R.id.songLengthTV, "(" + TimeFormatter.formatTime(info.duration) + ")");
    }

    static void onItemClick(MusicPadFragment fragment, ViewGroup parent, View itemView, MusicInfo info, Integer position) {
        // Tapping the row already playing opens the full player; any other row asks the device to
        // play that song id and records its position.
        if (info.isPlaying) {
            MusicPadPlayActivity.start(fragment.getActivity(), fragment.feedId, fragment.uuid, fragment.playKey, fragment.playPosition, fragment.currentSongId);
        } else {
            fragment.presenter.playMusic("" + info.id);
            fragment.selectedPosition = position;
        }
    }

    /**
     * Songs read from the store: shown when there are some, otherwise the list is downloaded
     * from the device. The store query is dropped after this first result.
     */
    static void updateMusicList(MusicPadFragment fragment, List<MusicInfo> list) {
        if (list.size() > 0) {
            fragment.musicList.clear();
            // Copies into the existing list, so the adapter keeps using the instance it was built
            // with.
            fragment.musicList.addAll(list);
            fragment.adapter.setItems(fragment.musicList);
        } else {
            fragment.presenter.downloadMusic(fragment.deviceId);
        }
        RxTasks.unsubscribeQuietly(fragment.subscription);
    }
}
