/*
 * Shows a sliding window's state and drives its open, pause and close commands. Taps reach
 * onClick, which calls the presenter; the presenter's reply actions then call the success, error
 * or failure methods here. A state change sets the label and moves the left pane image along x,
 * between 0 for closed and maxTranslationX for open. Each move starts from wherever a running
 * animation was stopped. The loaded WORK1 stream value, and the cached state checked once at first
 * layout, set the starting display.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.device.stream.CurtainControl;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import java.util.List;

public class SlidingWindowFragment extends DeviceSetTimerFragment implements SlidingWindowContract.View {

    public static final String TAG = SlidingWindowFragment.class.getName();

    /**
     * Set both by the injector in createDataSource and by setPresenter; onClick and the
     * first-layout check dereference it.
     */
    SlidingWindowPresenter slidingWindowPresenter;

    TextView stateTextView;
    ImageView leftImageView;
    ImageView rightImageView;
    RelativeLayout windowLayout;
    /**
     * Translation of the left pane saved by stopAnimation; it is the start point of the next open
     * or close animation, and a negative value is replaced by maxTranslationX.
     */
    private float pauseTranslationX;
    /**
     * After stopAnimation both of these are null; a start method then sets one, so that a later
     * stop can read its current value and cancel it.
     */
    private AnimatorSet openAnimatorSet;
    private AnimatorSet closeAnimatorSet;
    /**
     * Travel distance, computed on the first successful width read and reused while positive.
     */
    private int maxTranslationX;

    /**
     * Stores the id and key in the fragment arguments under "feedId" and "uuid"; Android keeps
     * fragment arguments when the fragment is recreated.
     */
    public static SlidingWindowFragment newInstance(long deviceId, String deviceKey) {
        Bundle args = new Bundle();
        args.putLong("feedId",deviceId);
        args.putString("uuid",deviceKey);
        SlidingWindowFragment fragment = new SlidingWindowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment on the bus, so the two @Subscribe onEvent methods below receive
        // timer events.
        RxBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_fragment_sliding_window, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stateTextView = (TextView) view.findViewById(R.id.stateTv);
        leftImageView = (ImageView) view.findViewById(R.id.slidingWindowLeftIv);
        rightImageView = (ImageView) view.findViewById(R.id.slidingWindowRightIv);
        windowLayout = (RelativeLayout) view.findViewById(R.id.slidingWindowLayout);

        view.findViewById(R.id.ctrlOpenIv).setOnClickListener(OpenClickListener.create(this));
        view.findViewById(R.id.ctrlPauseIv).setOnClickListener(PauseClickListener.create(this));
        view.findViewById(R.id.ctrlCloseIv).setOnClickListener(CloseClickListener.create(this));

        final View deviceLayout = view.findViewById(R.id.deviceLayout);
        // Runs on the first layout pass, when view widths are known and travel can be computed. If
        // the cached state is 1 (stream value "1"), the pane is moved to open. The move is
        // animated rather than jumped, because false is passed as force.
        deviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // slidingWindowPresenter must be set by this point, or this throws
                // NullPointerException.
                if(slidingWindowPresenter.getWindowState() == 1){
                    setOpenState(false);
                }
                // removeOnGlobalLayoutListener exists from API 16; older versions only have the
                // deprecated name. Removing the listener here keeps this a one-time check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    deviceLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String deviceKey) {
        // Builds the component with this fragment as the view; inject assigns
        // slidingWindowPresenter before it is returned as the data source.
        DaggerSlidingWindowComponent.builder()
                .setBaseAppComponent(getHome())
                .setPresenterModule(new SlidingWindowPresenterModule(this, deviceId, deviceKey))
                .build()
                .inject(this);
        return slidingWindowPresenter;
    }



    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        // Throws ClassCastException for any source that is not a SlidingWindowPresenter.
        slidingWindowPresenter = (SlidingWindowPresenter) presenter;
        Log.e(TAG, "setPresenter mSlidingWindowPresenter = " + slidingWindowPresenter);
    }

    /**
     * Pushed stream updates leave the display unchanged; the state comes only from onStreamLoaded
     * and the command replies.
     */
    @Override
    public void updateStream(String stream_id, String current_value) {
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse sceneResponse) {
        // Each guard skips silently. A failed response, a missing result, an empty list, null
        // entries or other stream ids leave the display as it is, and values other than "1", "2"
        // and "3" are ignored too.
        if (sceneResponse.isSuccess() && sceneResponse.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = sceneResponse.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    // If several entries match, each one is applied in order, so the last one
                    // decides the final label and animation.
                    if (stream != null && !TextUtils.isEmpty(stream.stream_id) && stream.stream_id.equals(CurtainControl.WORK1.streamid())) {

                        if ("2".equals(stream.current_value)) {
                            //关闭
                            showClosed();
                        } else if ("1".equals(stream.current_value)) {
                            //打开
                            showOpened();
                        } else if ("3".equals(stream.current_value)) {
                            //暂停
                            showPaused();
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onPauseSuccess() {
        // Only the pause success shows a toast; open and close success just update the display.
        showShortToast(getString(R.string.device_send_command_success_format, getString(R.string.device_sliding_window_command_pause)));
        showPaused();
        releaseResources();
    }

    @Override
    public void onPauseError(String code, String msg) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_sliding_window_command_pause), code, msg));
    }

    @Override
    public void onPauseFailure(Throwable throwable) {
        // Every failure shows a fixed message naming the command; the throwable itself is neither
        // shown nor logged.
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_sliding_window_command_pause)));
    }

    @Override
    public void onCloseSuccess() {
        showClosed();
        releaseResources();
    }

    @Override
    public void onCloseError(String code, String msg) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_sliding_window_command_close), code, msg));
    }

    @Override
    public void onCloseFailure(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_sliding_window_command_close)));
    }

    @Override
    public void onOpenSuccess() {
        showOpened();
        releaseResources();
    }

    @Override
    public void onOpenError(String code, String msg) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_sliding_window_command_open), code, msg));
    }

    @Override
    public void onOpenFailure(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_sliding_window_command_open)));
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }

    /**
     * On API 18 and later, setAutoCancel makes starting this animator cancel any other
     * ObjectAnimator on the same view and property, so an open and a close never move translationX
     * at the same time.
     */
    private ObjectAnimator createTranslationAnimator(android.view.View view, float startValue, float endValue) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, android.view.View.TRANSLATION_X, startValue, endValue);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            translationAnimator.setAutoCancel(true);
        }
        return translationAnimator;
    }

    /*
     * 计算窗户可平移的最大距离
     * 返回是否成功 */
    private boolean computeMaxTranslation() {
        // The value is computed once. This returns false while the widths are not usable, e.g.
        // before the first layout pass, and that makes every animation call do nothing. A 500 px
        // window with a 100 px pane gives 400 px of travel.
        if (maxTranslationX <= 0) {
            int windowWidth = windowLayout.getWidth();
            int stateWidth = leftImageView.getWidth();
            if (stateWidth > 0 && windowWidth > stateWidth) {
                maxTranslationX = windowWidth - stateWidth;
            } else {
                return false;
            }
        }
        return true;
    }

    /*
    * 关闭窗户的动画*/
    private boolean startCloseAnimation() {
        // stopAnimation has made maxTranslationX positive before this division. Full travel takes
        // 5000 ms, scaled by the distance left: stopped at 100 of 400 px, closing takes 1250 ms.
        if (stopAnimation()) {
            float duration = 5000 * pauseTranslationX / maxTranslationX;
            Log.e(TAG, "startCloseTranslationAnimatorSet mPauseTranslationX:" + pauseTranslationX + ",maxTranslationX:" + maxTranslationX + ",duration:" + duration);
            final AnimatorSet translationAnimatorSet = new AnimatorSet();
            translationAnimatorSet.playTogether(
                    createTranslationAnimator(leftImageView, pauseTranslationX, 0f)
            );

            // The float duration is cut to whole milliseconds; a pane already at 0 gives a
            // zero-length animation.
            translationAnimatorSet.setDuration((int) duration);

            closeAnimatorSet = translationAnimatorSet;

            closeAnimatorSet.start();
            return true;
        }
        return false;
    }

    /*
    * 打开窗户的动画*/
    private boolean startOpenAnimation(boolean force) {
        // Opening uses the distance left to maxTranslationX: a pane stopped at 100 of 400 px takes
        // 5000 * 300 / 400 = 3750 ms. force instead jumps to the end with zero duration.
        if (stopAnimation()) {
            float duration = 5000 * (maxTranslationX - pauseTranslationX) / maxTranslationX;
            Log.e(TAG, "startOpenTranslationAnimatorSet mPauseTranslationX:" + pauseTranslationX + ",maxTranslationX:" + maxTranslationX + ",duration:" + duration);
            final AnimatorSet translationAnimatorSet = new AnimatorSet();
            translationAnimatorSet.playTogether(
                    createTranslationAnimator(leftImageView, pauseTranslationX, maxTranslationX)
            );
            if (force) {
                translationAnimatorSet.setDuration(0);
            } else {
                translationAnimatorSet.setDuration((int) duration);
            }
            openAnimatorSet = translationAnimatorSet;

            openAnimatorSet.start();
            return true;
        }
        return false;
    }

    //停止正在进行的动画并记录当前位置
    private boolean stopAnimation() {
        // Fails before layout, leaving the saved position and any running animation untouched.
        if (!computeMaxTranslation()) {
            return false;
        }

        float pauseTranslationX;
        // The stored field is consumed here, and a negative value is read as fully open.
        if(this.pauseTranslationX < 0) {
            pauseTranslationX = maxTranslationX;
        }else{
            //暂停时的位置
            pauseTranslationX = this.pauseTranslationX;
            this.pauseTranslationX = 0;//使用完，重置
        }

        //暂停动画
        if (openAnimatorSet != null) {
            //获取当前位置
            pauseTranslationX = (float) ((ObjectAnimator) openAnimatorSet.getChildAnimations().get(0)).getAnimatedValue();

            // The position is read before cancel, so the next animation starts where this one
            // visibly stopped; a finished animation gives its end value.
            if (openAnimatorSet.isRunning()) {
                openAnimatorSet.cancel();
            }
            // Clearing the reference means a later stop with no new animation keeps the saved
            // position instead of reading an old animator.
            openAnimatorSet = null;
        }

        //暂停动画
        if (closeAnimatorSet != null) {
            //获取当前位置
            pauseTranslationX = (float) ((ObjectAnimator) closeAnimatorSet.getChildAnimations().get(0)).getAnimatedValue();

            if (closeAnimatorSet.isRunning()) {
                closeAnimatorSet.cancel();
            }
            closeAnimatorSet = null;
        }

        //保存动画位置
        this.pauseTranslationX = pauseTranslationX;
        return true;
    }

    /**
     * 打开窗户
     */
    private void showOpened() {
        setOpenState(false);
    }

    /**
     * force true makes the open jump with zero duration. The label changes even when the animation
     * cannot start before layout.
     */
    private void setOpenState(boolean force) {
        //界面效果
        stateTextView.setText(R.string.device_sliding_window_state_open);
        startOpenAnimation(force);
    }

    /**
     * 关闭窗户
     */
    private void showClosed() {
        //界面效果
        stateTextView.setText(R.string.device_sliding_window_state_close);
        // If layout has not happened yet, the label changes but the pane stays where it is.
        startCloseAnimation();
    }

    /**
     * 暂停窗户
     */
    private void showPaused() {
        //界面效果
        stateTextView.setText(R.string.device_sliding_window_state_pause);
        // Pausing only freezes the pane at its current translation and saves that position for the
        // next move.
        stopAnimation();
    }

    public void onClick(View view) {
        // Ids other than the three controls are ignored. Each branch only starts a command; the
        // display changes when the reply arrives.
        if (view.getId() == R.id.ctrlOpenIv) {
            slidingWindowPresenter.openWindow();
        } else if (view.getId() == R.id.ctrlPauseIv) {
            slidingWindowPresenter.pauseWindow();
        } else if (view.getId() == R.id.ctrlCloseIv) {
            slidingWindowPresenter.closeWindow();
        }
    }
}
