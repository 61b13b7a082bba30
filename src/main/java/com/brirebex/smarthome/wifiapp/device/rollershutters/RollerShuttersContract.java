/*
 * Pairs the roller shutter view and presenter interfaces. For each of pause, close and open, the
 * view gets three callbacks: accepted, rejected with a code and message, and failed with a
 * throwable.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class RollerShuttersContract {

  public interface View2 extends DeviceContract.DeviceTimerView {
    void onPauseSuccess();

    void onPauseCommandSent(String code, String msg);

    void onPauseFailed(Throwable throwable);


    void onCloseSuccess();

    void onCloseCommandSent(String code, String msg);

    void onCloseFailed(Throwable throwable);


    void onOpenSuccess();

    void onOpenCommandSent(String code, String msg);

    void onOpenFailed(Throwable throwable);
  }

  public interface Presenter extends DeviceContract.DeviceTimerSource {
  }
}
