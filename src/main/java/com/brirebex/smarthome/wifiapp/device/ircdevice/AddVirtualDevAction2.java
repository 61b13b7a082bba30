/*
 * Adapts the success result of adding an infrared virtual device into an RxJava Action1. It holds
 * the dialog, the entered name and the device info until the response arrives, then hands all of
 * them, with the response, to IrcDevControlActivity.handleAddVirtualDevResponse.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;

import rx.functions.Action1;

/**
 * 添加红外设备 成功回调
 */
final class AddVirtualDevAction2 implements Action1 {
	private final IrcDevControlActivity activity;
	private final DialogInterface dialog;
	private final CharSequence mDevName;
	private final VirtualDeviceInfo mVirtualDeviceInfo;

	private AddVirtualDevAction2(IrcDevControlActivity activity,
								 DialogInterface dialog,
								 CharSequence mDevName,
								 VirtualDeviceInfo mVirtualDeviceInfo) {
		this.activity = activity;
		this.dialog = dialog;
		this.mDevName = mDevName;
		this.mVirtualDeviceInfo = mVirtualDeviceInfo;
	}

	/**
	 * The four values are fixed at creation, so each add request needs its own instance.
	 */
	public static Action1 create(IrcDevControlActivity activity, DialogInterface dialog, CharSequence mDevName, VirtualDeviceInfo mVirtualDeviceInfo) {
		return new AddVirtualDevAction2(activity, dialog, mDevName, mVirtualDeviceInfo);
	}

	@Override
	public void call(Object o) {
		// The emitted item must be an AddVirtualDevResponse, or the cast throws
		// ClassCastException.
		IrcDevControlActivity.handleAddVirtualDevResponse(activity, dialog, mDevName, mVirtualDeviceInfo, (AddVirtualDevResponse) o);
	}
}
