/*
 * Classifies a scanned QR string and calls at most one view callback for it, or showQrError.
 * handleScanResult tries, in order, a fixed code pattern, a UUIDA prefix lookup, a purely
 * alphanumeric local code and a carriage-return-separated camera record, and the first that
 * matches wins. handleScanResultWithSub runs the same matchers but limits each one to the device
 * type the user picked. The view is attached in the constructor and nulled by detachView, after
 * which no method may be called.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.DeviceSubAdd;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class AddDevicePresenter implements AddDeviceContract.Presenter {

    private AddDeviceContract.AddDeviceView view;

    public AddDevicePresenter(AddDeviceContract.AddDeviceView view) {
        this.view = view;
        attachView();
    }

    public void handleScanResult(String value) {
        if (TextUtils.isEmpty(value)) {
            view.showQrError(value);
        } else if (value != null && value.matches("FHA[a-zA-Z0-9]{8}GT\\d{5}pass\\S{6}")) {
            // A code matching this fixed pattern is not looked up itself; the ATARWZA1 prefix is
            // passed in its place, and the boolean result is not checked.
            tryUuidaDevice(UUIDA.ATARWZA1.prefix);
        } else if (!tryUuidaDevice(value) && !tryLocalCode(value) && !tryCameraCode(value, null)) {
            // Reached only when all three matchers return false. Short-circuit evaluation stops at
            // the first match, so a later matcher never sees a code an earlier one handled.
            view.showQrError(value);
        }
    }

    /**
     * 通过扫码方式之于各个模块中
     *
     * @param value
     * @param deviceSubAdd
     */
    public void handleScanResultWithSub(String value, DeviceSubAdd deviceSubAdd) {
        // A null sub type falls back to handleScanResult. Otherwise the prefix lookup runs for any
        // non-null uuida, the local-code check only for ATARW4A1, and the camera parse only for
        // ATARW4A2 or ATARW4A3; a sub type with a null uuida goes straight to the error.
        if (TextUtils.isEmpty(value)) {
            view.showQrError(value);
        } else if (deviceSubAdd == null) {
            //将原方法交于此方法
            handleScanResult(value);
        } else if (deviceSubAdd != null
                && deviceSubAdd.uuida == UUIDA.ATARWZA1
                && value != null && value.matches("FHA[a-zA-Z0-9]{8}GT\\d{5}pass\\S{6}")) {
            tryUuidaDevice(UUIDA.ATARWZA1.prefix);
        } else if ((deviceSubAdd.uuida != null && tryUuidaDevice(value))
                || (deviceSubAdd.uuida == UUIDA.ATARW4A1 && tryLocalCode(value))
                || ((deviceSubAdd.uuida == UUIDA.ATARW4A2 || deviceSubAdd.uuida == UUIDA.ATARW4A3)
                && tryCameraCode(value, deviceSubAdd))) {
            // handled by one of the matchers
        } else {
            view.showQrError(value);
        }
    }

    /**
     * 是否为基本上所有类型的设备的开发码
     *
     * @param realuuid
     * @return
     */
    private boolean tryUuidaDevice(String realuuid) {
        // Returns true when the string maps to a UUIDA or counts as an unknown UUIDA. The explicit
        // enum checks come before sourceLinkType, so they take precedence, and every remaining
        // type falls through to smartlink.
        boolean matched = false;

        if (!TextUtils.isEmpty(realuuid)) {
            UUIDA uuid = UUIDA.getUUIDA(realuuid);
            if (uuid != null) {
                if (uuid == UUIDA.ATARW3A1) {
                    view.onCatEyeDevice(realuuid, uuid);
                } else if (uuid == UUIDA.ATARW4A1) {
                    view.openCamera(realuuid, uuid);
                } else if (uuid == UUIDA.ATARW4A2) {
                    view.openCamera(realuuid, uuid);
                } else if (uuid == UUIDA.ATARW4A3) {
                    view.openCamera(realuuid, uuid);
                } else if (uuid == UUIDA.ATARW4A4) {
                    view.openCamera(realuuid, uuid);
                } else if (uuid == UUIDA.ATARWAA1) {
                    view.bindDeviceByCode(realuuid, uuid);
                } else if (uuid.sourceLinkType == 5) {
                    view.onSourceType5Device(realuuid, uuid);
                } else if (uuid.sourceLinkType == 4) {
                    view.onSourceType4Device(realuuid, uuid);
                } else {
                    view.openSmartlink(realuuid, uuid);
                }
                matched = true;
            } else if (UUIDA.isUnknownUUIDA(realuuid)) {
                view.onUnknownDevice(realuuid);
                matched = true;
            }
        }
        return matched;
    }

    private boolean tryLocalCode(String secret) {
        boolean matched = false;
        // Accepts only one or more ASCII letters or digits; any space, colon or other symbol fails
        // the match.
        String regex = "^[a-z0-9A-Z]+$";
        if (secret.matches(regex)) {
            //匹配本地二维码
            view.openCameraGuide(secret);
            matched = true;
        }
        return matched;
    }

    public Object[] parseCameraParams(String str, DeviceSubAdd deviceSubAdd) {
        // Parses only strings that start with ys, or any string when the picked type is ATARW4A2
        // or ATARW4A3. The trimmed text is split on a literal backslash-r or a real carriage
        // return into at most four parts. Part 0 is discarded, and literal backslash-n sequences
        // are stripped from the rest.
        if (str.startsWith("ys") || (deviceSubAdd != null && (deviceSubAdd.uuida == UUIDA.ATARW4A2 || deviceSubAdd.uuida == UUIDA.ATARW4A3))) {

            String[] cameraArray = str.trim().split("\\\\r|\r", 4);
            if (cameraArray.length == 4) {
                String websitePath = cameraArray[1].replaceAll("\\\\n", "");
                String manufacturer = cameraArray[2].replaceAll("\\\\n", "");
                String cameratype = cameraArray[3].replaceAll("\\\\n", "");
                // Type is 1 only when part 3 contains C6 but not C2, otherwise 0; for example,
                // "ys\rA\rB\rC6" returns {1, A, B}. Fewer than four parts returns null.
                int type = cameratype.contains("C2") ? 0 : cameratype.contains("C6") ? 1 : 0;
                return new Object[]{type, websitePath, manufacturer};
            }
        }
        return null;
    }

    private boolean tryCameraCode(String secret, DeviceSubAdd deviceSubAdd) {
        // Both text fields must be non-empty; they reach bindCamera as the serial code and
        // validation code, with the type as the camera index.
        Object[] objs = parseCameraParams(secret, deviceSubAdd);
        if (objs != null && objs.length == 3) {
            String serialCode = (String) objs[1];
            String secret2 = (String) objs[2];
            if (TextUtils.isEmpty(serialCode) || TextUtils.isEmpty(secret2)) {
                return false;
            }
            view.bindCamera((int) objs[0], (String) objs[1], (String) objs[2]);

            return true;
        }

        return false;
    }

    public void attachView() {
        view.accept((AddDeviceContract.Presenter) this);
    }

    public void detachView() {
        // Every handler dereferences view, so this must be the last call made on the presenter.
        view.accept(null);
        view = null;
    }
}
