/*
 * Success callback for one log page request. It records how many rows came back, decides whether
 * paging has ended, and passes either the rows or the server's code and message to the view.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;

import rx.functions.Action1;

final class LogSuccessAction implements Action1 {
    private final StreamsLogPresenter presenter;
    private final int pageIndex;
    private final int subPage;

    private LogSuccessAction(StreamsLogPresenter presenter, int pageIndex, int subPage) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
        this.subPage = subPage;
    }

    public static Action1 create(StreamsLogPresenter presenter, int pageIndex, int subPage) {
        return new LogSuccessAction(presenter, pageIndex, subPage);
    }

    @Override
    public void call(Object o) {
        // Cleared first so that a loadPage(false) started from showLogs, for example after an
        // empty page, is not refused as a duplicate.
        presenter.subscription = null;

        GetDeviceStreamsLogsResponse response = (GetDeviceStreamsLogsResponse) o;

        if (response.isSuccess()) {
            if (response.resultlist == null || response.resultlist.isEmpty()) {
                // A null or empty result counts as zero rows, which makes the next loadPage(false)
                // move to the next pageIndex.
                presenter.lastCount = 0;
            } else {
                presenter.lastCount = response.resultlist.size();
            }

            int pageSize = 100;
            // Paging ends here only when the last pageIndex returns a short page. For pageIndex 2
            // with 40 rows, 40<100 and 4>3, so the result is true. For pageIndex 0 with 40 rows it
            // stays false, and loadPage then advances to pageIndex 1.
            presenter.endReached = (presenter.lastCount < pageSize) && (pageIndex + 2 > 3);

            presenter.view3.showLogs(pageIndex, subPage, response.resultlist);
        } else {
            presenter.endReached = true;

            presenter.view3.showResult(pageIndex, subPage, response.code, response.msg);
        }
    }
}
