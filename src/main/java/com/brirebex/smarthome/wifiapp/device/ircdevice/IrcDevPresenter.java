/*
 * Drives the infrared screens' server calls: loading, adding and deleting virtual devices, sending
 * control and learning commands, and adding and listing learned keys. Each request is subscribed
 * on the io scheduler and observed on the Android main thread, and results come back through small
 * static callbacks that receive this presenter. One view field serves both the list and key
 * screens, so callbacks downcast it with instanceof checks. Device loads and adds go through the
 * static cache in IrcDevListState, so the cache must be loaded before adds for duplicate checks
 * and cache updates to see existing devices.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataResponse;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListResponse;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.device.http.exception.ResponseException;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class IrcDevPresenter {
    /**
     * Typed as the base view; list- or key-specific calls are made only after an instanceof check,
     * except in onDevicesDeleted.
     */
    IrcDevListState.IrcBaseView view;
    RxApiService api;
    protected AppApplication app;
    private final String type = "irc";
    private DeviceSceneService service;
    /**
     * Sent as the target of control and learning commands; it must be non-null for
     * updateStatusCache, which unboxes it.
     */
    protected Long deviceId;

    public IrcDevPresenter(IrcDevListState.IrcBaseView view, RxApiService api, AppApplication app,
                           Long deviceId, DeviceSceneService service) {
        this.view = view;
        this.api = api;
        this.app = app;
        this.deviceId = deviceId;
        this.service = service;
    }

    public void loadVirtualDevices(GetVirtualDevListRequest request) {
        // The mapper runs before the subscriber actions, so the shared cache is already updated
        // when they receive the list.
        view.showLoading();
        api.getVirtualDevList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(GetVirtualDevListMapper.get())
                .subscribe(VirDevKeyListAction.create(this), DelVirtualDevErrorAction.create(this));
    }

    /**
     * Only a list view is told; other view types silently ignore loaded devices.
     */
    static void onDevicesLoaded(IrcDevPresenter presenter, List list) {
        if (presenter.view instanceof IrcDevListState.IrcDevListView) {
            ((IrcDevListState.IrcDevListView) presenter.view).showDevices(list);
        }
    }

    static void onLoadDevicesError(IrcDevPresenter presenter, Throwable throwable) {
        presenter.view.showError("-1", throwable.getMessage());
    }

    /**
     * Callers must pass a non-empty list, since buffer needs a positive count.
     */
    public void deleteVirtualDevices(List<String> datas){
        int count = datas.size();
        List<DelVirtualDevRequest> requests = new ArrayList<DelVirtualDevRequest>();
        for (int i=0; i<count; i++) {
            DelVirtualDevRequest request = new DelVirtualDevRequest();
            // Each request carries the current token and one id, so every device is deleted by its
            // own call.
            request.token = AppApplication.getInstance().getToken();
            request.id = datas.get(i);
            requests.add(request);
        }
        // buffer(count) gathers the per-device results into a single list, so the subscriber runs
        // once for the whole batch; flatMap may deliver them in any order, which is harmless
        // because results are matched by id, not position.
        Observable.from(requests)
                .flatMap(DelVirtualDevRequestMapper.create(this))
                .buffer(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeviceKeyIndexAction.create(this, count), StackTraceAction2.get());
    }

    /**
     * Pairs each server response with its request so the deleted id survives into the result.
     */
    static Observable deleteDevice(IrcDevPresenter presenter, DelVirtualDevRequest request) {
        return presenter.api.deleteVirtualDevice(request).map(DelVirtualDevResultMapper.create(request));
    }

    /**
     * Copies code and msg from the response; the id comes from the request because the response
     * does not carry it.
     */
    static DelVirtualDevResponse toDeleteResponse(DelVirtualDevRequest request, BaseResponse response) {
        return new DelVirtualDevResponse(response.code, response.msg, request.id);
    }

    /**
     * Tallies the batch: successes counted and listed by id, failures listed by id.
     */
    static void onDevicesDeleted(IrcDevPresenter presenter, int count, List list) {
        List<String> errors = new ArrayList<>();
        List<String> successes = new ArrayList<>();
        int successCount = 0;
        for (DelVirtualDevResponse response : (List<DelVirtualDevResponse>) list) {
            // A null response lands in neither list.
            if (response != null) {
                if (response.isSuccess()) {
                    successCount++;
                    successes.add(response.virtualId);
                    continue;
                }
                errors.add(response.virtualId);
            }
        }
        // Nulls still count as errors through subtraction: with count 3, one success, one failure
        // and one null, successCount is 1 and errorCount is 2 but errors holds one id. The view is
        // cast without a check, so it must be a list view.
        int remaining = count - successCount;
        int errorCount = remaining >= 0 ? remaining : 0;
        ((IrcDevListState.IrcDevListView) presenter.view).onDeleteResult(successCount, errorCount, successes, errors);
    }

    /**
     * 红外名称是否重复
     * @return false:不重复
     */
    public static boolean isNameExists(String name){
        // Checks only the local cache, so a name is missed if the cache was never loaded.
        List<VirtualDeviceInfo> datas = IrcDevListState.virtualDevices;

        if (CollectionUtils.isNotEmpty(datas)) {
            // Iterates a copy so the scan doesn't walk the shared list while other code may append
            // to it.
            ArrayList<VirtualDeviceInfo> infos = new ArrayList<VirtualDeviceInfo>(datas);

            for (VirtualDeviceInfo d : infos) {
                // TextUtils.equals treats two nulls as equal, so a null name matches a cached
                // entry with a null name.
                if (TextUtils.equals(d.name, name)) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    public void addVirtualDevice(AddVirtualDevRequest request, Action1<IrDeviceEntity> onNext) {

        // A duplicate name stops here with an error and no request is sent.
        if (isNameExists(request.name)) {
            view.showError("-1", BaseContext.getString2(R.string.irtual_devicename_is_exists));
        } else {

            api.addVirtualDevice(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AddVirtualDevAction.create(this, request, onNext)
                            , IrcPresenterErrorAction.create(this));
        }
    }

    static void onAddDeviceResult(IrcDevPresenter presenter, AddVirtualDevRequest request, Action1 onNext,
                            AddVirtualDevResponse response) {
        // Clears the loading indicator in both outcomes, though addVirtualDevice itself never
        // shows it.
        presenter.view.hideLoading();
        if (response.isSuccess()) {
            List devices = IrcDevListState.virtualDevices;
            // Looks in the cache for an entry matching the response before adding another.
            VirtualDeviceInfo existing = (VirtualDeviceInfo) CollectionUtils.findFirst(devices, VirtualDeviceInfoMapper.create(response));
            IrDeviceEntity entity;
            // An entry already in the cache is renamed in place and no new entry is appended,
            // which avoids duplicates.
            if (existing != null) {
                existing.name = request.name;
                entity = null;
            } else {
                // The server id is set before mapping so the new entity and cache entry carry it.
                request.id = response.virtualDevId;
                entity = IrDeviceEntityMapper.toIrDeviceFromRequest(request);
                VirtualDeviceInfo info = IrDeviceEntityMapper.toVirtualDeviceInfo(entity);
                if (info != null) {
                    // Appending keeps later isNameExists checks accurate without reloading; a null
                    // conversion is skipped.
                    devices.add(info);
                }
            }
            // onNext always gets an entity with the server id, rebuilt from the request when an
            // existing entry was only renamed.
            if (onNext != null) {
                request.id = response.virtualDevId;
                onNext.call(entity == null ? IrDeviceEntityMapper.toIrDeviceFromRequest(request) : entity);
            }
            // Key views are checked first, so a view implementing both interfaces gets only
            // onVirtualDevAdded; either call receives the new virtual device id.
            if (presenter.view instanceof IrcDevListState.IrcKeyView) {
                ((IrcDevListState.IrcKeyView) presenter.view).onVirtualDevAdded(response.virtualDevId);
            } else if (presenter.view instanceof IrcDevListState.IrcDevListView) {
                ((IrcDevListState.IrcDevListView) presenter.view).onDeviceAdded(response.virtualDevId);
            }
        } else {
            presenter.view.showError(response.code, response.msg);
        }
    }

    /**
     * A cached entry matches the added device when its id equals the response's virtualDevId;
     * null-safe on both sides.
     */
    static Boolean isAddedDevice(AddVirtualDevResponse response, VirtualDeviceInfo info) {
        return TextUtils.equals(info.id, response.virtualDevId);
    }

    /**
     * 红外控制设备
     */
    public void sendCommand(
                            Func0<DeviceControlRequest.Command> commandFunc0,
                            Action1<? super DeviceControlResponse> onNext,
                            Action1<Throwable> onError) {
        // The command comes from the supplier at call time, on the caller's thread, and is sent as
        // a one-element command list to this presenter's device.
        String token = app.getToken();
        DeviceControlRequest.Command command = commandFunc0.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);
        // The first argument is the string "0".
        DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), deviceId, commands);
        Log.e("irc","request:"+request);
        // doOnNext updates the status cache before the caller's onNext sees the response, both on
        // the main thread.
        service.controlDevice(token,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DeviceControlAction.create(this, command))
                .subscribe(onNext, onError);
    }

    /**
     * Only successful responses reach the cache; failures leave the cached value unchanged.
     */
    static void updateStatusCache(IrcDevPresenter presenter, DeviceControlRequest.Command command, DeviceControlResponse response) {
        if (response.isSuccess()) {
            presenter.app.getDeviceStatusCache().update(presenter.deviceId.longValue(), command.stream_id, command.current_value, response);
        }
    }

    /**
     * Sends one fixed learning command to this presenter's device; the result reaches the caller's
     * onNext and onError.
     */
    public void learnIr(
                            Action1<? super DeviceControlResponse> onNext,
                            Action1<Throwable> onError) {
        String token = app.getToken();
        DeviceControlRequest.Command command = new DeviceControlRequest.Command("learn1", "fafbfcfd");

        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);

        DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), deviceId, commands);
        service.controlDevice(token,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DeviceResponseAction.get())
                .subscribe(onNext, onError);
    }

    static void onLearnResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {}
    }

    /**
     * 添加虚拟设备按键
     */
    public void addKeyData(AddVirDevKeyDataRequest request, Action2<Integer, String> onNext) {
        // No loading indicator is shown here, but onAddKeyResult hides it.
        api.addVirDevKeyData(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddVirDevKeyDataAction.create(this, onNext, request), PresenterErrorAction.create(this));
    }

    /**
     * On success the caller's onNext gets the key index and name, and a key view gets the index
     * with the server's keyDataId; otherwise the response error is shown.
     */
    static void onAddKeyResult(IrcDevPresenter presenter, Action2 onNext, AddVirDevKeyDataRequest request,
                            AddVirDevKeyDataResponse response) {
        presenter.view.hideLoading();
        if (response.isSuccess()) {
            if (onNext != null) {
                onNext.call(request.keyIndex, request.keyname);
            }
            if (presenter.view instanceof IrcDevListState.IrcKeyView) {
                ((IrcDevListState.IrcKeyView) presenter.view).onKeyAdded(request.keyIndex, response.keyDataId);
            }
        } else {
            presenter.view.showError(response.code, response.msg);
        }
    }

    /**
     * Any throwable is shown with the code "-1" and its message, which may be null.
     */
    static void onAddKeyError(IrcDevPresenter presenter, Throwable throwable) {
        presenter.view.showError("-1", throwable.getMessage());
    }

    public void loadKeyDataList(GetVirDevKeyDataListRequest request) {
        view.showLoading();
        // A no-data response maps to an empty stream, and defaultIfEmpty turns that into a null
        // item so the subscriber still runs and hides the loading indicator.
        api.getVirDevKeyDataList(request)
                .flatMap(KeyDataListMapper.get())
                .defaultIfEmpty(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(KeyDataListAction.create(this, request), PresenterErrorHandler.create(this));
    }

    /**
     * Builds a map from zero-based key index to key info; a later entry with the same cmdindex
     * replaces an earlier one.
     */
    static Observable toKeyMap(GetVirDevKeyDataListResponse response) {
        Observable observable;
        if (response.isSuccess()) {
            List<IrcDeviceKeyInfo> keyDataList = response.keyDataList;
            android.support.v4.util.ArrayMap<Integer, IrcDeviceKeyInfo> keyMap = new android.support.v4.util.ArrayMap<>();
            // A successful response with a null or empty list still emits an empty map.
            if (!CollectionUtils.isEmpty(keyDataList)) {
                for (IrcDeviceKeyInfo info : keyDataList) {
                    // cmdindex starts at 1, map keys start at 0
                    keyMap.put(info.cmdindex - 1, info);
                }
            }
            observable = Observable.just(keyMap);
        } else {
            // Only "no data" is treated as an empty result; any other failure becomes an error
            // carrying the response.
            observable = response.hasNoData() ? Observable.empty()
                    : Observable.error(new ResponseException(response));
        }
        return observable;
    }

    /**
     * A null result, from the no-data case, matches neither branch and only hides the loading
     * indicator.
     */
    static void onKeyListResult(IrcDevPresenter presenter, GetVirDevKeyDataListRequest request, Object result) {
        presenter.view.hideLoading();
        if (result instanceof android.support.v4.util.ArrayMap) {
            if (presenter.view instanceof IrcDevListState.IrcKeyView) {
                ((IrcDevListState.IrcKeyView) presenter.view).onKeyListLoaded(request.vrdeviceid, (android.support.v4.util.ArrayMap) result);
            }
        } else if (result instanceof ResponseException) {
            presenter.view.showError("-1", ((ResponseException) result).getMessage());
        }
    }

    /**
     * Unlike onKeyListResult, this does not hide the loading indicator.
     */
    static void onKeyListError(IrcDevPresenter presenter, Throwable throwable) {
        presenter.view.showError("-1", throwable.getMessage());
    }
}
