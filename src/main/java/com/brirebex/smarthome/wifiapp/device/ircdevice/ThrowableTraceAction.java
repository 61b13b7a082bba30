/*
 * Single shared Rx action that prints the stack trace of every Throwable it receives; it keeps no
 * state.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class ThrowableTraceAction implements Action1 {
	private static final ThrowableTraceAction _instance = new ThrowableTraceAction();

	private ThrowableTraceAction() {

	}

	public static Action1 getInstance() {
		return _instance;
	}

	@Override
	public void call(Object o) {
		((Throwable)o).printStackTrace();
	}
}
