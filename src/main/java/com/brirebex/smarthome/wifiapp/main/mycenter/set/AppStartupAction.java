/*
 * No-argument RxJava action that closes the activities the application tracks through
 * finishAllActivities; BetaClickListener hands it to the API switch dialog as its callback.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.functions.Action0;

final class AppStartupAction implements Action0 {
    private final AppApplication application;

    private AppStartupAction(AppApplication application) {
        this.application = application;
    }

    public static Action0 create(AppApplication application) {
        return new AppStartupAction(application);
    }

    @Override
    public void call() {
        application.finishAllActivities();
    }
}
