/*
 * Handles errors from the open-lock command. It clears the loading indicator first, then passes
 * the throwable to the presenter's view so the command failure can be shown.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action1;

final class DoorLockErrorAction implements Action1<Throwable>
{
	private final SlotPresenter presenter;

	private DoorLockErrorAction(SlotPresenter presenter)
	{
		this.presenter = presenter;
	}

	public static Action1<Throwable> create(SlotPresenter presenter)
	{
		return new DoorLockErrorAction(presenter);
	}

	@Override public void call(Throwable t)
	{
        presenter.view2.hideLoading();

        presenter.view2.showOpenLockCommandFailure(t);

	}


}
