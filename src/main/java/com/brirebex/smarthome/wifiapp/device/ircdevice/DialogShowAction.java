/*
 * Forwards each emitted Dialog, together with the captured activity, to
 * IrcDevControlActivity.onDialogShown.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Dialog;

import rx.functions.Action1;

final class DialogShowAction implements Action1 {
	private final IrcDevControlActivity activity;

	private DialogShowAction(IrcDevControlActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(IrcDevControlActivity activity) {
		return new DialogShowAction(activity);
	}

	@Override
	public void call(Object o) {
		// The activity is held strongly for as long as this action is referenced.
		IrcDevControlActivity.onDialogShown(activity, (Dialog) o);
	}
}
