/*
 * Turns the second-password verification response into a view update. Loading is hidden in every
 * case. A successful response reports success; otherwise the server's code and message are passed
 * on as a failure.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class SecondCheckResultAction implements Action1<BaseResponse>
{
	private final SlotPresenter presenter;

	private SecondCheckResultAction(SlotPresenter presenter)
	{
		this.presenter = presenter;
	}

	public static Action1<BaseResponse> create(SlotPresenter presenter)
	{
		return new SecondCheckResultAction(presenter);
	}

	@Override public void call(BaseResponse response)
	{
        presenter.view2.hideLoading();

        if (response.isSuccess())
        {
            presenter.view2.showSecondCheckSuccess();
        }
        else
        {
            presenter.view2.showSecondCheckFailure(response.code, response.msg);
        }

	}

}
