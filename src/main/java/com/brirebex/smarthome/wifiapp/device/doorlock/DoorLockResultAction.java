/*
 * Handles the open-lock response on the presenter's view. The loading indicator is hidden in every
 * case. A successful response is broadcast and then reported as success; any other response is
 * shown with its code and message.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;

import rx.functions.Action1;

final class DoorLockResultAction implements Action1<DeviceControlResponse>
{
	private final SlotPresenter presenter;

	private DoorLockResultAction(SlotPresenter presenter)
	{
		this.presenter = presenter;
	}

	public static Action1<DeviceControlResponse> create(SlotPresenter presenter)
	{
		return new DoorLockResultAction(presenter);
	}

	@Override public void call(DeviceControlResponse response)
	{
        presenter.view2.hideLoading();

        if (response.isSuccess())
        {
            //post rxbus
            RxBusHelper.postWithTag("app", new DoorLockRemoteOpenEvent(response.serial, response.feedid));

            presenter.view2.showOpenLockCommandSuccess();
        }
        else
        {
            presenter.view2.showOpenLockCommandResult(response.code, response.msg);
        }
	}

}
