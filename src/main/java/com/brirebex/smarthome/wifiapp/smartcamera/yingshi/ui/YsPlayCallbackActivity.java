/*
 * Plays back the cloud recordings of one camera and lists them by day, newest first. readIntent
 * resolves the camera from the intent, creates the player and attaches playerHandler, so it must
 * run before setupViews, which builds a vertical list of day rows, each holding a horizontal list
 * of recordings. loadDayRecords shows a first result, then connects a published, refreshed stream;
 * record-manager callbacks merge single-day updates into the list, and scrolling to the end loads
 * the day before the oldest one shown. playState is shared by the lifecycle methods, the button
 * handler, the player messages and the touch listener.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.ui.adapter.RecyclerViews;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.PlaybackController;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.PlayerTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraCloud;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;

import timber.log.Timber;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.observables.ConnectableObservable;

public class YsPlayCallbackActivity extends BaseActivity {

    /**
     * Puts the uuid and device info under the keys "UUID" and "EZDEVINFO", which readIntent reads
     * back.
     */
    public static void start(Context context, String uuid, EZDeviceInfo info) {
        Intent intent = new Intent(context, YsPlayCallbackActivity.class);
        intent.putExtra("UUID", uuid);
        intent.putExtra("EZDEVINFO", info);
        context.startActivity(intent);
    }

    /**
     * Set from the camera info; keys the stored verify code and every record query.
     */
    String deviceSerial;
    private int cameraNo;
    private String uuid;

    EZDeviceInfo deviceInfo;
    private EZCameraInfo cameraInfo;

    // playback state: 3 and 6 are playing, 4 is paused, 2 is stopped
    int playState;
    // set when onPause paused the playback, so onResume only resumes that pause
    boolean pausedOnLeave;

    SurfaceHolder surfaceHolder;
    EZPlayer player;

    @BindView(R.id.videoSurfaceV)
    SurfaceView videoSurfaceV;
    @BindView(R.id.loadingTV)
    LoadingTextView loadingTV;

    @BindView(R.id.playPauseIv)
    ImageView playPauseIv;
    @BindView(R.id.previewEnlargeIv)
    ImageView previewEnlargeIv;
    @BindView(R.id.soundOnOffIv)
    ImageView soundOnOffIv;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.historyRecordRV)
    RecyclerView historyRecordRV;
    @BindView(R.id.recordLoadingLv)
    LoadingTextView recordLoadingLv;

    /**
     * Presenter of recordAdapter, so items added, inserted or cleared here are the day rows the
     * outer list shows.
     */
    SelectableList<EzDayRecordFile> dayRecordAdapter;
    SingleTypeAdapter<EzDayRecordFile> recordAdapter;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set in setupViews to a third of the screen width, with a 16:9 height; for a 1080 px wide
     * screen that is 360 and 360 * 9 / 16 = 202.5, truncated to 202.
     */
    int itemWidth;
    int itemHeight;
    int dividerSpacing;
    private PlaybackController playbackController;
    private LocalInfo localInfo;
    InputDialogHelper verifyDialog;

    /**
     * Holds the pending previous-day request; loadDayRecords and onDestroy unsubscribe it.
     */
    Subscription recordSubscription;

    /**
     * The refreshed record stream, kept unconnected until onDayRecordsLoaded connects it, so its
     * result follows the first one.
     */
    ConnectableObservable<List<EzDayRecordFile>> publishedObservable;

    /**
     * Set by readIntent when the device has no camera; onCreate then skips view setup and loading,
     * and onDestroy skips clearing the file callback.
     */
    boolean cameraMissing = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysplayercallback);
        ButterKnife.bind(this);

        // readIntent creates the player that setupViews hands to the playback controller, so it
        // must come first; if it finishes the activity, nothing else is set up.
        readIntent();
        if (!cameraMissing){
            setupViews();
            startLoading();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Only the two playing states are paused here, and unlike the pause button the handler
        // stays attached.
        if (playState == 3) {
            if (player != null) {
                player.pausePlayback();
            }
            playState = 4;
            pausedOnLeave = true;
        } else if (playState == 6) {
            if (player != null) {
                player.pausePlayback();
            }
            playState = 4;
            pausedOnLeave = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a pause made in onPause resumes here; a pause made with the pause button stays.
        // The state becomes 3, not 6.
        if (playState == 4 && pausedOnLeave) {
            playState = 3;
            if (player != null) {
                player.resumePlayback();
            }
        }
        pausedOnLeave = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is stored only; the activity handles the change itself instead of being
        // recreated.
        orientation = newConfig.orientation;
    }

    private void readIntent() {
        Intent intent = getIntent();
        deviceInfo = intent.getParcelableExtra("EZDEVINFO");
        cameraInfo = EzCameraHelper.getSingleCameraInfo(deviceInfo);
        uuid = intent.getStringExtra("UUID");

        // With no camera the method returns before the player is created, so player stays null and
        // onDestroy's null check skips it.
        if (cameraInfo == null) {
            cameraMissing = true;
            finish();
            return;
        }

        deviceSerial = cameraInfo.getDeviceSerial();
        cameraNo = cameraInfo.getCameraNo();

        player = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);

        // Encrypted devices get the verify code stored for this serial before any playback starts.
        if (deviceInfo.getIsEncrypt() == 1) {
            player.setPlayVerifyCode(YsLocalStore.getInstance().getValue(deviceSerial));

        }
        player.setHandler(playerHandler);

        localInfo = LocalInfo.getInstance();

    }

    /**
     * The indicator is hidden again by onDayRecordsLoaded, onDayRecordsError or
     * onRefreshedRecordsLoaded.
     */
    private void startLoading() {
        setRecordLoading(true);

        loadDayRecords();
    }

    public void setupVideoSurface() {
        videoSurfaceV.getHolder().addCallback(surfaceCallback);

        // The listener reads the device info, player and state through suppliers, so each touch
        // sees the current values rather than those at build time.
        PlayerTouchListener touchListener = new PlayerTouchListener.Builder()
                .setDeviceInfo(() -> deviceInfo)
                .setPlayer(() -> player)
                .setState(() -> playState)
                .build();

        videoSurfaceV.setOnTouchListener(touchListener);

        // Every state except 5 is reset to 0 here.
        if (playState != 5) {
            playState = 0;
        }
    }

    private void setupViews() {
        setupVideoSurface();

        dayRecordAdapter = new SelectableList<>();

        recordLoadingLv.setText("正在加载历史录像");

        itemWidth = (int) (DisplayUtils.getScreenWidth() / 3.0f);
        // Computed before the adapters are built, because onDayItemCreated and setupInnerRecycler
        // size views and bitmaps from these values.
        itemHeight = (int) (itemWidth * 9 / 16.0f);

        // recycler
        recordAdapter = new SingleTypeAdapter.Builder<EzDayRecordFile>()
                .setItems((List<EzDayRecordFile>) null)
                .setLayoutId(R.layout.item_ys_recorditem)
                .setPresenter(dayRecordAdapter)
                .setOnViewHolderCreated((holder, position) -> onDayItemCreated(holder))
                .build(this::bindDayRecord);
        recordAdapter.setLoadMoreEnabled(true);
        recordAdapter.setLoadingViewBinder(view -> bindLoadingView(view));
        recordAdapter.setOnEmptyClickListener(() -> openEzvizApp());
        recordAdapter.setLoadMoreListener(this::loadPreviousDay);
        recordAdapter.setEmptyViewLayout(this, R.layout.include_empty, view -> bindEmptyView(view));
        // The empty view stays hidden until onDayRecordsError receives error code 380142.
        recordAdapter.getEmptyView().setVisibility(View.GONE);

        historyRecordRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRecordRV.setAdapter(recordAdapter);

        ensureVerifyDialog();
        playbackController = new PlaybackController();
        // The controller decides when to call the retry callback, which shows the verify-code
        // dialog.
        playbackController.setPlayer(player).setRetryCallback(() -> verifyDialog.setVisible(true));
        refreshPlayIcon();

        // The sound icon starts from the stored sound setting, which the sound button later
        // toggles.
        if (!localInfo.isSoundOpen()) {
            soundOnOffIv.setImageResource(R.drawable.sound_off_selector);
        } else {
            soundOnOffIv.setImageResource(R.drawable.sound_on_selecotr);
        }

        // The swipe gesture is disabled, but its colours and the refreshRecords listener are still
        // set.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshRecords());
    }

    /**
     * Fixes each day row's inner list to itemHeight so one row of thumbnails fits, then builds
     * that row's own inner adapter.
     */
    void onDayItemCreated(ViewHolder holder) {
        View innerView = ButterKnife.findById(holder.itemView, R.id.innerRecyclerV);
        ViewGroup.LayoutParams layoutParams = innerView.getLayoutParams();
        layoutParams.height = itemHeight;
        innerView.setLayoutParams(layoutParams);
        setupInnerRecycler(holder);
    }

    void bindLoadingView(View view) {
        TextView loadingText = (TextView) ButterKnife.findById(view, R.id.loading_text);
        loadingText.setText("正在加载历史录像");
        loadingText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    /**
     * Opens an activity by explicit package and class name; if no such activity exists, the
     * exception is caught and the tap on the empty view does nothing.
     */
    void openEzvizApp() {
        Intent intent = new Intent();
        intent.setClassName("com.videogo", "com.videogo.login.LoadingActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the app is not installed
        }
    }

    /**
     * The empty layout's root must be a TextView, since the view is cast to one; it spans the full
     * width and is 120 dp tall.
     */
    static void bindEmptyView(View view) {
        TextView emptyText = (TextView) view;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(view.getContext(), 120.0f);
        emptyText.setLayoutParams(params);
        emptyText.setText("未开通云存储");
    }

    /**
     * Load-more is turned off before reloading so reaching the list end does not start a
     * previous-day request during the refresh.
     */
    void refreshRecords() {
        recordAdapter.setLoadMoreEnabled(false);
        recordAdapter.notifyDataSetChanged();
        loadDayRecords();
    }

    /**
     * Every day row gets its own inner adapter and its own cover bitmap; at 360 × 202 pixels in
     * ARGB_8888 that is 360 * 202 * 4 = 290,880 bytes per row.
     */
    private void setupInnerRecycler(ViewHolder holder) {
        RecyclerView rv = (RecyclerView) holder.findView(R.id.innerRecyclerV);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(new DividerDecoration.DividerBuilder(BaseContext.getContext())
                .setSpacing(dividerSpacing)
                .build()
        );

        // placeholder drawable for the inner record items
        Drawable placeholder = ContextCompat.getDrawable(this, R.drawable.playback_cover);
        // itemWidth and itemHeight must be positive, or createBitmap throws; setupViews sets them
        // before any row is created.
        Bitmap cast = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cast);
        placeholder.setBounds(0, 0, itemWidth, itemHeight);
        placeholder.draw(canvas);
        BitmapDrawable cover = new BitmapDrawable(BaseContext.getResources(), cast);

        SingleTypeAdapter<EZCloudRecordFile> recordAdapter = new SingleTypeAdapter.Builder<EZCloudRecordFile>()
                .setLayoutId(R.layout.item_ys_inner_recorditem)
                .setPresenter(new SelectableList<EZCloudRecordFile>())
                .setOnViewHolderCreated((itemHolder, position) -> onInnerItemCreated(itemHolder))
                .build((itemHolder, file) -> bindRecordItem(cover, itemHolder, file));
        // Tapping a thumbnail starts playback of that recording in the shared surface.
        recordAdapter.setOnItemClickListener((parent, view, file, position) -> playRecord(file));
        rv.setAdapter(recordAdapter);

    }

    void onInnerItemCreated(ViewHolder holder) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        itemView.setLayoutParams(layoutParams);
    }

    void bindRecordItem(BitmapDrawable cover, ViewHolder holder, EZCloudRecordFile file) {
        holder.setText(R.id.recordTimeTv, EzCameraHelper.formatHourMinute(file.getStartTime()));
        ImageView frameImage = (ImageView) holder.findView(R.id.frameImgV);
        // The cover URL is built from the cover picture, the file's encryption value and the
        // verify code stored for this serial; the drawn cover is passed in as the placeholder.
        String coverUrl = UrlBuilder.buildUrl(file.getCoverPic(), file.getEncryption(),
                YsLocalStore.getInstance().getValue(deviceSerial));
        EzCameraHelper.loadImage(BaseContext.getContext(), frameImage, coverUrl, deviceSerial, cover, null);
    }

    /**
     * A running playback is stopped before the new file starts, and the surface holder and handler
     * are set again because the pause button clears the handler. The state becomes 3 at once; a
     * later message 205 moves it to 6 and hides the loading text.
     */
    void playRecord(EZCloudRecordFile file) {
        loadingTV.setVisibility(View.VISIBLE);
        if (playState == 3 || playState == 6) {
            player.stopPlayback();
        }
        player.setSurfaceHold(surfaceHolder);
        player.setHandler(playerHandler);
        player.startPlayback(file);
        playState = 3;
        refreshPlayIcon();
    }

    /**
     * The inner list is replaced only when the record count changes or the items differ: 5 new
     * records against 5 identical shown ones leave it unchanged, while 6 against 5 clear and
     * refill it, and none just clears it.
     */
    public void bindDayRecord(ViewHolder holder, EzDayRecordFile dayRecordFile) {
        holder.setText(R.id.recordTitleTv, EzCameraHelper.formatDayLabel(dayRecordFile.time));
        SelectableList<EZCloudRecordFile> innerAdapter = RecyclerViews.getPresenter((RecyclerView) holder.findView(R.id.innerRecyclerV));
        List<EZCloudRecordFile> newRecords = dayRecordFile.ezCloudRecordFiles;
        int newCount = 0;
        if (CollectionUtils.isNotEmpty(newRecords)) {
            newCount = newRecords.size();
        }
        int origCount = innerAdapter.getItemCount();
        if (newCount == 0) {
            innerAdapter.clearItems();
        } else if (newCount != origCount) {
            innerAdapter.clearItems();
            innerAdapter.appendItems(newRecords);
        } else if (!innerAdapter.containsAllItems(newRecords)) {
            innerAdapter.clearItems();
            innerAdapter.appendItems(newRecords);
        }
    }

    /**
     * Built with the activity's thread looper; returning false lets the Handler's own
     * handleMessage run after this callback.
     */
    Handler playerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            Timber.d(" ysplayCallbackAct playBackHandler\t\t -------------\t\t" + msg.what);

            switch (msg.what) {

                case 201:
                case 380061:
                    // Both codes mark playback as stopped, stop it through the controller and
                    // switch the icon back.
                    playState = 2;
                    playbackController.stopPlayback();
                    refreshPlayIcon();
                    break;
                case 205:
                    // The icon is not refreshed here because refreshPlayIcon treats states 3 and 6
                    // alike.
                    playState = 6;
                    loadingTV.setVisibility(View.GONE);
                    break;
                case 206:
                    // msg.obj carries the ErrorInfo; the controller may call the retry callback,
                    // which shows the verify-code dialog.
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    if (playbackController != null) {
                        playbackController.handlePlayFail(errorInfo);
                    }
                    playState = 2;
                    break;
                case 221:
                    playState = 2;
                    break;

                default:

                    break;
            }
            return false;
        }
    });


    /**
     * Keeps surfaceHolder current so playRecord can attach it later, and detaches it from the
     * player when the surface goes away.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (player != null) {
                player.setSurfaceHold(holder);
            }
            surfaceHolder = holder;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceHolder = null;
            if (player != null) {
                player.setSurfaceHold(null);
            }

        }
    };

    @OnClick({R.id.playPauseIv, R.id.previewEnlargeIv, R.id.soundOnOffIv})
    public void onClick(View v) {
        // Pausing detaches the handler, so player messages are not handled while paused; any other
        // state, stopped included, resumes with the handler attached and becomes 6.
        switch (v.getId()) {
            case R.id.playPauseIv:
                if (playState == 3) {
                    playState = 4;
                    player.setHandler(null);
                    player.pausePlayback();
                } else if (playState == 6) {
                    playState = 4;
                    player.setHandler(null);
                    player.pausePlayback();
                } else {
                    playState = 6;
                    player.setHandler(playerHandler);
                    player.resumePlayback();
                }

                refreshPlayIcon();
                break;
            case R.id.soundOnOffIv:
                // do sound open/close
                if (localInfo.isSoundOpen()) {
                    localInfo.setSoundOpen(false);
                    player.closeSound();
                    soundOnOffIv.setImageResource(R.drawable.sound_off_selector);
                } else {
                    localInfo.setSoundOpen(true);
                    player.openSound();
                    soundOnOffIv.setImageResource(R.drawable.sound_on_selecotr);
                }
                break;
        }
    }

    /**
     * States 3 and 6 pass false, every other state passes true.
     */
    final void refreshPlayIcon() {
        if (playState == 6 || playState == 3) {
            setPlayIcon(false);
        } else {
            setPlayIcon(true);
        }
    }

    /**
     * play is true when nothing is playing.
     */
    void setPlayIcon(boolean play) {
        if (!play) {
            playPauseIv.setImageResource(R.drawable.playback_play_selector);
        } else {
            playPauseIv.setImageResource(R.drawable.playback_pause_selector);
        }
    }

    /**
     * The dialog is built and shown only once; after that only its visibility changes, through the
     * retry callback and onVerifyCodeEntered.
     */
    private void ensureVerifyDialog() {
        if (verifyDialog == null) {
            verifyDialog = new InputDialogHelper(this);
            verifyDialog.showDialog(BaseContext.getString(R.string.alert), "输入设备验证码", this::onVerifyCodeEntered);
        }
    }

    /**
     * The code is saved under the device serial, so readIntent and cover URLs use it later; it is
     * set on the player but playback is not restarted.
     */
    void onVerifyCodeEntered(CharSequence code) {
        YsLocalStore.getInstance().saveValue(deviceSerial, code.toString());
        player.setPlayVerifyCode(code.toString());
        verifyDialog.setVisible(false);
    }


    private void setRecordLoading(boolean loading) {
        recordLoadingLv.setVisibility(loading ? View.VISIBLE : View.GONE);
    }


    final void loadDayRecords() {

        // Cancels a pending previous-day request so its result cannot be appended after the list
        // is reloaded.
        RxTasks.unsubscribeQuietly(recordSubscription);

        YsCameraCloud deviceCloud = getDeviceManager().getYsCameraCloud();
        Observable<List<EzDayRecordFile>> nonRefreshed = deviceCloud.getRecordFilesForDay(deviceSerial, cameraNo, false);
        Observable<List<EzDayRecordFile>> refreshed = deviceCloud.getRecordFilesForDay(deviceSerial, cameraNo, true);

        // The non-refreshed stream is subscribed directly, and its result fills the list first.
        nonRefreshed.subscribe(this::onDayRecordsLoaded, this::onDayRecordsError);

        // The callback is set on the shared record manager, so onDestroy clears it to stop updates
        // reaching this activity.
        deviceCloud.getRecordManager().setFileCallback(this::onDayRecordUpdated);

        // publish() delays the refreshed request until onDayRecordsLoaded calls connect.
        publishedObservable = refreshed.publish();
        publishedObservable.subscribe(this::onRefreshedRecordsLoaded, Throwable::printStackTrace);
    }

    /**
     * An empty or null list keeps the rows already shown; a non-empty one replaces them, and in
     * every case the refreshed stream is connected afterwards.
     */
    void onDayRecordsLoaded(List<EzDayRecordFile> list) {
        setRecordLoading(false);
        if (CollectionUtils.isNotEmpty(list)) {
            if (dayRecordAdapter.getItemCount() > 0) {
                dayRecordAdapter.clearItems();
                // The adapter is notified after the clear so the outer list does not bind removed
                // positions before the new days are appended.
                recordAdapter.notifyDataSetChanged();
            }
            dayRecordAdapter.appendItems(list);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        recordAdapter.setLoadMoreEnabled(false);
        if (publishedObservable != null) {
            publishedObservable.connect();
        }
    }

    /**
     * Every error shows a toast and hides the loading indicator. Error code 380142 also shows the
     * empty view.
     */
    void onDayRecordsError(Throwable error) {
        // Every error shows a toast, and only BaseException can carry code 380142, which reveals
        // the empty view.
        showToast(error.getMessage());
        setRecordLoading(false);
        if (error instanceof BaseException && ((BaseException) error).getErrorCode() == 380142) {
            recordAdapter.getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Days are matched by their time in whole seconds.
     */
    static Boolean isSameDay(Long time, EzDayRecordFile item) {
        // Whole seconds means times 86,400,500 and 86,400,000 both give 86,400 and match, while
        // 86,401,000 does not.
        return item.time / 1000L == time.longValue() / 1000L;
    }

    /**
     * Merges one day's records into the list: a matching day is updated in place, a new day is
     * inserted to keep the order newest first.
     */
    void onDayRecordUpdated(Long time, EzDayRecordFile file) {
        List<EzDayRecordFile> list = dayRecordAdapter.getItems();
        // days are matched by their time in whole seconds
        EzDayRecordFile existing = CollectionUtils.find(list,
                item -> item.time / 1000L == time.longValue() / 1000L);
        if (existing != null) {
            // What file.differentList(existing) returns is appended to the shown day, and what the
            // reverse call returns is removed from it.
            List<EZCloudRecordFile> added = file.differentList(existing);
            List<EZCloudRecordFile> removed = existing.differentList(file);
            if (CollectionUtils.isNotEmpty(added)) {
                existing.ezCloudRecordFiles.addAll(added);
            }
            if (CollectionUtils.isNotEmpty(removed)) {
                existing.ezCloudRecordFiles.removeAll(removed);
            }
            recordAdapter.notifyDataSetChanged();
        } else if (!CollectionUtils.isEmpty(list)) {
            // insert before the first older day, or append
            int insertIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).time < time) {
                    insertIndex = i;
                    break;
                }
            }
            if (insertIndex >= 0) {
                dayRecordAdapter.insertItem(file, insertIndex);
            } else {
                dayRecordAdapter.addItem(file);
            }
        } else {
            dayRecordAdapter.addItem(file);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Load-more is enabled after each update, whether the day was merged, inserted or
        // appended.
        recordAdapter.setLoadMoreEnabled(true);
    }

    /**
     * Ends the loading indicator and refresh spinner and allows paging once the refreshed request
     * has answered.
     */
    void onRefreshedRecordsLoaded(List<EzDayRecordFile> list) {
        setRecordLoading(false);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        recordAdapter.setLoadMoreEnabled(true);
    }


    /**
     * Asks for the day before the oldest shown day; with no rows nothing is requested, so paging
     * cannot start on an empty list.
     */
    final void loadPreviousDay() {
        int count = dayRecordAdapter.getItemCount();
        if (count > 0) {
            // The last row is the oldest because onDayRecordUpdated keeps the list in descending
            // time order.
            long lastDayTime = dayRecordAdapter.<EzDayRecordFile>getItem(count - 1).time;
            Calendar prevDay = Calendar.getInstance();
            prevDay.setTimeInMillis(lastDayTime);
            // Calendar.DATE moves back one calendar day, so a time on the 10th becomes the same
            // time on the 9th, across month ends too.
            prevDay.add(Calendar.DATE, -1);
            recordAdapter.setLoading(true);
            recordSubscription = getDeviceManager().getYsCameraCloud()
                    .getRecordFiles(deviceSerial, cameraNo, prevDay.getTimeInMillis(), true)
                    .subscribe(this::onPreviousDayLoaded, error -> {
                        // A failed request hides the loading footer and only logs the error, so
                        // the next scroll to the end can try again.
                        recordAdapter.setLoading(false);
                        logError(error);
                    });
        }
    }

    void onPreviousDayLoaded(List<EzDayRecordFile> list) {
        // An empty result stops paging with setHasMore(false) and a toast.
        if (CollectionUtils.isEmpty(list)) {
            showToast(BaseContext.getString(R.string.has_no_more_data));
            recordAdapter.setLoading(false);
            recordAdapter.setHasMore(false);
        } else {
            recordAdapter.setLoading(false);
            // The whole list is skipped only when every day is already shown; a partial overlap is
            // appended in full.
            if (!recordAdapter.getItems().containsAll(list)) {
                recordAdapter.addItems(list, true);
            }
        }
    }

    static void logError(Throwable error) {
        Timber.d(error.getMessage());
    }


    /**
     * The handler is detached before stopPlayback so messages from stopping do not reach the
     * views, and the player is released only after it stops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verifyDialog != null) {
            verifyDialog.setVisible(false);
        }
        if (player != null) {
            player.setHandler(null);
            player.stopPlayback();
            player.release();
        }
        RxTasks.unsubscribeQuietly(recordSubscription);
        // Only when views were set up did loadDayRecords register the file callback, so only then
        // is it cleared.
        if (!cameraMissing) {
            getDeviceManager().getYsCameraCloud().getRecordManager().setFileCallback(null);
        }
        if (playerHandler != null) {
            // Drops queued player messages, then clears the field so no later message is handled.
            playerHandler.removeCallbacksAndMessages(null);
            playerHandler = null;
        }
    }

}
