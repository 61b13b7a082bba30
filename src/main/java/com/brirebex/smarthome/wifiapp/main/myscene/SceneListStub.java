package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.wifiapp.AppComponent;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;

/**
 * Base of the scene list: receives the scene presenter's results (SceneCache.SceneCallback) and
 * gives the list the app services it uses.
 */
public abstract class SceneListStub extends BaseFragment implements SceneCache.SceneCallback {

    public AppComponent getAppComponent() {
        return getDeviceManager();
    }

    /**
     * The app's device cache, used to look up the devices a scene controls.
     */
    public DeviceInfoManager devicePresenter() {
        return getApp().getDeviceCache();
    }

    public void showMessage(String message) {
        showShortToast(message);
    }

    public void showToast(int resId) {
        showShortToast(resId);
    }
}
