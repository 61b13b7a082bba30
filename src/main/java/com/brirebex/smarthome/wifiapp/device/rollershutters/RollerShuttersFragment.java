/*
 * Shows a roller shutter's state, animates its image, and sends open, pause and close commands
 * through RollerShuttersPresenter. createDataSource builds the Dagger component that injects
 * presenter9, and the three buttons reach the presenter through onClick. Results come back through
 * the View2 callbacks and stream data through onStreamLoaded, and both end in showOpened,
 * showClosed or showPaused. The image's vertical scale stands for the position, with 0.25 as open
 * and 1.0 as closed. stopAnimation keeps the current scale, so each new animation starts from
 * where the last one stopped.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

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
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.device.stream.CurtainControl;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import java.util.List;

public class RollerShuttersFragment extends DeviceSetTimerFragment implements RollerShuttersContract.View2 {

  public static final String TAG6 = RollerShuttersFragment.class.getName();

  /**
   * Set by injection in createDataSource and again by setPresenter. onClick and the first-layout
   * listener both dereference it, so it must be set before layout or any click.
   */
  RollerShuttersPresenter presenter9;

  TextView stateText;
  ImageView rollerShuttersImage;
  /**
   * stopAnimation cancels and clears both animators before a new one is stored, so at most one of
   * the two is non-null at a time.
   */
  private ObjectAnimator closeAnimator;
  private ObjectAnimator openAnimator;
  /**
   * This is the scale captured by the last stopAnimation call. It starts at 0, so the first
   * call falls back to 1.0, which is closed.
   */
  private float lastScale;

  /**
   * deviceKey is stored under the "uuid" argument key, beside "feedId".
   */
  public static RollerShuttersFragment newInstance(long feedId, String deviceKey) {
    Bundle args = new Bundle();
    args.putLong("feedId", feedId);
    args.putString("uuid", deviceKey);
    RollerShuttersFragment fragment = new RollerShuttersFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers this fragment with the bus so the @Subscribe timer handlers at the end receive
    // events.
    RxBusHelper.register2(this);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.device_fragment_roller_shutters, container, false);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    stateText = (TextView) view.findViewById(R.id.stateTv);
    rollerShuttersImage = (ImageView) view.findViewById(R.id.rollerShuttersIv);

    view.findViewById(R.id.ctrlOpenIv).setOnClickListener(OpenClickListener.create(this));
    view.findViewById(R.id.ctrlPauseIv).setOnClickListener(PauseClickListener.create(this));
    view.findViewById(R.id.ctrlCloseIv).setOnClickListener(CloseClickListener.create(this));

    final View deviceLayout = view.findViewById(R.id.deviceLayout);
    // Runs after the first layout. If the cached WORK1 state is 1 (open), the image jumps to open
    // with zero duration; any other state leaves the image as laid out. The listener then removes
    // itself, so this happens once.
    deviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override public void onGlobalLayout() {
                //拿到当前的状态
                int currentState = presenter9.getCurrentState();
                if (currentState == 1){
                  setOpenState(true);
                }

                // removeOnGlobalLayoutListener exists only from API 16; older versions need the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  deviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                  deviceLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
              }
            });
  }

  @Override public void updateStream(String id, String secret) {

  }

  /**
   * Builds a new component with this fragment as the view, injects presenter9 and returns it, so
   * the returned source and presenter9 are the same object.
   */
  @Override public DeviceContract.DeviceTimerSource createDataSource(long feedId, String deviceKey) {
    DaggerRollerShuttersComponent.builder()
            .baseAppComponent(getHome())
            .rollerShuttersPresenterModule(new RollerShuttersPresenterModule(this, feedId, deviceKey))
            .build().inject(this);
    return presenter9;
  }

  @Override public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
    super.setPresenter(presenter);
    // This cast throws ClassCastException for any source that is not a RollerShuttersPresenter.
    this.presenter9 = (RollerShuttersPresenter) presenter;
    Log.e(TAG6, "setPresenter mSlidingWindowPresenter = " + presenter9);
  }

  /**
   * Only the WORK1 stream changes the UI. "2" runs showClosed (closed), "1" runs showOpened
   * (open) and "3" runs showPaused (paused). Other values and streams, or a failed response,
   * leave the screen as it is.
   */
  @Override public void onStreamLoaded(GetDeviceStreamResponse response) {
    if (response.isSuccess() && response.result != null) {
      List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
      if (streams != null && !streams.isEmpty()) {
        for (GetDeviceStreamResponse.Stream stream : streams) {
          if (stream != null && !TextUtils.isEmpty(stream.stream_id)) {
            // Every WORK1 entry is applied in list order, so if there are duplicates the last
            // recognised value sets the final state.
            if (stream.stream_id.equals(CurtainControl.WORK1.streamid())) {
              if ("2".equals(stream.current_value)) {//关闭
                showClosed();
              }else if ("1".equals(stream.current_value)) {//打开
                showOpened();
              } else if ("3".equals(stream.current_value)){//暂停
                showPaused();
              }
            }
          }
        }
      }
    }
  }

  /**
   * Only a successful pause shows a toast; a successful close or open updates the image without
   * one.
   */
  @Override public void onPauseSuccess() {
    showShortToast(getString(R.string.device_send_command_success_format,
            getString(R.string.device_roller_shutters_command_pause)));
    showPaused();
    releaseResources();
  }

  /**
   * Called when a response arrives but is not a success. The localized command name, code and msg
   * go to buildErrorMessage for the toast.
   */
  @Override public void onPauseCommandSent(String code, String msg) {
    String commandName = getResources().getString(R.string.device_roller_shutters_command_pause);
    showShortToast(buildErrorMessage(commandName, code, msg));
  }

  /**
   * The throwable is not shown; the toast names only the command.
   */
  @Override public void onPauseFailed(Throwable throwable) {
    String commandName = getString(R.string.device_roller_shutters_command_pause);
    showShortToast(getString(R.string.device_send_command_failure_format, commandName));
  }


  @Override public void onCloseSuccess() {
    showClosed();
    releaseResources();
  }

  @Override public void onCloseCommandSent(String code, String msg) {
    String commandName = getResources().getString(R.string.device_roller_shutters_command_close);
    showShortToast(buildErrorMessage(commandName, code, msg));
  }

  @Override public void onCloseFailed(Throwable throwable) {
    String commandName = getString(R.string.device_roller_shutters_command_close);
    showShortToast(getString(R.string.device_send_command_failure_format, commandName));
  }

  @Override public void onOpenSuccess() {
    showOpened();
    releaseResources();
  }

  @Override public void onOpenCommandSent(String code, String msg) {
    String commandName = getResources().getString(R.string.device_roller_shutters_command_open);
    showShortToast(buildErrorMessage(commandName, code, msg));
  }

  @Override public void onOpenFailed(Throwable throwable) {
    String commandName = getString(R.string.device_roller_shutters_command_open);
    showShortToast(getString(R.string.device_send_command_failure_format, commandName));
  }



  /**
   * pivotY is in pixels, so 1 puts the pivot one pixel below the top edge and the image shrinks
   * toward the top. Auto-cancel, available from API 18, stops any running animator on the same
   * target and property when this one starts.
   */
  private ObjectAnimator createScaleAnimator(View view, float pivotY, float startScale, float endScale) {
    view.setPivotY(pivotY);
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_Y, startScale, endScale);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      animator.setAutoCancel(true);
    }
    return animator;
  }

  /**
   * The duration is proportional to the distance left to 0.25, with the full 0.75 range taking
   * 5000 ms. From 1.0 it takes 5000 ms; from 0.625 it takes 2500 ms. A true flag sets zero
   * duration instead.
   */
  private void startOpenAnimation(boolean isPowerOnEmptyRoom) {
    float scale = stopAnimation();
    float time = (float) 5000.0 * (scale - (float) 0.25) / (float) 0.75;

    Log.e(TAG6, "startOpenScaleAnimatorSet scaleY:" + scale + ",duration:" + time);

    ObjectAnimator animator = createScaleAnimator(rollerShuttersImage, 1, scale, (float) 0.25);
    if (isPowerOnEmptyRoom) {
      animator.setDuration(0);
    } else {
      animator.setDuration((int) time);
    }
    openAnimator = animator;
    openAnimator.start();
  }

  /**
   * Same rule toward 1.0: from 0.25 it takes 5000 ms, from 0.625 it takes 2500 ms, and from 1.0 it
   * takes 0.
   */
  private void startCloseAnimation() {
    float scale = stopAnimation();
    float time = 5000 * (1 - scale) / (float) 0.75;

    Log.e(TAG6, "startCloseScaleAnimatorSet scaleY:" + scale + ",duration:" + time);

    ObjectAnimator animator = createScaleAnimator(rollerShuttersImage, 1.0f, scale, 1.0f);
    animator.setDuration((int) time);
    closeAnimator = animator;
    closeAnimator.start();
  }

  /**
   * Returns the scale to resume from. It starts at 1.0, uses lastScale if that holds a real scale
   * (0.25 or more), and then lets a live animator's current value override it. Both animators are
   * cancelled and cleared. The result is written back to lastScale.
   */
  private float stopAnimation() {
    float currentScale = 1;
    if (lastScale >= 0.25) {
      currentScale = lastScale;
      lastScale = 0;
    }

    if (openAnimator != null) {
      currentScale = (float) openAnimator.getAnimatedValue();
      if (openAnimator.isRunning()) {
        openAnimator.cancel();
      }
      openAnimator = null;
    }

    if (closeAnimator != null) {
      currentScale = (float) closeAnimator.getAnimatedValue();
      if (closeAnimator.isRunning()) {
        closeAnimator.cancel();
      }
      closeAnimator = null;
    }
    lastScale = currentScale;

    return currentScale;
  }

  private void showOpened() {
    setOpenState(false);
  }

  /**
   * Sets the open label before starting the animation; the flag only chooses between zero and
   * normal duration.
   */
  private void setOpenState(boolean isPowerOnEmptyRoom) {
    stateText.setText(R.string.device_roller_shutters_state_open);
    startOpenAnimation(isPowerOnEmptyRoom);
  }

  private void showClosed() {
    stateText.setText(R.string.device_roller_shutters_state_close);
    startCloseAnimation();
  }


  /**
   * Freezes the image at its current scale. stopAnimation saves that scale in lastScale, so the
   * next open or close starts from it.
   */
  private void showPaused() {
    stateText.setText(R.string.device_roller_shutters_state_pause);
    stopAnimation();
  }

  /**
   * Ids other than the three buttons are ignored. Each branch calls a presenter method, which
   * shows loading before it sends the command.
   */
  public void onClick(View view) {
    if (view.getId() == R.id.ctrlOpenIv) {
      presenter9.open();
    } else if (view.getId() == R.id.ctrlPauseIv) {
      presenter9.pause();
    }else if (view.getId() == R.id.ctrlCloseIv) {
      presenter9.close();
    }
  }

  @Subscribe @Override public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
    super.onEvent(event);
  }

  @Subscribe @Override public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
    super.onEvent(event);
  }
}
