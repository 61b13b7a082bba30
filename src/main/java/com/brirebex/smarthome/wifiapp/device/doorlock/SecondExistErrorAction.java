/*
 * Handles errors from the second-password existence check. Loading is hidden first, then the
 * throwable goes to the view's showSecondCheckNetworkError.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action1;

final class SecondExistErrorAction implements Action1<Throwable>
{
	private final SlotPresenter presenter;

	private SecondExistErrorAction(SlotPresenter presenter)
	{
		this.presenter = presenter;
	}

	public static Action1<Throwable> create(SlotPresenter presenter)
	{
		return new SecondExistErrorAction(presenter);
	}

	@Override public void call(Throwable t)
	{
        presenter.view2.hideLoading();

        presenter.view2.showSecondCheckNetworkError(t);

	}


}
