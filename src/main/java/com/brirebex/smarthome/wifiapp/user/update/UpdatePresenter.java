/*
 * Presenter that runs the version check and the sound settings request on the IO scheduler. It
 * delivers results on the Android main thread to the view through the success actions and drops
 * errors silently.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import android.text.TextUtils;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePresenter {

    private DeviceSceneService apiService;

    UpdateContract.UpdateView view;

    public UpdatePresenter(DeviceSceneService apiService, UpdateContract.UpdateView view) {
        this.apiService = apiService;
        this.view = view;
    }

    public void checkAppVersion() {
        CheckAppVersionRequest request = new CheckAppVersionRequest(null);

        apiService.checkAppVersion(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SuccessAction.create(this),
                        ErrorAction.getInstance());

    }

    public void loadSoundSettings() {

        // The app token serves as the member id; when it is null or empty, no request is sent and
        // the view gets no callback.
        String memberId = AppApplication.getInstance().getToken();

        if (!TextUtils.isEmpty(memberId)) {
            apiService.getMemberExt(memberId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ExtSuccessAction.create(this),
                            ExtErrorAction.getInstance());

        }

    }

}
