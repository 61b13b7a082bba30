/*
 * Drives the about screen. It reads the installed version for display, sends an update check to
 * the service and reports the outcome to the view through VersionResponseAction and
 * VersionErrorAction, and tells whether the build is a beta.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionRequest;
import com.brirebex.smarthome.base.util.AppInfoUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类的功能描述 :    个人中心-设置
 */
public class SettingAboutPresenter {
    private DeviceSceneService apiClient;
    SettingAboutContract.VersionView view;

    public SettingAboutPresenter(DeviceSceneService apiClient, SettingAboutContract.VersionView view){
        this.apiClient = apiClient;
        this.view=view;
    }

    public void loadAppInfo(){
        view.showVersion(AppInfoUtils.getVersionName(AppApplication.getInstance()),AppInfoUtils.getVersionCode(AppApplication.getInstance()));
    }

    //检查版本升级
    public void checkVersion() {
        CheckAppVersionRequest request = new CheckAppVersionRequest(null);
        // The request runs on the IO scheduler and its results arrive on the Android main thread,
        // where the view may update widgets.
        apiClient.checkAppVersion(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VersionResponseAction.create(this), VersionErrorAction.create(this));
    }

    public boolean isBetaVersion() {
        // The test ignores case: a version name such as 2.0-beta becomes 2.0-BETA and returns
        // true.
        return AppInfoUtils.getVersionName(AppApplication.getInstance()).toUpperCase().contains("BETA");
    }

}
