/*
 * Groups the two interfaces for the voice screen; neither adds members to the DeviceContract type
 * it extends.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class VoicePresenterContracts {

    public interface VoicePresenterListener extends DeviceContract.DeviceTimerView {

    }

    public interface VoicePresenterView extends DeviceContract.DeviceTimerSource{

    }

}
