/*
 * Declares the callbacks the scan-parsing presenter uses to hand a recognized code back to the
 * screen, plus an empty Presenter type that the view receives through accept. Each view method
 * matches one parsing outcome: a device-type flow to open, a camera bind with index, serial and
 * validation code, a colon-separated bind code, or an invalid-code message.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import com.brirebex.smarthome.base.Consumer2;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class AddDeviceContract {

    public interface AddDeviceView extends Consumer2<Presenter> {

        void openSmartlink(String qrcodeValue, UUIDA uuida);

        void onSourceType5Device(String qrcodeValue, UUIDA uuida);

        void onSourceType4Device(String qrcodeValue, UUIDA uuida);

        void onUnknownDevice(String qrcodeValue);

        /**
         * 打开猫眼界面
         *
         * @param qrcodeValue
         * @param uuida
         */
        void onCatEyeDevice(String qrcodeValue, UUIDA uuida);

        /**
         * 打开摄像头界面
         *
         * @param qrcodeValue
         * @param uuida
         */
        void openCamera(String qrcodeValue, UUIDA uuida);

        /**
         * Receives a purely alphanumeric code that matched no UUIDA prefix.
         */
        void openCameraGuide(String deviceCode);

        /**
         * 绑定摄像头
         *
         * @param uuidIndex
         * @param serialCode
         * @param validateCode
         */
        void bindCamera(int uuidIndex, String serialCode, String validateCode);

        /**
         * qrcodeValue is the whole scanned code, which the implementation splits on colons.
         */
        void bindDeviceByCode(String qrcodeValue, UUIDA uuida);

        /**
         * '无效二维码'
         *
         * @param value
         */
        void showQrError(String value);
    }

    public interface Presenter {

    }
}
