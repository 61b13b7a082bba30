/*
 * Shows the loading indicator when verifySecondCheck's request is subscribed;
 * SecondCheckResultAction or SecondCheckErrorAction hides it again.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action0;

final class SecondCheckLoadingAction implements Action0
{
	private final DoorLockFunctions.DoorLockView view;

	private SecondCheckLoadingAction(DoorLockFunctions.DoorLockView view)
	{
		this.view = view;
	}

	public static Action0 create(DoorLockFunctions.DoorLockView view)
	{
		return new SecondCheckLoadingAction(view);
	}

	@Override public void call()
	{
        view.showLoading();
	}

}
