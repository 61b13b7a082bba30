/*
 * Hands each emitted IrBaseCmd to IrcDevControlActivity.runIrCmd, along with the activity bound
 * when the action was created.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;

import rx.functions.Action1;

final class IrBaseCmdAction implements Action1 {
	private final IrcDevControlActivity activity;

	private IrBaseCmdAction(IrcDevControlActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(IrcDevControlActivity activity) {
		return new IrBaseCmdAction(activity);
	}

	@Override
	public void call(Object o) {
		// An item of any other type throws ClassCastException before runIrCmd runs.
		IrcDevControlActivity.runIrCmd(activity, (IrBaseCmd) o);
	}
}
