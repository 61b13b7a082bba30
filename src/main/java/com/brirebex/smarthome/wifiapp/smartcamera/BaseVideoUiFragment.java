/*
 * Base fragment for a camera live-view screen: it inflates the player layout, finds its views, and
 * turns taps on the control cells, direction pad and preset buttons into calls to abstract or
 * overridable actions that subclasses supply. The lifecycle fixes the call order: onCreate builds
 * the handler, onViewCreated binds views and starts a layout poll, and onActivityCreated installs
 * icons and listeners, which need those views already bound. Most control taps pass an ability
 * check, then checkAndRun confirms the connection is online before acting, or shows a loading
 * toast. It also drives the recording timer text, plays shutter and record sounds from one shared
 * SoundPool, switches IOTC stream quality, and offers static helpers that take the fragment and
 * forward to its members.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.util.NumberUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraPreferences;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public abstract class BaseVideoUiFragment extends BaseCameraFragment {

    public ProgressBar progressBar;
    protected ImageView smallWindowView;
    public RelativeLayout videoLayout;
    protected LinearLayout noticeLayout;
    protected ViewGroup directionLayout;
    public FrameLayout centerLayout;
    protected ViewGroup bottomLayout;
    public ViewGroup controlLayout;

    public ImageView playButton;
    protected ImageView fullScreenView;

    protected ImageView alarmView;

    public CameraModel cameraModel;

    protected TextView noticeText;
    protected View noticeIcon;

    public ImageView hoverView;

    /**
     * Paths of the last recording and the last snapshot, shown to the user once saved.
     */
    public String recordPath;
    public String capturePath;

    /**
     * While set, the listen control does nothing.
     */
    protected boolean monitorLocked;

    protected Handler handler;

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is built here, on the thread running onCreate, so the recording ticker's
        // messages are handled on that thread's looper. Returning false lets the Handler's own
        // handleMessage run after handleTick.
        handler = new Handler(message -> {
            handleTick(message);
            return false;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; views are looked up later in onViewCreated.
        return inflater.inflate(R.layout.fragment_video_play, container, false);
    }

    /**
     * Must run before initIcons, setIcon*, the sound and timer methods and updateDuration, all of
     * which read the fields filled here.
     */
    public void bindViews(View view) {
        progressBar = ButterKnife.findById(view, R.id.videoPlayPb);
        smallWindowView = ButterKnife.findById(view, R.id.smallWindownIv);
        videoLayout = ButterKnife.findById(view, R.id.videoRL);
        noticeLayout = ButterKnife.findById(view, R.id.noticeLL);
        directionLayout = ButterKnife.findById(view, R.id.directionRL);
        centerLayout = ButterKnife.findById(view, R.id.centerFL);
        bottomLayout = ButterKnife.findById(view, R.id.bottomLL);
        controlLayout = ButterKnife.findById(view, R.id.ctlLL);
        playButton = ButterKnife.findById(view, R.id.playBtn);
        fullScreenView = ButterKnife.findById(view, R.id.player_full_Iv);
        alarmView = ButterKnife.findById(view, R.id.alarmIv);
        noticeText = ButterKnife.findById(view, R.id.notice_text);
        noticeIcon = ButterKnife.findById(view, R.id.notice_icon);
        presentPointIcon = ButterKnife.findById(view, R.id.present_point_img_icon);
        presentPointLayout = ButterKnife.findById(view, R.id.presentPointLL);
        // Icon keys are fixed: 0 snapshot, 1 talk, 2 record, 3 listen, 4 present point.
        // setIconEnabled, setIconSelected and setRecording use these numbers, not view ids.
        iconViews = new android.support.v4.util.ArrayMap<>();
        iconViews.put(0, ButterKnife.findById(view, R.id.snapt_img_icon));
        iconViews.put(1, ButterKnife.findById(view, R.id.speak_img_icon));
        iconViews.put(2, ButterKnife.findById(view, R.id.video_img_icon));
        iconViews.put(3, ButterKnife.findById(view, R.id.voice_img_icon));
        // The present point icon is both a field and key 4, so isPresentPointSelected and
        // setIconSelected(4, ...) read and change the same view.
        iconViews.put(4, presentPointIcon);
        hoverView = ButterKnife.findById(view, R.id.hoverIv);

        // Full screen and alarm taps reach onControlClick with their own ids, which have no branch
        // in this class, so they do nothing here unless a subclass overrides onControlClick.
        smallWindowView.setOnClickListener(clickListener);
        fullScreenView.setOnClickListener(clickListener);
        alarmView.setOnClickListener(clickListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come before the poll starts, because updateDuration reads centerLayout,
        // directionLayout, presentPointLayout and bottomLayout.
        bindViews(view);

        // Polls until the layout is measured, then records how far the direction pad overlaps the present point bar
        timerSubscription = Observable.interval(0, 200, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy2())
                .subscribe(VideoUiFragmentDurationAction.create(this), Throwable::printStackTrace);
    }

    /**
     * Kept so updateDuration can unsubscribe once it has a measurement; bindUntilDestroy2 also
     * ends it when the fragment is destroyed.
     */
    Subscription timerSubscription;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initIcons();
    }

    /**
     * Can run more than once (refreshUi calls it again); each run replaces the drawables,
     * reattaches the same listener and binds the preset buttons again.
     */
    public void initIcons() {
        StateListDrawable snapshotDrawable = createStateListDrawable(R.drawable.ic_snapshoot_icon,
                R.drawable.ic_snapshoot_icon_disable,
                R.drawable.ic_snapshoot_icon_disable);
        StateListDrawable talkDrawable = createStateListDrawable(R.drawable.ic_speak_icon,
                R.drawable.ic_speak_icon_disable,
                R.drawable.ic_speak_icon_disable);
        StateListDrawable recordDrawable = createStateListDrawable(R.drawable.ic_video_icon,
                R.drawable.ic_video_icon_disable,
                R.drawable.ic_video_icon_disable);
        StateListDrawable muteDrawable = createStateListDrawable(R.drawable.ic_listen_icon,
                R.drawable.ic_listen_icon_disable,
                R.drawable.ic_listen_icon_disable);
        StateListDrawable presentPointDrawable = createStateListDrawable(R.drawable.ic_present_point_icon,
                R.drawable.ic_present_point_icon_disable,
                R.drawable.ic_present_point_icon_disable);



        // Each drawable is a state list, so setEnabled and setSelected on these icons switch the
        // picture without further code.
        iconViews.get(0).setImageDrawable(snapshotDrawable);
        iconViews.get(1).setImageDrawable(talkDrawable);
        iconViews.get(2).setImageDrawable(recordDrawable);
        iconViews.get(3).setImageDrawable(muteDrawable);
        iconViews.get(4).setImageDrawable(presentPointDrawable);

        // The notice bar holds the recording timer; it stays hidden until setRecording(true).
        noticeLayout.setVisibility(View.GONE);

        // The listener goes on each icon's parent, so the whole cell is tappable. onControlClick
        // receives the parent's id, not the icon's.
        for (int i = 0; i < iconViews.size(); i++) {
            // Boxing i into an Integer key means this loop visits keys 0 to 4 in order; a missing
            // view is skipped.
            ImageView iconView = iconViews.get(i);
            if (iconView != null) {
                ViewParent parent = iconView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).setOnClickListener(clickListener);
                }
            }
        }

        // Binds the @BindViews array and the preset click and long-click handlers, whose buttons
        // sit inside presentPointLayout.
        ButterKnife.bind(this, presentPointLayout);
    }

    /**
     * One listener serves every control: the small-window view goes to showSmallWindow, and every
     * other id, including cell parents, goes to onControlClick.
     */
    private View.OnClickListener clickListener = v -> {
        int id = v.getId();
        if (id == R.id.smallWindownIv) {
            showSmallWindow();
        } else {
            onControlClick(id);
        }
    };

    /**
     * 将取得的画面显示在悬浮图上
     */
    public final void requestSnapshot() {
        ((IotcCameraConnAction) connAction).getSnapshotObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BitmapResultAction.create(this), Throwable::printStackTrace);
    }

    public void showHover() {
        if (hoverView != null) {
            hoverView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideHoverDelayed() {
        RxTasks.runDelayedOnMain(250, () -> {
            if (hoverView != null) {
                hoverView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Filled by the ButterKnife.bind call in initIcons; left null until then.
     */
    @BindViews({R.id.addBtn1, R.id.addBtn2, R.id.addBtn3, R.id.addBtn4})
    View[] setPresentPointBtns;

    /**
     * Maps the four preset buttons to indexes 0 to 3; taps do nothing while PTZ control is
     * disabled.
     */
    @OnClick({R.id.addBtn1, R.id.addBtn2, R.id.addBtn3, R.id.addBtn4})
    public void onPresentPointClicks(View b) {
        int vid = b.getId();
        if (!isAbilityEnabled("ptz_control_enable")) {
            return;
        }
        switch (vid) {
            case R.id.addBtn1:
                onPresentPointPress(0);
                break;
            case R.id.addBtn2:
                onPresentPointPress(1);
                break;
            case R.id.addBtn3:
                onPresentPointPress(2);
                break;
            case R.id.addBtn4:
                onPresentPointPress(3);
                break;
        }
    }

    /**
     * Returning true on every path consumes the long press, so no ordinary click handler runs for
     * the same gesture, even when PTZ is disabled.
     */
    @OnLongClick({R.id.addBtn1, R.id.addBtn2, R.id.addBtn3, R.id.addBtn4})
    public boolean onPresentPointLongClicks(View b) {
        int vid = b.getId();
        if (!isAbilityEnabled("ptz_control_enable")) {
            return true;
        }
        switch (vid) {
            case R.id.addBtn1:
                onPresentPointLongPress(0);
                break;
            case R.id.addBtn2:
                onPresentPointLongPress(1);
                break;
            case R.id.addBtn3:
                onPresentPointLongPress(2);
                break;
            case R.id.addBtn4:
                onPresentPointLongPress(3);
                break;
        }
        return true;
    }

    /**
     * The ids compared below belong to the cells that received the listener in initIcons. With no
     * connection object the tap is ignored outright, with no loading toast.
     */
    protected void onControlClick(int whichIcon) {
        if(connAction == null){
            return;
        }
        if (whichIcon == R.id.bottom_photo) {
            if (!isAbilityEnabled("snap_control_enable")) {
                return;
            }
            checkAndRun(this::takeSnapshot,
                    this::showLoadingToast);
        } else if (whichIcon == R.id.bottom_voice) {

            if (!isAbilityEnabled("talk_control_enable")) {
                return;
            }
            checkAndRun(this::toggleTalk,
                    this::showLoadingToast);

        } else if (whichIcon == R.id.bottom_video) {
            if (!isAbilityEnabled("record_control_enable")) {
                return;
            }

            checkAndRun(this::toggleRecord,
                    this::showLoadingToast);
        } else if (whichIcon == R.id.bottom_bright) {
            // monitorLocked blocks only the listen cell; the other controls ignore it.
            if (!isAbilityEnabled("monitor_control_enable") || monitorLocked) {
                return;
            }

            checkAndRun(this::toggleListen,
                    this::showLoadingToast);
        } else if (whichIcon == R.id.direction_left_btn) {

            if (!isAbilityEnabled("ptz_control_enable")) {
                return;
            }
            // Each direction id sends a fixed code to onBottomAction: left 4, right 6, bottom 2,
            // top 8, center 5.
            checkAndRun(() -> onBottomAction(4),
                    this::showLoadingToast);

        } else if (whichIcon == R.id.direction_right_btn) {
            if (!isAbilityEnabled("ptz_control_enable")) {
                return;
            }
            checkAndRun(() -> onBottomAction(6),
                    this::showLoadingToast);
        } else if (whichIcon == R.id.direction_bottom_btn) {
            if (!isAbilityEnabled("ptz_control_enable")) {
                return;
            }
            checkAndRun(() -> onBottomAction(2),
                    this::showLoadingToast);
        } else if (whichIcon == R.id.direction_top_btn) {
            if (!isAbilityEnabled("ptz_control_enable")) {
                return;
            }
            checkAndRun(() -> onBottomAction(8),
                    this::showLoadingToast);
        } else if (whichIcon == R.id.center_view) {
            if (!isAbilityEnabled("ptz_control_enable")) {
                return;
            }
            checkAndRun(() -> onBottomAction(5),
                    this::showLoadingToast);
        } else if (whichIcon == R.id.center_present_point) {
            // Unlike the other branches, the present point cell has no ability check here.
            checkAndRun(FragmentRefreshAction.create(this),
                    this::showLoadingToast);
        }
    }

    /**
     * Index is 0 to 3, matching addBtn1 to addBtn4.
     */
    public abstract void onPresentPointPress(int index);

    public abstract void onPresentPointLongPress(int index);

    /**
     * No-op by default; a subclass overrides it to react to the small-window view.
     */
    public void showSmallWindow() {

    }

    public abstract void takeSnapshot();

    public abstract void toggleTalk();

    public abstract void toggleRecord();

    public abstract void toggleListen();

    /**
     * No-op by default, so direction taps only have an effect in a subclass that overrides it.
     */
    public void onBottomAction(int index) {

    }

    public String statusText = "";
    public String pendingText = "";

    /**
     * Keyed by the icon numbers 0 to 4 set in bindViews; null until bindViews runs, which the
     * setters check for.
     */
    private android.support.v4.util.ArrayMap<Integer, ImageView> iconViews;

    /**
     * A sound id of -1 means no load has been started for that sample yet.
     */
    boolean shutterSoundLoaded = false;
    boolean recordSoundLoaded = false;
    int shutterSoundId = -1;
    int recordSoundId = -1;
    /**
     * Created lazily by whichever of playShutterSound or playRecordSound runs first, then shared
     * by both.
     */
    SoundPool soundPool;

    public LinearLayout presentPointLayout;
    ImageView presentPointIcon;
    Toast toast;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second ticker and drops any queued tick, so handleTick never touches views
        // after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacks(recordTicker);
            handler.removeMessages(1);
        }
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 设置所有控件enabled状态
     */
    public void setAllIconsEnabled(boolean enabled) {
        // Covers all five icon keys, present point included.
        setIconEnabled(0, enabled);
        setIconEnabled(1, enabled);
        setIconEnabled(2, enabled);
        setIconEnabled(3, enabled);

        setIconEnabled(4, enabled);
    }

    /**
     * 设置对应控件selected状态
     * 主要用于按钮selected状态
     */
    public void setIconSelected(int whichIcon, boolean selected) {
        // An unknown key or a call before bindViews is ignored rather than failing.
        if (iconViews != null) {
            int index = iconViews.indexOfKey(whichIcon);
            if (index >= 0) {
                iconViews.valueAt(index).setSelected(selected);
            }
        }
    }

    /**
     * Reads presentPointIcon directly, so it needs bindViews to have run.
     */
    public final boolean isPresentPointSelected() {
        return presentPointIcon.isSelected();
    }

    private void showLoadingToast() {
        // One Toast is reused, so repeated taps show the same message again instead of queueing
        // new toasts.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), "正在加载，请稍后", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Always true here; setPresentPointState only acts while this returns true, so a subclass can
     * override it to freeze the preset bar.
     */
    protected boolean isControlEnabled() {
        return true;
    }

    /**
     * An IOTC stream that arrives too slowly counts as low quality; other cameras never do.
     */
    public boolean isLowQuality() {
        return connAction instanceof IotcCameraConnAction && ((IotcCameraConnAction) connAction).isLowQuality();
    }

    /**
     * Asks an IOTC camera for the quality stored in its settings (2 when none is stored).
     */
    public void selectDefaultQuality() {
        if (connAction instanceof IotcCameraConnAction && cameraModel != null) {
            // Preferences are per device uid; the stored text is parsed with 2 as the fallback, so
            // a stored "4" selects stream 4.
            String quality = CameraPreferences.getPreferences(cameraModel.getDevUid())
                    .getString("video_quality_pref", "2");
            ((IotcCameraConnAction) connAction).setMainStream(NumberUtils.parseInt(quality, 2));
        }
    }

    /**
     * Asks an IOTC camera for its lowest quality.
     */
    public void selectLowQuality() {
        if (connAction instanceof IotcCameraConnAction) {
            ((IotcCameraConnAction) connAction).setMainStream(6);
        }
    }

    /**
     * Whether the camera connection is up, so commands can be sent.
     */
    public boolean isReady() {
        // Both conditions are needed: a missing connection object counts as not ready.
        return connAction != null && connAction.isOnline();
    }

    // Runs success when the connection reports ready within 120 ms, otherwise timeout
    private void checkAndRun(Action0 success, Action0 timeout) {
        // A missing connection yields false. firstOrDefault(false) covers an empty result, and any
        // error, including the TimeoutException raised when isOnline takes longer than 120 ms,
        // falls to timeout.call().
        Observable.fromCallable(() -> connAction != null ? connAction.isOnline() : false)
                .timeout(120, TimeUnit.MILLISECONDS)
                .firstOrDefault(false)
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(VideoUiFragmentChoiceAction.create(success, timeout), throwable -> timeout.call());
    }

    /**
     * Same lookup as setIconSelected; unknown keys and calls before bindViews are ignored.
     */
    protected void setIconEnabled(int whichIcon, boolean enabled) {
        if (iconViews != null) {
            int index = iconViews.indexOfKey(whichIcon);
            if (index >= 0) {
                iconViews.valueAt(index).setEnabled(enabled);
            }
        }
    }

    /**
     * Three cases: no pool yet, so create it and start loading; pool exists but the shutter sample
     * was never loaded, so start loading it; otherwise play it.
     */
    public void playShutterSound() {
        if (soundPool == null) {
            // SoundPool.Builder exists only from API 21; older devices use the constructor with
            // the system stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                soundPool = new SoundPool.Builder().build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            }
            // The first call only starts loading; the listener set next handles the finished load.
            // A pool has one such listener, so it stays whichever was set by the method that
            // created the pool.
            shutterSoundId = soundPool.load(getActivity(), R.raw.paizhao, 5);
            soundPool.setOnLoadCompleteListener(SoundLoadCompleteListener.create(this));
        } else if (!shutterSoundLoaded && shutterSoundId == -1) {
            shutterSoundId = soundPool.load(getActivity(), R.raw.paizhao, 5);
        } else {
            // Left and right volume 0.4, priority 0, no loop, normal rate.
            soundPool.play(shutterSoundId, 0.4f, 0.4f, 0, 0, 1);
        }
    }

    /**
     * Keeps three things in step: the icon's selected state, the bar's visibility and the
     * direction pad's position.
     */
    public void setPresentPointState(boolean hasPoint) {
        if (isControlEnabled()) {
            setIconSelected(4, hasPoint);
            // RxView.visibility turns true into VISIBLE and false into GONE.
            com.jakewharton.rxbinding.view.RxView.visibility(presentPointLayout).call(hasPoint);
            shiftDirectionLayout(hasPoint);
        }
    }

    /**
     * Pixels by which the direction pad overlaps the preset bar; stays 0 until updateDuration
     * finds an overlap.
     */
    int presentPointOffset;

    protected void shiftDirectionLayout(boolean up) {
        // With no measured overlap nothing moves, and layout params that carry no margins are left
        // alone.
        if (presentPointOffset > 0) {
            ViewGroup.LayoutParams layoutParams = directionLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int left = marginLayoutParams.leftMargin;
                int top = marginLayoutParams.topMargin;
                int right = marginLayoutParams.rightMargin;
                int bottom = marginLayoutParams.bottomMargin;

                // Up sets a negative top margin equal to the overlap, so an offset of 70 gives
                // topMargin -70 and the pad clears the bar.
                if (up) {
                    marginLayoutParams.setMargins(left, -presentPointOffset, right, bottom);
                } else {
                    // Down resets the top margin to 0, not to any earlier value.
                    marginLayoutParams.setMargins(left, 0, right, bottom);
                }
                directionLayout.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * Same three cases as playShutterSound, for the record sample and its own id and loaded flag.
     */
    protected void playRecordSound() {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                soundPool = new SoundPool.Builder().build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            }
            recordSoundId = soundPool.load(getActivity(), R.raw.record, 5);
            soundPool.setOnLoadCompleteListener(SoundLoadListener.create(this));
        } else if (!recordSoundLoaded && recordSoundId == -1) {
            recordSoundId = soundPool.load(getActivity(), R.raw.record, 5);
        } else {
            soundPool.play(recordSoundId, 0.4f, 0.4f, 0, 0, 1);
        }
    }


    /**
     * Each run sends one tick message, then schedules itself again one second later; the loop ends
     * when its callbacks are removed or recordingStopped is set.
     */
    private Runnable recordTicker = new Runnable() {

        @Override
        public void run() {
            if (recordingStopped) {
                return;
            }
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);

            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The number shown on the next tick; setRecording starts it at 1 and handleTick increments it.
     */
    public int recordSeconds = 0;
    private boolean recordingStopped = false;

    /**
     * Formats recordSeconds as mm:ss, then increments it and toggles the notice icon so it blinks
     * once per second.
     */
    private void handleTick(Message message) {
        if (message.what == 1) {
            String t = "";
            // Under a minute the minutes are fixed at 00: 5 gives "00:05" and 42 gives "00:42".
            if (recordSeconds < 10) {
                t = "00:" + "0" + recordSeconds;
            } else if (recordSeconds < 60) {
                t = "00:" + recordSeconds;
            } else {
                // From a minute on, both parts are zero-padded: 125 gives m 2, s 5, "02:05".
                // Minutes are not capped, so 3725 gives "62:05".
                int m = recordSeconds / 60;
                int s = recordSeconds % 60;
                if (m < 10) {
                    t += "0" + m;
                } else {
                    t += m;
                }
                if (s < 10) {
                    t += ":" + "0" + s;
                } else {
                    t += ":" + s;
                }
            }
            noticeText.setText(t);
            recordSeconds++;

            if (noticeIcon.getVisibility() == View.VISIBLE) {
                noticeIcon.setVisibility(View.GONE);
            } else {
                noticeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turning on needs the handler from onCreate and the views from bindViews. The recording flag
     * set here lives in the base class.
     */
    public void setRecording(boolean recording) {
        if (recording) {
            noticeLayout.setVisibility(View.VISIBLE);
            // "00:00" shows at once and the first tick, one second later, shows "00:01", so the
            // counter starts at 1.
            recordSeconds = 1;
            String t = String.valueOf("00:00");
            noticeText.setText(t);
            // Removing any pending ticker first keeps repeated starts from running two tickers at
            // once.
            handler.removeCallbacks(recordTicker);
            handler.postDelayed(recordTicker, 1000);

            showToast("开始录像");
            this.recording = true;

            setIconSelected(2, true);
        } else {
            // Stopping leaves recordSeconds as it is; the next start resets it.
            if (handler != null) {
                handler.removeCallbacks(recordTicker);
            }
            noticeLayout.setVisibility(View.GONE);
            this.recording = false;
            setIconSelected(2, false);
        }
    }

    /**
     * Returns UNSPECIFIED when no BaseActivity is available.
     */
    protected int getOrientationState() {
        BaseActivity a = getBaseActivity();
        return a != null ? a.getRequestedOrientation() : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /*
     * The fragment's callbacks and button actions, each on its own for the callback classes of
     * this package.
     */

    static boolean handleUiMessage(BaseVideoUiFragment fragment, Message message) {
        // Same work as the handler callback built in onCreate.
        fragment.handleTick(message);
        return false;
    }

    /**
     * Only reacts to the shutter sample, marking it loaded and playing it at once; other sample
     * ids are ignored.
     */
    static void onSoundLoaded(BaseVideoUiFragment fragment, SoundPool pool, int sampleId, int status) {
        if (sampleId == fragment.shutterSoundId) {
            fragment.shutterSoundLoaded = true;
            pool.play(fragment.shutterSoundId, 0.4f, 0.4f, 0, 0, 1);
        }
    }

    /**
     * The record-sample counterpart: marks it loaded and plays it at once.
     */
    static void onSoundLoadComplete(BaseVideoUiFragment fragment, SoundPool pool, int sampleId, int status) {
        if (sampleId == fragment.recordSoundId) {
            fragment.recordSoundLoaded = true;
            pool.play(fragment.recordSoundId, 0.4f, 0.4f, 0, 0, 1);
        }
    }

    /**
     * 将取得的画面显示在悬浮图上
     */
    static void handleBitmap(BaseVideoUiFragment fragment, android.graphics.Bitmap bitmap) {
        // isAdded is checked because getResources needs the fragment attached to its activity.
        if (fragment.hoverView != null && fragment.isAdded()) {
            fragment.hoverView.setImageDrawable(new BitmapDrawable(fragment.getResources(), bitmap));
        }
    }

    /**
     * Routes a view through the same dispatch as a direct tap.
     */
    static void onViewClick(BaseVideoUiFragment fragment, View v) {
        fragment.clickListener.onClick(v);
    }

    /**
     * One poll of the layout: records how far the direction pad overlaps the present point bar.
     */
    static void updateDuration(BaseVideoUiFragment fragment, Long tick) {
        // Adding the center layout's top converts the direction pad's top into the same frame as
        // the other tops used here.
        int centerTop = fragment.centerLayout.getTop();
        int directionTop = fragment.directionLayout.getTop() + centerTop;
        int presentPointTop = fragment.presentPointLayout.getTop();
        int bottomTop = fragment.bottomLayout.getTop();
        // If the preset bar has no position yet or is hidden, its top is estimated as the bottom
        // bar's top minus the bar's own height.
        if ((presentPointTop <= 0 || fragment.presentPointLayout.getVisibility() == View.GONE) && bottomTop > 0) {
            // measure(0, 0) uses unspecified specs, giving the bar's natural height even while it
            // is GONE.
            fragment.presentPointLayout.measure(0, 0);
            presentPointTop += fragment.bottomLayout.getTop() - fragment.presentPointLayout.getMeasuredHeight();
        }
        // Polling stops only once all three values are positive, that is, once layout has run.
        if (presentPointTop > 0 && directionTop > 0 && fragment.directionLayout.getMeasuredHeight() > 0) {
            int directionBottom = directionTop + fragment.directionLayout.getMeasuredHeight();
            // Example: center top 200 plus pad top 400 gives 600, pad height 250 gives bottom 850;
            // with bar top 900 - 120 = 780 the offset is 70. Without overlap it stays 0.
            if (directionBottom > presentPointTop) {
                fragment.presentPointOffset = directionBottom - presentPointTop;
            }
            // Unsubscribing ends the 200 ms interval, so this measures once per view.
            RxTasks.unsubscribe(fragment.timerSubscription);
        }
    }

    /**
     * The same online test that checkAndRun runs, with a missing connection counting as offline.
     */
    static Boolean loadData(BaseVideoUiFragment fragment) {
        return fragment.connAction != null ? fragment.connAction.isOnline() : false;
    }

    /**
     * Runs exactly one of the two actions, chosen by the online result.
     */
    static void chooseAction(Action0 success, Action0 timeout, Boolean ready) {
        if (ready) {
            success.call();
        } else {
            timeout.call();
        }
    }

    /**
     * Any failure, a timeout included, is treated like an offline result.
     */
    static void onError(Action0 timeout, Throwable throwable) {
        timeout.call();
    }

    /**
     * The helpers from here on forward straight to instance methods; those that use connAction or
     * getActivity need them non-null.
     */
    static void capture(BaseVideoUiFragment fragment) {
        fragment.takeSnapshot();
    }

    static void toggleSound(BaseVideoUiFragment fragment) {
        fragment.toggleTalk();
    }

    static void toggleMute(BaseVideoUiFragment fragment) {
        fragment.toggleListen();
    }

    static void toggleFullScreen(BaseVideoUiFragment fragment) {
        // No branch in this class's onControlClick matches this id, so it has an effect only when
        // a subclass handles it.
        fragment.onControlClick(R.id.player_full_Iv);
    }

    /**
     * Switches between the default and the lowest quality.
     */
    static void switchStream(BaseVideoUiFragment fragment) {
        // Toggles: a low stream goes back to the stored default, anything else drops to stream 6.
        if (fragment.isLowQuality()) {
            fragment.selectDefaultQuality();
        } else {
            fragment.selectLowQuality();
        }
    }

    static void switchCamera(BaseVideoUiFragment fragment) {
        fragment.showSmallWindow();
    }

    static void refreshView(BaseVideoUiFragment fragment) {
        if (fragment.isAbilityEnabled("ptz_control_enable")) {
            // Flips the bar using the icon's selected state as the current state, and only while
            // PTZ control is enabled.
            fragment.setPresentPointState(!fragment.presentPointIcon.isSelected());
        }
    }

    static void refreshUi(BaseVideoUiFragment fragment) {
        // Runs initIcons again, which replaces the drawables and rebinds the listeners.
        fragment.initIcons();
    }

    static void resetUi(BaseVideoUiFragment fragment) {
        // Hides the bar, deselects its icon and moves the direction pad back down.
        fragment.setPresentPointState(false);
    }

    static void reloadFragment(BaseVideoUiFragment fragment) {
        // Needs connAction to be set.
        fragment.connAction.retry();
    }

    static void closeUi(BaseVideoUiFragment fragment) {
        // Needs the fragment to be attached, since getActivity is used without a check.
        fragment.getActivity().finish();
    }

    static void startPlayback(BaseVideoUiFragment fragment) {
        // These three playback helpers call connAction without a null check, so a connection must
        // exist.
        fragment.connAction.resumePlay();
    }

    static void pausePlayback(BaseVideoUiFragment fragment) {
        fragment.connAction.pausePlay();
    }

    static void stopPlayback(BaseVideoUiFragment fragment) {
        fragment.connAction.stop();
    }
}
