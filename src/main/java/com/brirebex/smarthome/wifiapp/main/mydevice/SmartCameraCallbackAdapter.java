/*
 * Adapts CameraStateHelper.StateChangeListener to the fragment by forwarding each state change's
 * key, code and text to MyDeviceFragment.lambda$new$0 along with the stored fragment.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraStateHelper;

final class SmartCameraCallbackAdapter implements CameraStateHelper.StateChangeListener {
  private final MyDeviceFragment fragment;

  private SmartCameraCallbackAdapter(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static CameraStateHelper.StateChangeListener create(MyDeviceFragment fragment) {
    return new SmartCameraCallbackAdapter(fragment);
  }

  @Override
  public void onStateChange(String key,int code,String text) {
    // All three arguments are passed through in the order received, with no checks or conversion.
    MyDeviceFragment.lambda$new$0(this.fragment,key,code,text);
  }
}
