/*
 * A 120 dp square, title-less dialog fragment that shows the seconds elapsed while an infrared key
 * is learned. startCountdown runs from onActivityCreated and subscribes to a one-second interval
 * that starts at 0. The ticks pass through TimerTransformer and are delivered to TimerTickAction
 * on the main thread. onTick writes text such as "7s" and, at 20 seconds, shows the timeout toast
 * and closes the dialog; applyTimer ends the stream at 20. The single tickSubscription is
 * cancelled by dismiss, by dismissSafely's fallback and by onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseDialogFragment;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 红外学习倒计时对话框
 */

public class TimerDialog extends BaseDialogFragment {

  @BindView(R.id.countdownTV)
  TextView countdownTV;

  /**
   * The running ticker; startCountdown replaces it with each new subscription.
   */
  Subscription tickSubscription;

  public static TimerDialog newInstance() {

    Bundle args = new Bundle();

    TimerDialog fragment = new TimerDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onContentViewReady(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  public void initViews() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Theme 0 keeps the default theme and only removes the title bar.
    setStyle(DialogFragment.STYLE_NO_TITLE, 0);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Each time the fragment's activity is created, a new subscription starts counting again from
    // 0.
    startCountdown();
  }

  /**
   * This only acts while the dialog is showing. If dismiss() throws IllegalStateException, dismissAllowingStateLoss() is tried
   * instead and the countdown is still cancelled.
   */
  public void dismissSafely() {
    if (getDialog() != null && getDialog().isShowing()) {
      try {
        dismiss();
      } catch (IllegalStateException e) {
        dismissAllowingStateLoss();

        cancelCountdown();
      }
    }
  }

  @Override
  public void dismiss() {
    // Every dismissal through dismiss() also stops the ticker.
    super.dismiss();

    cancelCountdown();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Stops the ticker even when the fragment is destroyed without dismiss().
    cancelCountdown();
  }

  public void startCountdown() {

    // Clears the previous run's text before the first tick arrives.
    countdownTV.setText("");

    tickSubscription = createTicker()
        .subscribe(TimerTickAction.of(this), new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            throwable.printStackTrace();
          }
        });
  }

  public void cancelCountdown() {

    RxTasks.unsubscribeQuietly(tickSubscription);
  }

  private Observable<Long> createTicker() {
    // Emits 0 at once, then 1, 2, ... each second; observing on the main thread lets tick handling
    // update countdownTV.
    return Observable.interval(0, 1, TimeUnit.SECONDS)
        .compose(TimerTransformer.getInstance())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  protected void onConfigWindow(WindowManager.LayoutParams layoutParams) {
    // Width and height are both 120 dp, so the dialog window is square.
    layoutParams.width = DensityUtils.dpToPx(BaseContext.getContext(), 120);
    layoutParams.height = DensityUtils.dpToPx(BaseContext.getContext(), 120);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_device_ir_learn_progress;
  }

  /**
   * Example: 7 becomes "7s".
   */
  static String toTimerText(Long seconds) {
    return seconds + "s";
  }

  /**
   * One tick of the learning timer; at 20 s the timeout toast shows and the dialog closes.
   */
  static void onTick(TimerDialog dialog, Long seconds) {
    dialog.countdownTV.setText(toTimerText(seconds));
    // Ticks 0 to 19 only update the text; at 20 the toast appears and dismissSafely closes the
    // dialog.
    if (seconds >= 20L) {
      ToastUtils.show(dialog.getString(R.string.device_ir_learn_timeout));
      dialog.dismissSafely();
    }
  }

  /**
   * Counts up to 20 s and then completes.
   */
  static Observable<Long> applyTimer(Observable<Long> observable) {
    // 计到 20 秒后结束
    return observable.takeUntil(new Func1<Long, Boolean>() {
      @Override
      public Boolean call(Long seconds) {
        // takeUntil emits the item that matches before completing, so 20 is still delivered and
        // the timeout branch in onTick can run.
        return seconds >= 20L;
      }
    });
  }
}
