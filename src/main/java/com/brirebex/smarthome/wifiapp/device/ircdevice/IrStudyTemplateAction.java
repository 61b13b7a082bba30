/*
 * Shared stateless action that passes each emitted InputDialogHelper to the static
 * IrcDevControlActivity.onInputDialogReady; it needs no activity reference, so a single instance
 * is reused.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;

import rx.functions.Action1;

final class IrStudyTemplateAction implements Action1 {
	private static final IrStudyTemplateAction _instance = new IrStudyTemplateAction();

	private IrStudyTemplateAction() {

	}

	public static Action1 getInstance() {
		return _instance;
	}

	@Override
	public void call(Object o) {
        IrcDevControlActivity.onInputDialogReady((InputDialogHelper)o);
	}
}
