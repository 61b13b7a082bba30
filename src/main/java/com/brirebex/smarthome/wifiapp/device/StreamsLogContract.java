/*
 * Groups the two interfaces for paged stream logs. The presenter side loads pages and reports
 * whether paging has ended. The view side receives rows or failures tagged with the pageIndex and
 * subPage they came from.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.List;

public class StreamsLogContract {
    public interface LogsPresenter extends DeviceContract.DeviceTimerSource {

        /**
         * Returns whether a request was started; passing true restarts from the first page.
         */
        boolean loadPage(boolean refresh);

        boolean isEndReached();

        UUIDA getUuid2();
    }

    public interface LogsView extends DeviceContract.DeviceTimerView {
        void showResult(int pageIndex, int subPage, String code, String msg);

        void showError(int pageIndex, int subPage, Throwable error);

        void showLogs(int pageIndex, int subPage, List<GetDeviceStreamsLogsResponse.Resultlist> response);
    }
}
