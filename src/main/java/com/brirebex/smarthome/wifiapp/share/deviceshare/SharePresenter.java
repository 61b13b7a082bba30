package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.util2.RxTasks;

import rx.Subscription;

/**
 * 设备分享：把选中的设备和各自的权限提交给服务器
 */
public class SharePresenter {

    private final DeviceSceneService deviceSceneService;
    private final ShareContract.ShareView view;

    public SharePresenter(DeviceSceneService deviceSceneService, ShareContract.ShareView view) {
        this.deviceSceneService = deviceSceneService;
        this.view = view;
    }

    /**
     * The result, success or failure, reaches the view on the main thread.
     */
    public Subscription shareDevices(String token, DeviceShareRequest request) {
        return deviceSceneService.addDeviceShare(token, request)
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(response -> view.onShareResult(response.isSuccess(), response.msg),
                        throwable -> {
                            throwable.printStackTrace();
                            view.onShareResult(false, throwable.getMessage());
                        });
    }
}
