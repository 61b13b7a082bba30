/*
 * Handles errors from the second-password verification. It hides loading, then reports the
 * throwable as a network error, separate from the server-side failure that SecondCheckResultAction
 * shows.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action1;

final class SecondCheckErrorAction implements Action1<Throwable>
{
	private final SlotPresenter presenter;

	private SecondCheckErrorAction(SlotPresenter presenter)
	{
		this.presenter = presenter;
	}

	public static Action1<Throwable> create(SlotPresenter presenter)
	{
		return new SecondCheckErrorAction(presenter);
	}

	@Override public void call(Throwable t)
	{
        presenter.view2.hideLoading();

        presenter.view2.showOpenLockNetworkError(t);

	}


}
