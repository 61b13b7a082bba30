/*
 * Holds the state of one infrared learning screen and connects its UI to the device API: it opens
 * the add and rename dialogs, tracks which key slots have a saved id, and sends stored commands.
 * init must run first, because it injects deviceApi and builds keyIdMap and the dialog. The API
 * answers through the IrcKeyView callbacks. onKeyListLoaded stores the server's key list, and
 * refreshKeyNames copies each id into keyIdMap and pushes each name to keySaveCallback. onKeyAdded
 * records a new id, so the next saveKey for that slot carries it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListState;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevicePresenterComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcModule;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import rx.functions.Action1;
import rx.functions.Action2;

public abstract class IrTemplatePresenter implements IrcDevListState.IrcKeyView {
    /**
     * The activity is held weakly so the presenter does not keep it alive; getContext returns null
     * once it has been collected.
     */
    private WeakReference<BaseActivity> contextRef;
    InputDialogHelper dialog;

    public long deviceId;
    String ownerDeviceId;
    /**
     * showRenameDialog sets this, and onVirtualDevAdded reads it to decide whether to show the
     * rename-success toast.
     */
    boolean renamed;
    // 虚拟设备id
    public String virtualDeviceId;

    public IrcDevPresenter deviceApi;

    /**
     * Maps a key slot to its saved key-data id. An entry means hasKeyAt reports the slot as
     * learned, and saveKey copies the id into its request.
     */
    public ArrayMap<Integer, String> keyIdMap;
    /**
     * Full key records from the last loaded list; this stays null until onKeyListLoaded runs.
     */
    public ArrayMap<Integer, IrcDeviceKeyInfo> keyInfoMap;
    /**
     * Receives (slot, name) pairs from notifyKeyName. It stays null until setKeyCallback is
     * called, and until then notifications are dropped.
     */
    private Action2<Integer, String> keySaveCallback;

    public IrTemplatePresenter(BaseActivity activity) {
        contextRef = new WeakReference<>(activity);
    }

    /**
     * Must run before anything else. It injects deviceApi and creates keyIdMap and dialog, which
     * other methods use without null checks. deviceUuid only goes to the module; the field
     * virtualDeviceId stays unset here.
     */
    public IrTemplatePresenter init(long deviceId, String deviceUuid, String ownerDeviceId) {
        this.deviceId = deviceId;
        IrcDevicePresenterComponent.create().appComponent(AppApplication.getInstance().getAppComponent())
                .ircModule(new IrcModule(this, deviceId, deviceUuid))
                .build().inject(this);

        this.ownerDeviceId = ownerDeviceId;

        keyIdMap = new ArrayMap<>();
        dialog = new InputDialogHelper(getContext());

        return this;
    }

    BaseActivity getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    public void showAddDialog(int deviceIndex) {
        dialog.showInput(BaseContext.getResources2().getString(R.string.add_a_virtual_devicename),
                BaseContext.getResources2().getString(R.string.please_input_word),
                AddDeviceNameAction.create(this, deviceIndex));
        // The dialog is made non-cancelable after showInput, so back presses and outside taps do
        // not dismiss it.
        AlertDialog alertDialog = dialog.dialog;
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void showRenameDialog(String virtualDeviceId, String oldName, Action1<String> callback) {
        renamed = true;
        //1.show input
        dialog.showInput(BaseContext.getResources2().getString(R.string.reanme_a_virtual_devicename),
                BaseContext.getResources2().getString(R.string.please_input_word),
                RenameDeviceAction.create(this, virtualDeviceId, oldName, callback));

        // Fills in the old name and puts the cursor at its end, so "TV" gives selection 2. A null
        // or empty old name leaves the field as showInput set it.
        if ( !TextUtils.isEmpty(oldName) ) {
            dialog.editText.setText(oldName);
            dialog.editText.setSelection(oldName.length());
        }

        dialog.dialog.setCancelable(false);
        dialog.dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onVirtualDevAdded(String virtualDeviceId) {
        // Stores the id so fetchKeyList can use it, hides the dialog if init created one, and
        // posts a finish event on the "rxbus_irdev" tag in every case.
        this.virtualDeviceId = virtualDeviceId;
        if (dialog != null) {
            dialog.setVisible(false);
        }
        if (renamed) {
            ToastUtils.showShortToast(BaseContext.getString2(R.string.reanme_a_virtual_devicename_success));
        }

        RxBusHelper.postWithTag("rxbus_irdev", new ActivityFinishEvent());
    }

    @Override
    public void onKeyAdded(int keyIndex, String id) {
        // A negative slot is ignored, so no id is stored and no toast is shown.
        if (keyIndex >= 0) {
            keyIdMap.put(keyIndex, id);
            ToastUtils.showShortToast(BaseContext.getResources2().getString(R.string.device_ir_save_success));


        }
    }

    @Override
    public void onKeyListLoaded(String deviceId, ArrayMap<Integer, IrcDeviceKeyInfo> keyInfoMap) {
        this.keyInfoMap = keyInfoMap;

        refreshKeyNames();
    }

    public IrcDeviceKeyInfo getKeyInfo(int keyIndex) {
        // Returns null when no list has loaded or the slot has no record; the Integer cast makes
        // the lookup use the map's object key.
        return keyInfoMap != null && keyInfoMap.containsKey((Integer) keyIndex) ? keyInfoMap.get((Integer) keyIndex) : null;
    }

    public void refreshKeyNames() {
        // Each loaded record overwrites the id for its slot in keyIdMap and sends its name through
        // notifyKeyName. Slots learned locally but absent from the list keep their ids.
        if (!CollectionUtils.isMapEmpty(this.keyInfoMap)) {
            Iterator iterator = keyInfoMap.keySet().iterator();

            while (iterator.hasNext()) {
                Integer keyCode = (Integer) iterator.next();
                IrcDeviceKeyInfo keyInfo = keyInfoMap.get(keyCode);
                keyIdMap.put(keyCode, keyInfo.id);

                notifyKeyName(keyCode, keyInfo.keyname);
            }
        }
    }

    public void notifyKeyName(int keyIndex, String keyName) {
        if (keySaveCallback != null) {
            keySaveCallback.call(keyIndex, keyName);
        }
    }

    //发送存好的数据值
    public void sendKeyCommand(int keyIndex) {
        // Precondition: onKeyListLoaded has already run, because keyInfoMap is read with no null
        // check. A slot with no record passes null on, and then nothing is sent.
        IrcDeviceKeyInfo keyInfo = keyInfoMap.get(keyIndex);
        sendCommand(keyInfo != null ? keyInfo.cmddata : null);
    }

    public void sendCommand(String cmdData) {
        // Null or empty data sends nothing. Otherwise the request is built lazily by
        // SendControlCommandFunc, a failure only prints a stack trace, and a non-success reply
        // shows a toast.
        if (!TextUtils.isEmpty(cmdData)) {
            deviceApi.sendCommand(SendControlCommandFunc.create(cmdData), ControlResponseAction.getInstance(), ErrorPrintAction.getInstance());
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String title, String msg) {
        // Errors are only logged at debug level as "title:msg", and the loading hooks above do
        // nothing.
        timber.log.Timber.d(title + ":" + msg, new Object[0]);
    }

    //查看某个按键是否学习过了
    public boolean hasKeyAt(int keyIndex) {
        return keyIdMap != null && keyIdMap.indexOfKey((Integer) keyIndex) >= 0;
    }

    public void fetchKeyList(String token) {
        GetVirDevKeyDataListRequest request = new GetVirDevKeyDataListRequest();
        request.token = token;
        // virtualDeviceId is null until onVirtualDevAdded runs or a caller sets it, and in that
        // case the request carries a null id.
        request.vrdeviceid = virtualDeviceId;

        deviceApi.loadKeyDataList(request);
    }

    public void saveKey(AddVirDevKeyDataRequest request, int keyIndex, Action2<Integer, String> callback) {
        request.keyIndex = keyIndex;
        // cmdindex is one-based while keyIndex is zero-based, so slot 4 sends "5".
        request.cmdindex = String.valueOf(keyIndex + 1);

        // A non-empty id already stored for this slot goes into request.id; otherwise the
        // request's id is left as the caller built it.
        int index = keyIdMap.indexOfKey((Integer) keyIndex);
        if (index >= 0) {
            String id = keyIdMap.valueAt(index);
            if (!TextUtils.isEmpty(id)) {
                request.id = id;
            }
        }

        deviceApi.addKeyData(request, callback);
    }

    public void setKeyCallback(Action2<Integer, String> keyCallback) {
        this.keySaveCallback = keyCallback;
    }

}
