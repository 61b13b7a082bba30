/*
 * Edits one scene task for a music pad, which either plays a chosen song with a play mode and
 * volume or pauses the music. onCreate finds the device by uuid and injects the presenter.
 * onActivityCreated restores a saved task into the fields and views, then asks the presenter for
 * the song list, which comes back through the PadFragmentView callbacks into songs. The user's
 * choices live in selectedSong, playMode and play until buildTask turns them into JSON actions and
 * delays. Dialogs, adapters and Rx operators reach back into the fragment through the static
 * methods at the end.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.stream.MusicControl;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.musicpad.DaggerMusicPadComponent;
import com.brirebex.smarthome.wifiapp.device.musicpad.MusicPadPlayViewModule;
import com.brirebex.smarthome.wifiapp.device.musicpad.MusicPadPresenter;
import com.brirebex.smarthome.wifiapp.device.musicpad.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 音乐平板(ATARWAA1)的场景动作界面：播放指定歌曲（播放模式、音量）或暂停
 */
public class MusicPadSceneConfFragment extends SceneActionBaseFragment implements TimeFormatter.PadFragmentView {

    /**
     * Indexed by the play mode the device takes: 0 单曲循环, 1 循环, 2 顺序播放, 3 随机播放.
     */
    static final String[] PLAY_MODES = {"单曲循环", "列表循环", "顺序播放", "随机播放"};

    TextView selectSongTv;
    DrawProgressSeekbar volumeSeekBar;
    DrawProgressSeekbar devDelaySeekBar;
    TextView selectPlayModeTv;
    RelativeLayout playMusicRL;
    TextView playOrPauseTv;

    /**
     * Injected by the Dagger component built in onCreate.
     */
    MusicPadPresenter presenter;

    String uuid;
    String deviceId;

    /**
     * The songs on the device, as its song list reports them.
     */
    List<MusicInfo> songs = new ArrayList<>();
    /**
     * Null until the user picks a song or a saved play action is restored; isValid requires it
     * when play is true.
     */
    MusicInfo selectedSong;
    /**
     * Index into PLAY_MODES and also the value sent with the mode action; it starts at 1.
     */
    int playMode = 1;
    /**
     * True: the action plays the chosen song; false: it pauses the music.
     */
    boolean play = true;

    /**
     * The open song picker, kept so that confirming a song can close it; it is reset to null when
     * the picker is dismissed.
     */
    AlertDialog songDialog;

    public static MusicPadSceneConfFragment newInstance(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        MusicPadSceneConfFragment fragment = new MusicPadSceneConfFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            uuid = bundle.getString("uuid");
        }
        // Without a known device, feedId stays 0 and deviceId stays null, so onActivityCreated
        // never requests the song list.
        DeviceUUIDInfo info = getSession().getDeviceBySn(uuid);
        long feedId = 0L;
        if (info != null) {
            feedId = info.deviceInfo.feedId();
            deviceId = info.deviceInfo.deviceId();
        }
        DaggerMusicPadComponent.builder()
                .setAppComponent(getHome())
                .setPresenterModule(new MusicPadPlayViewModule(this, feedId, uuid))
                .build()
                .injectSceneConf(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addscene_musicpad_config_act, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoreTask sets play and playMode, so it must run before showPlayState draws them, and
        // both touch views, so they run after onCreateView.
        restoreTask();
        showPlayState();
        // The song list comes from the device: checkMusic reports whether it has one, and the
        // list arrives in showSongName.
        if (!TextUtils.isEmpty(deviceId)) {
            presenter.checkMusic(deviceId);
        }
    }

    /**
     * Shows the actions of the task being edited.
     */
    private void restoreTask() {
        SceneTask task = getSceneTask();
        if (task == null) {
            return;
        }
        List<SceneTask.Action> saved = task.getActionList();
        if (CollectionUtils.isEmpty(saved)) {
            return;
        }
        // play becomes false as soon as any saved action is on the pause stream, because isEmpty
        // emits true only when none is.
        play = Observable.from(saved)
                .filter(MusicPadUuidActionFilter.create(MusicControl.PAUSE_MUSIC.streamid()))
                .isEmpty().toBlocking().first();
        // firstOrDefault(null) makes each lookup yield null instead of failing when the task has
        // no action on that stream.
        selectedSong = Observable.from(saved)
                .filter(MusicPadUuidActionFilter.create(MusicControl.PLAY_MUSIC.streamid()))
                .map(MusicPadActionMapper.getInstance())
                .firstOrDefault(null).toBlocking().first();
        Object mode = Observable.from(saved)
                .filter(MusicPadUuidActionFilter.create(MusicControl.CHANGE_MODE.streamid()))
                .map(SceneActionMapper.getInstance())
                .firstOrDefault(null).toBlocking().first();
        Object volume = Observable.from(saved)
                .filter(MusicPadUuidActionFilter.create(MusicControl.CHANGE_VOICE.streamid()))
                .map(SceneActionMapper.getInstance())
                .firstOrDefault(null).toBlocking().first();
        // Missing or unreadable values keep the current setting: a mode of "2" gives playMode 2,
        // while a missing mode leaves it at 1.
        playMode = parseInt(mode, playMode);
        volumeSeekBar.setProgress(parseInt(volume, volumeSeekBar.getProgress()));
        // Only the first delay is read, which matches buildTask putting the whole delay on the
        // first action.
        List<Integer> delays = task.getActualDelayList();
        if (!CollectionUtils.isEmpty(delays)) {
            devDelaySeekBar.setProgress(delays.get(0));
        }
        if (selectedSong != null) {
            selectSongTv.setText(selectedSong.title);
        }
    }

    /**
     * Parses the text of value and falls back on null or non-numeric input: ("42", 0) gives 42,
     * while (null, 5) and ("abc", 5) both give 5.
     */
    private static int parseInt(Object value, int defValue) {
        try {
            return value == null ? defValue : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private void showPlayState() {
        playOrPauseTv.setText(play ? "播放" : "暂停");
        // The play settings row is hidden whenever the action pauses.
        playMusicRL.setVisibility(play ? View.VISIBLE : View.GONE);
        // The modulo keeps a stored mode past the last name in range, so mode 5 shows
        // PLAY_MODES[1].
        selectPlayModeTv.setText(PLAY_MODES[playMode % PLAY_MODES.length]);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectSongTv:
                showSongDialog();
                break;
            case R.id.selectPlayModeTv:
                // The rows follow PLAY_MODES order, so the tapped position is the mode value
                // itself.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1, PLAY_MODES);
                new AlertDialog.Builder(getActivity())
                        .setTitle("播放模式")
                        .setAdapter(adapter, MusicPadAdapterClickListener.create(this, adapter))
                        .show();
                break;
            case R.id.playOrPauseTv:
                // Flipping play also switches which actions buildTask writes.
                play = !play;
                showPlayState();
                break;
            default:
                break;
        }
    }

    private void showSongDialog() {
        // songs stays empty until showSongName delivers the device's list, and it is empty again
        // after hideLoading clears it.
        if (songs.isEmpty()) {
            showShortToast("音乐平板上没有歌曲");
            return;
        }
        RecyclerView recyclerView = new RecyclerView(getActivity());
        SingleTypeAdapter<MusicInfo> adapter = new SingleTypeAdapter.SingleTypeBuilder<MusicInfo>()
                .setLayoutId(R.layout.item_scene_musicpad_song)
                .setPresenter(new SelectableList<>())
                .setItems(Observable.from(songs).map(MusicPadInfoMapper.create(this)).toList().toBlocking().first())
                .build(MusicPadItemCallback.getInstance());
        adapter.setItemClickListener(MusicPadViewCallback.create(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The picker is kept in songDialog so that onSongConfirmed can close it together with the
        // confirmation dialog.
        songDialog = new AlertDialog.Builder(getActivity())
                .setTitle("选择歌曲")
                .setView(recyclerView)
                .setNegativeButton(R.string.cancel, MusicPadCancelListener.create(this))
                .create();
        songDialog.setOnDismissListener(MusicPadDismissListener.create(this));
        songDialog.show();
    }

    @Override
    public boolean isValid() {
        // Only the play action needs a song, so a pause action is valid without one.
        if (play && selectedSong == null) {
            showShortToast("请选择歌曲");
            return false;
        }
        return super.isValid();
    }

    @Override
    public SceneTask buildTask() {
        // An existing task is updated in place, and actions is cleared so that repeated calls do
        // not pile up actions.
        if (sceneTask == null) {
            sceneTask = new SceneTask();
        }
        if (actions != null) {
            actions.clear();
        }
        // Play writes three actions in a fixed order (play, mode, volume), and pause writes a
        // single action with value "1". selectedSong must be set here, which a passing isValid
        // ensures.
        if (play) {
            addAction(newAction(MusicControl.PLAY_MUSIC.streamid(), "" + selectedSong.id));
            addAction(newAction(MusicControl.CHANGE_MODE.streamid(), "" + playMode));
            addAction(newAction(MusicControl.CHANGE_VOICE.streamid(), "" + volumeSeekBar.getProgress()));
        } else {
            addAction(newAction(MusicControl.PAUSE_MUSIC.streamid(), "1"));
        }
        // The delay applies before the first action; the others follow it at once.
        List<Integer> delays = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            // With the delay bar at 5 and play on, the actions get delays 5, 0 and 0, and ext1
            // holds that list as JSON.
            int delay = i == 0 ? devDelaySeekBar.getProgress() : 0;
            actions.get(i).delay = delay;
            delays.add(delay);
        }
        sceneTask.action = GsonUtils.toJson2(actions);
        sceneTask.ext1 = GsonUtils.toJson2(delays);
        return sceneTask;
    }

    private static SceneTask.Action newAction(String streamId, String value) {
        SceneTask.Action action = new SceneTask.Action();
        action.stream_id = streamId;
        action.current_value = value;
        return action;
    }

    //------------------------------------- PadFragmentView -------------------------------------

    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilDestroy2();
    }

    /**
     * The presenter comes from injection in onCreate, so the one passed here is ignored.
     */
    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
    }

    /**
     * The device has a song list on the server; it is fetched again so it is current.
     */
    @Override
    public void showAlbum(String album) {
        // The album text itself is ignored; having one only triggers a fresh download of the list
        // for deviceId.
        presenter.downloadMusic(deviceId);
    }

    /**
     * The device has no song list on the server yet.
     */
    @Override
    public void hideLoading() {
        // With no list, songs is emptied so that the picker reports the pad has no songs.
        songs.clear();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showArtist(String artist) {
    }

    /**
     * The song list, as JSON.
     */
    @Override
    public void showSongName(String songName) {
        if (songName == null) {
            return;
        }
        // The new list replaces the old one, and a null parse result leaves songs empty.
        List<MusicInfo> list = GsonUtils.parseList(MusicInfo.class, songName);
        songs.clear();
        if (list != null) {
            songs.addAll(list);
        }
        // A song restored from a saved action is swapped for the device's song with the same id to
        // get its title, so a saved id 7 becomes the device's song 7 and its title is shown. When
        // nothing matches, the restored song stays.
        if (selectedSong != null) {
            for (MusicInfo info : songs) {
                if (info.id == selectedSong.id) {
                    selectedSong = info;
                    selectSongTv.setText(info.title);
                    break;
                }
            }
        }
    }

    @Override
    public void showError(String s) {
        showLongToast(s);
    }

    @Override
    public void showPlaying() {
    }

    @Override
    public void showPaused() {
    }

    @Override
    public void showStopped() {
    }

    //------------------------------------- callbacks of the helper classes -------------------------------------

    /**
     * One row of the song picker; the chosen song is marked.
     */
    static void bindSongItem(ViewHolder holder, MusicInfo info) {
        holder.setText(R.id.songNameTv, info.title);
        // Here isPlaying marks the selected song, as set by markSelectedSong, not the playback
        // state.
        holder.setVisible(R.id.songSelectedIv, info.isPlaying);
    }

    /**
     * A tap on a song asks whether to play that song.
     */
    static void onSongItemClicked(MusicPadSceneConfFragment fragment, ViewGroup parent, View view, MusicInfo info,
                            Integer position) {
        // The choice takes effect only after this confirmation; cancelling leaves the picker open.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage("场景执行时播放《" + info.title + "》吗？")
                .setPositiveButton(R.string.ok, MusicPadInfoClickListener.create(fragment, info))
                .setNegativeButton(R.string.cancel, MusicPadCancelListener.create(fragment))
                .show();
    }

    static void onSongConfirmed(MusicPadSceneConfFragment fragment, MusicInfo info, DialogInterface dialog, int which) {
        fragment.selectedSong = info;
        fragment.selectSongTv.setText(info.title);
        // Closes the confirmation dialog and then the picker, whose reference
        // onSongDialogDismissed clears.
        dialog.dismiss();
        if (fragment.songDialog != null) {
            fragment.songDialog.dismiss();
        }
    }

    static void onSongCancelled(MusicPadSceneConfFragment fragment, DialogInterface dialog, int which) {
        // Closes only the dialog whose button was pressed, since this listener serves both the
        // picker and the confirmation.
        dialog.dismiss();
    }

    static void onSongDialogDismissed(MusicPadSceneConfFragment fragment, DialogInterface dialog) {
        // Cleared so that a later confirmation does not dismiss a picker that is already gone.
        fragment.songDialog = null;
    }

    static void onPlayModeChosen(MusicPadSceneConfFragment fragment, ArrayAdapter adapter, DialogInterface dialog, int which) {
        // which is the row position and equals the PLAY_MODES index, so it is stored directly as
        // the mode.
        fragment.playMode = which;
        fragment.selectPlayModeTv.setText((CharSequence) adapter.getItem(which));
        dialog.dismiss();
    }

    /**
     * Marks the chosen song in the list.
     */
    static MusicInfo markSelectedSong(MusicPadSceneConfFragment fragment, MusicInfo info) {
        // Sets the flag on the song object itself, true only when its id matches selectedSong, so
        // with no selection every song is unmarked.
        info.setPlaying(fragment.selectedSong != null && fragment.selectedSong.id == info.id);
        return info;
    }

    /**
     * The song a saved play action names; its value is the song's id.
     */
    static MusicInfo songOfAction(SceneTask.Action action) {
        // Only the parsed action value is known, -1 when it is not a number; the empty title is
        // filled in when showSongName matches the song by id.
        return new MusicInfo(0L, "", parseInt(action.current_value, -1));
    }

    /**
     * True for an action on the given stream.
     */
    static Boolean isActionOnStream(String streamId, SceneTask.Action action) {
        // TextUtils.equals treats two nulls as equal, so an action with no stream_id matches a
        // null streamId.
        return TextUtils.equals(streamId, action.stream_id);
    }

    /**
     * The value a saved action sends.
     */
    static Object mapAction(SceneTask.Action action) {
        // The raw string is returned as is; restoreTask parses it with parseInt and its fallback.
        return action.current_value;
    }
}
