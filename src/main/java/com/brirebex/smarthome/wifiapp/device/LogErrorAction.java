/*
 * Error callback for one log page request in StreamsLogPresenter.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class LogErrorAction implements Action1 {
    private final StreamsLogPresenter presenter;
    private final int pageIndex;
    /**
     * pageIndex and subPage are the values at request time, so the view can tell which page
     * failed.
     */
    private final int subPage;

    private LogErrorAction(StreamsLogPresenter presenter, int pageIndex, int subPage) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
        this.subPage = subPage;
    }

    public static Action1 create(StreamsLogPresenter presenter, int pageIndex, int subPage) {
        return new LogErrorAction(presenter, pageIndex, subPage);
    }

    @Override
    public void call(Object o) {
        // Clearing subscription removes the in-flight guard, but setting endReached to true still
        // makes loadPage(false) refuse. Paging therefore stops until a refresh resets the flag.
        presenter.subscription = null;
        presenter.endReached = true;
        presenter.view3.showError(pageIndex, subPage, (Throwable) o);
    }
}
