/*
 * Shows the view's loading indicator when the second-password existence check is subscribed;
 * SecondExistResultAction or SecondExistErrorAction hides it again.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action0;

final class ExistCheckLoadingAction implements Action0
{
	private final DoorLockFunctions.DoorLockView view;

	private ExistCheckLoadingAction(DoorLockFunctions.DoorLockView view)
	{
		this.view = view;
	}

	public static Action0 create(DoorLockFunctions.DoorLockView view)
	{
		return new ExistCheckLoadingAction(view);
	}

	@Override public void call()
	{
        view.showLoading();
	}

}
