/*
 * Shared stateless action that passes each emitted Dialog to the static
 * IrcDevControlActivity.dismissDialog; it captures no activity, so one instance serves every
 * caller.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Dialog;

import rx.functions.Action1;

/**
 * 红外遥控
 */
final class DismissDialogAction implements Action1 {
	private static final DismissDialogAction _instance = new DismissDialogAction();

	private DismissDialogAction() {

	}

	public static Action1 getInstance() {
		return _instance;
	}

	@Override
	public void call(Object o) {
        IrcDevControlActivity.dismissDialog((Dialog)o);
	}
}
