/*
 * Supports camera playback screens with three separate jobs. It shows a dialog that sends an SMS
 * code and opens the service for a phone number through YsServiceApi, routes playback errors
 * either to a retry callback or to a toast, and stops the player. The player and retry callback
 * are injected through chained setters and only read later, so they must be set before
 * stopPlayback or handlePlayFail can act on them. The countdown subscription is kept in a field so
 * that the dialog's dismiss listener can cancel it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZPlayer;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 回放控制器
 */
public class PlaybackController {

    /**
     * Only stopPlayback uses this; while it is null, that call does nothing.
     */
    private EZPlayer mEZPlayer;
    /**
     * Run by handlePlayFail for the error codes it treats as retryable.
     */
    private Action0 retryCallback;

    public PlaybackController setPlayer(EZPlayer mEZPlayer) {
        this.mEZPlayer = mEZPlayer;
        return this;
    }

    public PlaybackController setRetryCallback(Action0 retryCallback) {
        this.retryCallback = retryCallback;
        return this;
    }

    /**
     * Builds and shows the dialog. action receives the openService result on the main thread. It
     * is not called when the phone or typed code is empty, or when the request fails.
     */
    public void showOpenServiceDialog(final Activity activity, final String phone, final Action1<Boolean> action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ys_open_service, null, false);
        final EditText et = ButterKnife.findById(view, R.id.smsCodeEt);
        final TextView smsCodeTv = (TextView) view.findViewById(R.id.getSmsCode);
        smsCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS request runs inside the delayed task. If it throws, the countdown never
                // starts and the button stays enabled.
                RxTasks.runDelayed(20, new Action0() {
                    @Override
                    public void call() {
                        try {
                            YsServiceApi.sendSmsCode(phone);


                            // Emits ticks 0, 1, 2 and so on, once per second. takeUntil stops
                            // after emitting tick 59, so sixty ticks are shown.
                            Observable<Long> observable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .compose(RxTasks.ioToMainTransformer());

                            timerSubscription = observable
                                    .doOnSubscribe(new Action0() {

                                        @Override
                                        public void call() {
                                            // Disables the button for the countdown and shows 60
                                            // right away, before the first tick arrives.
                                            smsCodeTv.setEnabled(false);
                                            smsCodeTv.setText(BaseContext.getStringFormatted(R.string.retry_send_vycode_format, 60));

                                        }
                                    })
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .takeUntil(new Func1<Long, Boolean>() {
                                        @Override
                                        public Boolean call(Long second) {
                                            return second == 59;
                                        }
                                    })
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            // Remaining seconds are 60 minus the tick, so tick 0
                                            // shows 60 and tick 59 shows 1. At 1, the send label
                                            // is restored and the button is re-enabled.
                                            long remain = 60 - aLong;
                                            smsCodeTv.setText(BaseContext.getStringFormatted(R.string.retry_send_vycode_format, 60 - aLong));

                                            if (remain == 1) {
                                                smsCodeTv.setText(R.string.send_vycode);
                                                smsCodeTv.setEnabled(true);
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    });


                        } catch (BaseException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


        // The cancel button only closes the dialog, and that still fires the dismiss listener
        // below.
        builder
                .setView(view)
                .setTitle("开通萤石服务")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override
                            public void call(Subscriber<? super Boolean> subscriber) {
                                try {
                                    String smsCode = et.getText().toString();
                                    // With an empty phone or code, nothing is emitted and no
                                    // completion is sent, so neither callback runs.
                                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode)) {
                                        boolean result = YsServiceApi.openService(phone, smsCode);
                                        subscriber.onNext(result);
                                        subscriber.onCompleted();
                                    }
                                } catch (BaseException | JSONException e) {
                                    // Failures from openService are only printed by the error
                                    // callback below; action is not informed.
                                    subscriber.onError(e);
                                }
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (action != null) {
                                            action.call(aBoolean);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Cancels any running countdown when the dialog closes, so its ticks stop
                        // updating the dialog's views.
                        RxTasks.unsubscribeQuietly(timerSubscription);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Written by the SMS-code handler and read by the dismiss listener. It holds only the most
     * recent countdown.
     */
    Subscription timerSubscription;


    /**
     * Error codes 400035, 400036 and 400902 run the retry callback if one is set. Every other code
     * shows a toast.
     */
    public void handlePlayFail(ErrorInfo errorInfo) {
        timber.log.Timber.i("handlePlayFail. Playback failed. error info is " + errorInfo.toString());
        switch (errorInfo.errorCode) {
            case 400035:
            case 400036:
            case 400902:
                if (retryCallback != null) {
                    retryCallback.call();
                }
                break;
            default:
                // Codes 380209, 2004 and 400003 get their own messages. Any other code falls back
                // to the generic playback-failure text.
                ToastUtils.showShortToast(errorInfo.errorCode == 380209 ?
                        BaseContext.getString2(R.string.remoteplayback_connect_server_error)
                        : errorInfo.errorCode == 2004 ?
                        BaseContext.getString2(R.string.realplay_fail_connect_device) :
                        errorInfo.errorCode == 400003 ?
                                BaseContext.getString2(R.string.camera_not_online) :
                                BaseContext.getString2(R.string.remoteplayback_fail));
                break;
        }
    }

    /**
     * Does nothing until setPlayer has supplied a non-null player.
     */
    public void stopPlayback() {
        if (mEZPlayer != null) {
            mEZPlayer.stopPlayback();
        }
    }

}
