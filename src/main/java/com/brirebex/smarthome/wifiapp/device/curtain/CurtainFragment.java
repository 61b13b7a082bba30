/*
 * Curtain control screen. Three buttons forward to the presenter's open, pause and close, and the
 * presenter's callbacks and loaded stream values set a status text. They also drive an animation
 * that scales two images horizontally between 1.0 (closed) and 0.25 (open). The animation state is
 * shared in scale, openAnimator and closeAnimator. stopAnimation reads the current scale from
 * whichever animator exists and cancels it, so each new animation starts where the last one
 * stopped and takes time in proportion to the distance left. The presenter is built and injected
 * in createDataSource and also arrives through setPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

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
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.device.stream.CurtainCommand;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import java.util.List;

public class CurtainFragment extends DeviceSetTimerFragment implements CurtainContract.View2 {

    public static final String TAG4 = CurtainFragment.class.getName();
    /**
     * The feed id and uuid go into the fragment arguments, which Android keeps when it recreates
     * the fragment.
     */
    public static CurtainFragment newInstance(long feedId, String uuid) {
        Bundle arguments = new Bundle();
        arguments.putLong("feedId", feedId);
        arguments.putString("uuid", uuid);
        CurtainFragment fragment = new CurtainFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Set by CurtainFragmentMembersInjector during createDataSource and again in setPresenter.
     * onClick and the layout listener dereference it, so it must be set before the view is laid
     * out or clicked.
     */
    CurtainPresenter presenter6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the bus helper at creation so the @Subscribe timer handlers at the end of
        // the class can be delivered.
        RxBusHelper.register2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_fragment_curtain, container, false);
    }

    ImageView leftImage;
    ImageView rightImage;

    TextView stateText;

    /**
     * The last recorded horizontal scale. Zero means none is recorded; otherwise stopAnimation
     * uses it as the start point when no animator is present.
     */
    private float scale;
    /**
     * Each start method calls stopAnimation first, which clears both fields, so at most one of
     * them is non-null after a start.
     */
    private AnimatorSet openAnimator, closeAnimator;

    /**
     * Views with any other id are ignored.
     */
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ctrlOpenIv) {
            presenter6.open();

        } else if (i == R.id.ctrlPauseIv) {
            presenter6.pause();

        } else if (i == R.id.ctrlCloseIv) {
            presenter6.close();

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        leftImage = (ImageView) view.findViewById(R.id.curtainLeftIv);
        rightImage = (ImageView) view.findViewById(R.id.curtainRightIv);
        stateText = (TextView) view.findViewById(R.id.stateTv);
        view.findViewById(R.id.ctrlOpenIv).setOnClickListener(OpenClickListener.create(this));
        view.findViewById(R.id.ctrlPauseIv).setOnClickListener(PauseClickListener.create(this));
        view.findViewById(R.id.ctrlCloseIv).setOnClickListener(CloseClickListener.create(this));

        final View deviceLayout = view.findViewById(R.id.deviceLayout);
        // The listener waits for the first layout so that getMeasuredWidth returns a real width
        // for the right image's pivot. If the cached stream state is 1 (open), it snaps to open
        // with zero duration.
        deviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (presenter6.getStreamState() == 1) {
                    showOpenAnimated(true);
                }

                // Removing the listener makes it run once. API 16 renamed the removal method, so
                // older devices use the deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    deviceLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Left empty: the curtain state here comes from onStreamLoaded and the command callbacks.
     */
    @Override
    public void updateStream(String streamId, String streamValue) {

    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String uuid) {
        // Building and injecting the component assigns presenter6, and the same instance is
        // returned as the data source.
        DaggerCurtainComponent.builder()
                .baseAppComponent(getHome())
                .presenterModule(new CurtainPresenterModule(this, feedId, uuid))
                .build().inject(this);
        return presenter6;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        this.presenter6 = (CurtainPresenter) presenter;
        Log.e(TAG4, "setPresenter mCurtainPresenter = " + presenter6);
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // Only the WORK1 stream matters: "2" shows closed, "1" shows open and "3" shows paused,
        // while other values, other streams, null entries and a failed or empty response change
        // nothing. If several entries match, each one runs in list order, so the last wins.
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream != null && !TextUtils.isEmpty(stream.stream_id)) {
                        if (stream.stream_id.equals(CurtainCommand.WORK1.streamid())) {
                            if ("2".equals(stream.current_value)) {//关
                                showClosed();
                            } else if ("1".equals(stream.current_value)) {//开
                                showOpened();
                            } else if ("3".equals(stream.current_value)) {//暂停
                                showPaused();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPauseSuccess() {
        // Only pause shows a success toast; close and open only update the state and animation.
        showShortToast(getString(R.string.device_send_command_success_format, getString(R.string.device_curtain_command_pause)));

        //暂停
        showPaused();

        releaseResources();
    }

    @Override
    public void showPausing(String errCode, String errMessage) {
        String pause = getResources().getString(R.string.device_curtain_command_pause);
        // The command label is passed in so the error message names the command that failed.
        String error = buildErrorMessage(pause, errCode, errMessage);
        showShortToast(error);
    }

    @Override
    public void onPauseFailure(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_curtain_command_pause)));
    }

    @Override
    public void onCloseSuccess() {
        showClosed();
        releaseResources();
    }

    @Override
    public void showClosing(String errCode, String errMessage) {
        String close = getResources().getString(R.string.device_curtain_command_close);
        String error = buildErrorMessage(close, errCode, errMessage);
        showShortToast(error);
    }

    @Override
    public void onCloseFailure(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_curtain_command_close)));
    }

    @Override
    public void onOpenSuccess() {
        showOpened();
        releaseResources();
    }

    @Override
    public void showOpening(String errCode, String errMessage) {
        String open = getResources().getString(R.string.device_curtain_command_open);
        String error = buildErrorMessage(open, errCode, errMessage);
        showShortToast(error);
    }

    @Override
    public void onOpenFailure(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_curtain_command_open)));
    }

    /**
     * Sets the pivot on the view so scaling shrinks toward that x position. The left image pivots
     * at x=1, and the right image at the left image's measured width. On API 18 and above,
     * auto-cancel stops any other animator on the same target and property when this one starts.
     */
    private ObjectAnimator createScaleAnimator(View view, float pivotX, float startX, float endX) {
        view.setPivotX(pivotX);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, startX, endX);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            objectAnimator.setAutoCancel(true);
        }
        return objectAnimator;
    }

    /**
     * The duration is proportional to the distance left: the full travel from 1.0 to 0.25 takes
     * 5000 ms. Starting from 1.0, per is 0.75/0.75 = 1, giving 5000 ms. From 0.625, per is 0.5,
     * giving 2500 ms. At 0.25 the duration is 0.
     */
    private void startOpenAnimation(boolean noAnimated) {

        float scaleX = stopAnimation();

        int duration = 5000;
        float scaleXNew = 0.25f;
        float widthX = 1.0f - scaleXNew;
        float per = (scaleX - scaleXNew) / widthX;
        float dx = per * duration;
        Log.e(TAG4, "startOpenScaleAnimatorSet scaleX:" + scaleX + ",duration:" + dx);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(
                createScaleAnimator(leftImage, 1, scaleX, scaleXNew),
                createScaleAnimator(rightImage, leftImage.getMeasuredWidth(), scaleX, scaleXNew)
        );
        // noAnimated comes from the layout listener, which jumps straight to the open state on
        // first display.
        if (noAnimated) {
            scaleAnimatorSet.setDuration(0);
        } else {
            scaleAnimatorSet.setDuration((int) dx);
        }

        openAnimator = scaleAnimatorSet;
        openAnimator.start();
    }

    /**
     * Mirrors the open animation toward 1.0 over the same 0.75 range. From 0.25, per is 1, giving
     * 5000 ms; from 0.625, 2500 ms; already at 1.0, 0 ms. There is no instant variant.
     */
    private void startCloseAnimation() {
        float scaleX = stopAnimation();

        int duration = 5000;
        float scaleXNew = 1.0f;
        float diffX = scaleXNew - scaleX;
        float per = diffX / 0.75f;
        float dx = per * duration;

        Log.e(TAG4, "startCloseScaleAnimatorSet scaleX:" + scaleX + ",duration:" + dx);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(
                createScaleAnimator(leftImage, 1, scaleX, scaleXNew),
                createScaleAnimator(rightImage, leftImage.getMeasuredWidth(), scaleX, scaleXNew)
        );
        scaleAnimatorSet.setDuration((int) dx);

        closeAnimator = scaleAnimatorSet;
        closeAnimator.start();
    }

    /**
     * Stops any running open/close animation and returns the current scale of the curtain images.
     */
    private float stopAnimation() {
        // Starts from fully closed. A recorded scale of at least 0.25 replaces that start point
        // and is cleared. For example, on the first call scale is 0, so 1.0 is returned and
        // recorded.
        float sourceX = 1.0f;

        if (scale >= 0.25f) {
            sourceX = scale;
            scale = 0;
        }

        if (openAnimator != null) {
            // Child 0 is the left image's animator, because playTogether received it first; both
            // children animate the same values.
            ObjectAnimator objectAnimator = (ObjectAnimator) openAnimator.getChildAnimations().get(0);
            // The value is read before cancel, so a curtain stopped mid-way keeps its position as
            // the next start point.
            Float scaleXValue = (Float) objectAnimator.getAnimatedValue();
            sourceX = scaleXValue;
            if (openAnimator.isRunning()) {
                openAnimator.cancel();
            }
            openAnimator = null;
        }

        if (closeAnimator != null) {
            ObjectAnimator objectAnimator = (ObjectAnimator) closeAnimator.getChildAnimations().get(0);
            Float scaleXValue = (Float) objectAnimator.getAnimatedValue();
            sourceX = scaleXValue;
            if (closeAnimator.isRunning()) {
                closeAnimator.cancel();
            }
            closeAnimator = null;
        }

        // The result is recorded, so the next call without a live animator starts from here.
        scale = sourceX;

        return sourceX;
    }

    /**
     * Shows the open state and animates to open.
     */
    private void showOpened() {
        showOpenAnimated(false);
    }

    private void showOpenAnimated(boolean noAnimated) {
        stateText.setText(R.string.device_curtain_state_open);

        startOpenAnimation(noAnimated);
    }

    private void showClosed() {
        stateText.setText(R.string.device_curtain_state_close);

        startCloseAnimation();
    }

    /**
     * Pause freezes the images at their current scale by cancelling the running animator without
     * starting a new one.
     */
    private void showPaused() {
        stateText.setText(R.string.device_curtain_state_pause);

        stopAnimation();
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        super.onEvent(event);
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }
}
