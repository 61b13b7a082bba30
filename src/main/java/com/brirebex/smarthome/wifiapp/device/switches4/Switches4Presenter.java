/*
 * Drives the four outputs of a switch device. Each turnPowerNOn or turnPowerNOff shows loading and
 * hands sendControl a factory for one command (that output's stream id with "1" for on or "2" for
 * off) plus a response handler and an error handler; the inline handlers hide loading and report
 * one result to the view. Each isPowerNOn reads app-wide cached state for this device and stream
 * instead of asking the device. turnPower1Off, turnPower2On and the error path of turnPower1On
 * take helper objects from this package in place of inline classes.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.SocketControl;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import rx.functions.Action1;
import rx.functions.Func0;

class Switches4Presenter extends DevicePresenter implements Switches4Contract.Presenter {

    public static final String TAG = Switches4Presenter.class.getName();
    /**
     * Same view object that is passed to the superclass, kept here as View2 so the per-output
     * result callbacks can be called; the static helpers reach it through a presenter argument.
     */
    Switches4Contract.View2 view23;

    /**
     * The view goes both to DevicePresenter and into view23, so both refer to one object for the
     * presenter's whole life.
     */
    Switches4Presenter(long deviceId, String product,
                       RxApiService apiService,
                       DeviceSceneService sceneService,
                       UserSession userSession,
                       Switches4Contract.View2 view) {
        super(deviceId, product, apiService, sceneService, userSession, view);
        this.view23 = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        // When built through SlotPresenterMembersInjector this runs after base member injection;
        // super runs first so the base listeners are set up before anything here.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void turnPower1On() {
        // Loading is shown before the request. All three result paths below start with
        // hideLoading.
        view23.showLoading();
        // The command is wrapped in a Func0, so it is built when sendControl calls it rather than
        // here; sendControl also takes the response and error handlers.
        sendControl(new Func0<DeviceControlRequest.Command>() {
            @Override
            public DeviceControlRequest.Command call() {
                // Output 1's stream with value "1", the on value; every off command sends "2"
                // instead.
                return new DeviceControlRequest.Command(SocketControl.POWER1.streamid(), "1");
            }
        }, new Action1<DeviceControlResponse>() {
            @Override
            public void call(DeviceControlResponse deviceControlResponse) {
                view23.hideLoading();
                // isSuccess picks the branch; otherwise the server's code and msg go to the view
                // as they are.
                if (deviceControlResponse.isSuccess()) {
                    view23.onPower1OnSuccess();
                } else {
                    view23.onPower1OnFailure(deviceControlResponse.code, deviceControlResponse.msg);
                }
            }
        }, ErrorAction1.create(this));


    }

    public void turnPower1Off() {
        // Loading is the only step done inline here; the command, response and error handling all
        // come from package helper objects.
        view23.showLoading();
        sendControl(SupplierFunc0.getInstance(), ControlResponseAction.create(this), ControlErrorAction.create(this));
    }

    public boolean isPower1On() {
        // Reads the cached record for this device and output 1's stream from the app-wide
        // BaseAppDevicesPresenter singleton; no request goes to the device.
        DeviceInfoManager.DeviceRequest deviceRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, SocketControl.POWER1.streamid());
        // On only when a record exists and its secret is "1": a missing record, or a secret of "2"
        // as the off commands send, both read as off.
        return null != deviceRequest && "1".equals(deviceRequest.secret);
    }

    public void turnPower2On() {
        // Like turnPower1Off, loading is shown here and everything else is delegated to helper
        // objects.
        view23.showLoading();
        sendControl(SupplierFunc1.getInstance(), ControlResponseAction2.create(this), ControlErrorAction2.create(this));
    }

    public void turnPower2Off() {
        view23.showLoading();
        sendControl(new Func0<DeviceControlRequest.Command>() {
            @Override
            public DeviceControlRequest.Command call() {
                // Output 2's stream with "2", the off value.
                return new DeviceControlRequest.Command(SocketControl.POWER2.streamid(), "2");
            }
        }, new Action1<DeviceControlResponse>() {
            @Override
            public void call(DeviceControlResponse deviceControlResponse) {
                view23.hideLoading();
                if (deviceControlResponse.isSuccess()) {
                    view23.onPower2OffSuccess();
                } else {
                    view23.onPower2OffFailure(deviceControlResponse.code, deviceControlResponse.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // When the call fails, for example on a network error, loading is hidden and the
                // Throwable goes to the off-specific error callback.
                view23.hideLoading();
                view23.onPower2OffError(throwable);
            }
        });
    }

    /**
     * Same check as isPower1On, against output 2's stream.
     */
    public boolean isPower2On() {
        DeviceInfoManager.DeviceRequest deviceRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, SocketControl.POWER2.streamid());
        return null != deviceRequest && "1".equals(deviceRequest.secret);
    }

    public void turnPower3On() {
        // Output 3 on follows the inline pattern: value "1", and each of the three handlers hides
        // loading before making one callback.
        view23.showLoading();
        sendControl(new Func0<DeviceControlRequest.Command>() {
            @Override
            public DeviceControlRequest.Command call() {
                return new DeviceControlRequest.Command(SocketControl.POWER3.streamid(), "1");
            }
        }, new Action1<DeviceControlResponse>() {
            @Override
            public void call(DeviceControlResponse deviceControlResponse) {
                view23.hideLoading();
                if (deviceControlResponse.isSuccess()) {
                    view23.onPower3OnSuccess();
                } else {
                    view23.onPower3OnFailure(deviceControlResponse.code, deviceControlResponse.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view23.hideLoading();
                view23.onPower3OnError(throwable);
            }
        });
    }

    public void turnPower3Off() {
        // Output 3 off has the same shape with value "2" and the Off callbacks.
        view23.showLoading();
        sendControl(new Func0<DeviceControlRequest.Command>() {
            @Override
            public DeviceControlRequest.Command call() {
                return new DeviceControlRequest.Command(SocketControl.POWER3.streamid(), "2");
            }
        }, new Action1<DeviceControlResponse>() {
            @Override
            public void call(DeviceControlResponse deviceControlResponse) {
                view23.hideLoading();
                if (deviceControlResponse.isSuccess()) {
                    view23.onPower3OffSuccess();
                } else {
                    view23.onPower3OffFailure(deviceControlResponse.code, deviceControlResponse.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view23.hideLoading();
                view23.onPower3OffError(throwable);
            }
        });
    }

    public boolean isPower3On() {
        // Same check as isPower1On, against output 3's stream.
        DeviceInfoManager.DeviceRequest deviceRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, SocketControl.POWER3.streamid());
        return null != deviceRequest && "1".equals(deviceRequest.secret);
    }

    public void turnPower4On() {
        // Output 4 on and off repeat the output 3 pattern on POWER4's stream.
        view23.showLoading();
        sendControl(new Func0<DeviceControlRequest.Command>() {
            @Override
            public DeviceControlRequest.Command call() {
                return new DeviceControlRequest.Command(SocketControl.POWER4.streamid(), "1");
            }
        }, new Action1<DeviceControlResponse>() {
            @Override
            public void call(DeviceControlResponse deviceControlResponse) {
                view23.hideLoading();
                if (deviceControlResponse.isSuccess()) {
                    view23.onPower4OnSuccess();
                } else {
                    view23.onPower4OnFailure(deviceControlResponse.code, deviceControlResponse.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view23.hideLoading();
                view23.onPower4OnError(throwable);
            }
        });
    }

    public void turnPower4Off() {
        view23.showLoading();
        sendControl(new Func0<DeviceControlRequest.Command>() {
            @Override
            public DeviceControlRequest.Command call() {
                return new DeviceControlRequest.Command(SocketControl.POWER4.streamid(), "2");
            }
        }, new Action1<DeviceControlResponse>() {
            @Override
            public void call(DeviceControlResponse deviceControlResponse) {
                view23.hideLoading();
                if (deviceControlResponse.isSuccess()) {
                    view23.onPower4OffSuccess();
                } else {
                    view23.onPower4OffFailure(deviceControlResponse.code, deviceControlResponse.msg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view23.hideLoading();
                view23.onPower4OffError(throwable);
            }
        });
    }

    public boolean isPower4On() {
        // Same check as isPower1On, against output 4's stream.
        DeviceInfoManager.DeviceRequest deviceRequest = BaseAppDevicesPresenter.getInstance().getDeviceRequest(deviceId, SocketControl.POWER4.streamid());
        return null != deviceRequest && "1".equals(deviceRequest.secret);
    }

    // Command and result steps of turnPower1On (error), turnPower1Off and turnPower2On in static
    // form, as the single-purpose action classes of this package call them.
    static void onPower1OnError(Switches4Presenter presenter, Throwable throwable) {
        // Static, so the presenter comes in as an argument; loading is hidden before the error
        // reaches the view, as in the inline handlers.
        presenter.view23.hideLoading();
        presenter.view23.onPower1OnError(throwable);
    }

    static DeviceControlRequest.Command power1OffCommand() {
        // Output 1's stream with "2", matching the off value used by the other off commands.
        return new DeviceControlRequest.Command(SocketControl.POWER1.streamid(), "2");
    }

    static void onPower1OffResult(Switches4Presenter presenter, DeviceControlResponse response) {
        // Mirrors the inline response handlers: hide loading, then report success, or failure with
        // the response's code and msg.
        presenter.view23.hideLoading();
        if (response.isSuccess()) {
            presenter.view23.onPower1OffSuccess();
        } else {
            presenter.view23.onPower1OffFailure(response.code, response.msg);
        }
    }

    static void onPower1OffError(Switches4Presenter presenter, Throwable throwable) {
        // Error counterpart for output 1 off: hide loading, then pass the Throwable through
        // unchanged.
        presenter.view23.hideLoading();
        presenter.view23.onPower1OffError(throwable);
    }

    static DeviceControlRequest.Command power2OnCommand() {
        // Output 2's stream with "1", the on value.
        return new DeviceControlRequest.Command(SocketControl.POWER2.streamid(), "1");
    }

    static void onPower2OnResult(Switches4Presenter presenter, DeviceControlResponse response) {
        // Same branching as onPower1OffResult, reported to the output 2 on callbacks.
        presenter.view23.hideLoading();
        if (response.isSuccess()) {
            presenter.view23.onPower2OnSuccess();
        } else {
            presenter.view23.onPower2OnFailure(response.code, response.msg);
        }
    }

    static void onPower2OnError(Switches4Presenter presenter, Throwable throwable) {
        // Error counterpart of onPower2OnResult: hide loading, then pass the Throwable through.
        presenter.view23.hideLoading();
        presenter.view23.onPower2OnError(throwable);
    }
}
