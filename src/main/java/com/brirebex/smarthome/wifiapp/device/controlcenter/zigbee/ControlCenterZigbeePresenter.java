/*
 * Sends the gateway's join-network command through the inherited sendControl and reports the
 * outcome to the view. joinNetwork sends the fixed command from JoinCommandFactory;
 * JoinResponseHandler and JoinErrorHandler hide loading and show success or an error.
 * joinNetworkWithValue sends a command built from a value the caller passes in. Both methods show
 * loading before sending.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.SubDeviceJoinCommand;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public class ControlCenterZigbeePresenter extends DevicePresenter implements ControlCenterZigbeeContract.Presenter {

    public static final String LOG_TAG = ControlCenterZigbeePresenter.class.getName();

    /**
     * The same view passed to the super constructor, kept typed as View2 so the join callbacks can
     * call showJoinSuccess and showError.
     */
    ControlCenterZigbeeContract.View2 view4;

    protected ControlCenterZigbeePresenter(long uuidaFeedId, String deviceNodeId, RxApiService apiService, DeviceSceneService deviceSceneService, UserSession session, ControlCenterZigbeeContract.View2 view) {
        super(uuidaFeedId, deviceNodeId, apiService, deviceSceneService, session, view);

        this.view4 = view;
        Log.e(LOG_TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(LOG_TAG, "setupListeners");
    }

    public void joinNetwork() {
        // The response or error handler hides this loading state again.
        view4.showLoading();
        sendControl(JoinCommandFactory.getInstance(), JoinResponseHandler.create(this), JoinErrorHandler.create(this));
    }

    public void joinNetworkWithValue(String value) {
        view4.showLoading();
        sendControl(KeyFunc.create(value), ControlSuccessAction.create(this), ControlErrorAction.create(this));
    }

    // Command, result and error callbacks used by joinNetworkWithValue
    static DeviceControlRequest.Command buildJoinCommand(String value) {
        // Pairs the JOINNETWORK1 stream id of SubDeviceJoinCommand with the given value.
        return new DeviceControlRequest.Command(SubDeviceJoinCommand.JOINNETWORK1.streamid(), value);
    }

    static void onJoinResult(ControlCenterZigbeePresenter presenter, DeviceControlResponse response) {
        // hideLoading runs before the result is checked, so it runs on both success and failure.
        presenter.view4.hideLoading();
        if (response.isSuccess()) {
            presenter.view4.showJoinSuccess();
        } else {
            presenter.view4.showError(response.code, response.msg);
        }
    }

    /**
     * Hides loading, then shows the throwable error; in the fragment that error also puts the
     * screen back to idle.
     */
    static void onJoinFailure(ControlCenterZigbeePresenter presenter, Throwable e) {
        presenter.view4.hideLoading();
        presenter.view4.showError(e);
    }
}
