/*
 * Abstract fragment base that shows a device's stream log in a RecyclerView and drives paging
 * through a StreamsLogContract.LogsPresenter. setupList must run first: it wires the adapter, an
 * empty-state view, an end-of-list scroll trigger and pull-to-refresh. Scrolling to the last row
 * asks for the next page, and pulling down restarts from the first page. The presenter calls back
 * into showLogs, showResult or showError, and each of them stops the refresh spinner. A page that
 * yields no items immediately requests the next one, so loading continues until items arrive or
 * the presenter refuses.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.voice.LogItem;
import com.brirebex.smarthome.wifiapp.device.voice.StreamLogBuilder;

import java.util.List;

public abstract class LogsFragment extends DeviceSetTimerFragment implements StreamsLogContract.LogsView {
    /**
     * Item store given to the MultiTypeAdapter builder; showLogs clears items here but appends
     * them through wrapperAdapter.
     */
    private SelectableList<LogItem> adapter2;
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter<LogItem> wrapperAdapter;
    private SwipeRefreshLayout refreshLayout2;
    /**
     * Package-private so that RefreshListener can reach it; it stays null until setupList runs.
     */
    StreamsLogContract.LogsPresenter presenter3;
    /**
     * Stored by setupList and passed unchanged to StreamLogBuilder for every page.
     */
    private int logType = 0;

    protected void setupList(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, StreamsLogContract.LogsPresenter logs, int logType) {
        this.refreshLayout2 = refreshLayout;
        this.presenter3 = logs;
        this.logType = logType;

        adapter2 = new SelectableList<>();
        wrapperAdapter = new MultiTypeAdapter.MultiTypeBuilder<LogItem>()
                .setPresenter(adapter2)
                .setTypeSupport(new ItemTypeDelegate<LogItem>() {
                    @Override
                    public int getLayoutId(int itemType) {
                        // The view type already is the item's layout id, as returned by
                        // getItemViewType below, so it is returned unchanged.
                        return itemType;
                    }

                    @Override
                    public int getItemViewType(int position, LogItem item) {
                        return item.getLayoutId();
                    }
                }).build(ItemBindAction.getInstance());

        // Inflated without a parent, so its layout params are set by hand to fill and center it
        // inside a RelativeLayout.
        View emptyView = View.inflate(getActivity(), R.layout.activity_message_empty, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyView.setLayoutParams(params);

        wrapperAdapter.setEmptyStateShown(true);
        wrapperAdapter.setEmptyView(emptyView);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getItemCount is the total number of items, not just the visible ones. With 50
                // items, the check passes once position 49 is visible.
                int visibleItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= visibleItemCount - 1) {
                    // isEndReached() returns the presenter's endReached flag, so true here means
                    // loading has finished. loadPage(false) refuses while a request is in flight.
                    // Repeated scroll events therefore start at most one request.
                    if (presenter3.isEndReached()) {
                        // Runs on every scroll callback at the bottom after paging has ended, so
                        // the toast can appear repeatedly.
                        showLongToast("没有更多了");
                    } else {
                        presenter3.loadPage(false);
                    }
                }
            }
        });

        // Pull-to-refresh calls loadPage(true), which cancels any running request and restarts at
        // the first page.
        refreshLayout.setOnRefreshListener(RefreshListener.create(this));
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
    }

    @Override
    public void showLogs(int pageIndex, int subPage, List<GetDeviceStreamsLogsResponse.Resultlist> response) {
        // Called first so the spinner stops even when the page turns out to be empty.
        stopRefreshing();
        //重置列表
        if (pageIndex == 0 && subPage == 0) {
            // Only the first request after a refresh has pageIndex 0 and subPage 0, so only that
            // request clears old rows; later pages append.
            adapter2.clearItems();
        }

        if (response == null || response.isEmpty()) {
            // An empty page immediately asks for the next one. This works because LogSuccessAction
            // has already cleared the in-flight subscription. The chain stops once loadPage
            // refuses after endReached is set.
            presenter3.loadPage(false);
            return;
        }

        // The last argument tells the builder whether this is the first sub-page of the current
        // pageIndex.
        List<LogItem> logItems = StreamLogBuilder.buildLogItemsForModel(response, presenter3.getUuid2(), logType, subPage == 0);
        if (logItems == null || logItems.isEmpty()) {
            // If the builder produces no rows, paging continues the same way as for an empty page.
            presenter3.loadPage(false);
            return;
        }

        // Appends instead of replacing, so rows build up across sub-pages and pageIndex steps
        // until the next refresh.
        wrapperAdapter.appendItems(logItems);
    }

    @Override
    public void showResult(int pageIndex, int subPage, String code, String msg) {
        // A server-side failure only stops the spinner here; LogSuccessAction has already set
        // endReached.
        stopRefreshing();
    }

    @Override
    public void showError(int pageIndex, int subPage, Throwable error) {
        // A request error also only stops the spinner; this base class shows no message.
        stopRefreshing();
    }

    private void stopRefreshing() {
        // refreshLayout2 is null before setupList runs, so the check stops early callbacks from
        // failing.
        if (refreshLayout2 != null && refreshLayout2.isRefreshing()) {
            refreshLayout2.setRefreshing(false);
        }
    }
}
