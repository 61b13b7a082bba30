/*
 * Runs for each send-code click that passes the activity's throttle. It requests a verification
 * code for the activity's phone. It then starts a 60-tick countdown on the main thread that
 * updates the label each second and resets it on completion.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

final class StartCountdownAction implements Action1 {
  private final ModifyPwdActivity activity;

  private StartCountdownAction(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ModifyPwdActivity activity) {
    return new StartCountdownAction(activity);
  }

  @Override
  public void call(Object o) {
    activity.sendVerifyCode(activity.phone);

    // A zero initial delay makes the first tick immediate, so the label reads 60 at once. Binding
    // to DESTROY stops the ticks once the activity is destroyed.
    Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .take(60)
        .compose(activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
        .subscribe(CountdownTickAction.create(activity), CountdownErrorAction.getInstance(), CountdownFinishAction.create(activity));
  }
}
