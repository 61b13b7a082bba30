/*
 * Sends curtain commands and routes their outcomes to the view. open, close and pause each show
 * loading, then pass sendControl three RxJava functions: a command builder, a response handler and
 * an error handler. The open command sets the WORK1 stream to "1", and the static builders here
 * make "2" and "3". Each response or error path hides loading first. It then calls the view's
 * success method when isSuccess is true, the matching show method with the response code and
 * message when it is false, or the failure method on a thrown error. getStreamState maps the
 * cached value of the same stream to a number.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.CurtainCommand;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public class CurtainPresenter extends DevicePresenter implements CurtainContract.Presenter {

    public static final String TAG = CurtainPresenter.class.getName();

    /**
     * Kept typed as the curtain view and visible within the package, because the callback classes
     * call it directly.
     */
    CurtainContract.View2 view5;

    protected CurtainPresenter(long feedId, String uuid, RxApiService deviceApi, DeviceSceneService deviceStore, UserSession deviceManager, CurtainContract.View2 view) {
        super(feedId, uuid, deviceApi, deviceStore, deviceManager, view);
        this.view5 = view;

        Log.e(TAG, "CurtainPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void open() {
        // Loading is shown before sending; every response or error path shown here hides it again.
        view5.showLoading();
        sendControl(OpenCommandFunc.create(), OpenSuccessAction.create(this), OpenErrorAction.create(this));
    }

    public void close() {
        view5.showLoading();
        sendControl(CurtainPresenterStateSupplier.getInstance(), CurtainPresenterLoadAction.create(this), CurtainPresenterErrorAction.create(this));
    }

    public void pause() {
        view5.showLoading();
        sendControl(CurtainPresenterResultSupplier.getInstance(), CurtainPresenterSuccessAction.create(this), CurtainPresenterFailureAction.create(this));
    }

    /**
     * 1 = open(开着)
     */
    public int getStreamState() {
        // Looks up the cached request for this device's WORK1 stream. Its secret field maps "2" to
        // 0, "1" to 1 and "3" to 2, and a missing entry or any other value to 0. For example, a
        // stored "3" returns 2, and only a return of 1 makes the fragment snap to open.
        DeviceInfoManager.DeviceRequest streamRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, CurtainCommand.WORK1.streamid());
        String secret = streamRequest == null ? null : streamRequest.secret;
        return "2".equals(secret) ? 0 : "1".equals(secret) ? 1 : "3".equals(secret) ? 2 : 0;
    }

    // Commands and callbacks used by close and pause; open has its own classes.
    static DeviceControlRequest.Command getInitialState() {
        return new DeviceControlRequest.Command(CurtainCommand.WORK1.streamid(), "2");
    }

    static DeviceControlRequest.Command getResult() {
        return new DeviceControlRequest.Command(CurtainCommand.WORK1.streamid(), "3");
    }

    /**
     * The close response: a success goes to onCloseSuccess, and a failure passes the device's code
     * and message to showClosing.
     */
    static void handleLoad(CurtainPresenter presenter, DeviceControlResponse response) {
        presenter.view5.hideLoading();
        if (response.isSuccess()) {
            presenter.view5.onCloseSuccess();
        } else {
            presenter.view5.showClosing(response.code, response.msg);
        }
    }

    /**
     * A thrown error during close goes to onCloseFailure after loading is hidden.
     */
    static void handleError(CurtainPresenter presenter, Throwable throwable) {
        presenter.view5.hideLoading();
        presenter.view5.onCloseFailure(throwable);
    }

    /**
     * The pause response, handled the same way as close but with the pause callbacks.
     */
    static void handleSuccess(CurtainPresenter presenter, DeviceControlResponse response) {
        presenter.view5.hideLoading();
        if (response.isSuccess()) {
            presenter.view5.onPauseSuccess();
        } else {
            presenter.view5.showPausing(response.code, response.msg);
        }
    }

    /**
     * A thrown error during pause goes to onPauseFailure after loading is hidden.
     */
    static void handleFailure(CurtainPresenter presenter, Throwable throwable) {
        presenter.view5.hideLoading();
        presenter.view5.onPauseFailure(throwable);
    }
}
