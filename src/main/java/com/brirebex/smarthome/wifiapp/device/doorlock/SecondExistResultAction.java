/*
 * Decides the next step after checking whether a second password exists. After loading is hidden,
 * a not-existing answer prompts the user to add one and an existing answer opens the verification
 * dialog. Any other response goes to showCheckCodeSent with its code and message.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.entity.http.SecondExistResponse;

import rx.functions.Action1;

final class SecondExistResultAction implements Action1<SecondExistResponse>
{
	private final SlotPresenter presenter;

	private SecondExistResultAction(SlotPresenter presenter)
	{
		this.presenter = presenter;
	}

	public static Action1<SecondExistResponse> create(SlotPresenter presenter)
	{
		return new SecondExistResultAction(presenter);
	}

	@Override public void call(SecondExistResponse response)
	{
        presenter.view2.hideLoading();

        // unExist is tested before isExist, so if both returned true the add prompt would win.
        if (response.unExist())
        {
            presenter.view2.promptAddSecondPassword();
        }
        else if (response.isExist())
        {
            //第二密码已设置,可以直接强制校验
            presenter.view2.showSecondCheckDialog();
        }
        else
        {
            presenter.view2.showCheckCodeSent(response.code, response.msg);
        }
	}

}
