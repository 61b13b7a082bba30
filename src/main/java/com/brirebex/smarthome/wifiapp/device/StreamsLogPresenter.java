/*
 * Pages a device's stream log on two levels. pageIndex picks a start date that many days before
 * today and takes at most three values, while subPage walks through 100-row pages for that date.
 * loadPage works out the next position, sends one request, and keeps its Subscription as an
 * in-flight guard. LogSuccessAction and LogErrorAction clear that guard and update lastCount and
 * endReached, which the next loadPage reads. The first load must pass true, because
 * loadPage(false) from the initial state skips pageIndex 0.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StreamsLogPresenter extends DevicePresenter implements StreamsLogContract.LogsPresenter {
    public static final String TAG = StreamsLogPresenter.class.getName();

    private int pageIndex;
    private int subPage;
    /**
     * Set by loadPage when pageIndex would reach 3, and by the result actions; only a refresh
     * clears it.
     */
    public boolean endReached;

    StreamsLogContract.LogsView view3;

    private SimpleDateFormat dateFormat;

    /**
     * Non-null while a request is outstanding, and loadPage(false) refuses while it is set. It is
     * also kept so that a refresh can cancel the request.
     */
    Subscription subscription;

    /**
     * Captured on first use and never reset, so every page, even after a refresh, is dated from
     * that moment.
     */
    private Date today;

    /**
     * Row count of the last successful page: 100 or more moves to the next subPage, and fewer
     * moves to the next pageIndex.
     */
    int lastCount;

    public StreamsLogPresenter(long deviceId, String deviceKey, RxApiService deviceApi, DeviceSceneService streamApi, UserSession userSession, StreamsLogContract.LogsView view3) {
        super(deviceId, deviceKey, deviceApi, streamApi, userSession, view3);
        this.view3 = view3;
        Log.e(TAG, "StreamsLogPresenter()");
    }

    private String formatDateDaysAgo(int daysAgo) {
        Date today = getToday();

        // For example, daysAgo 2 subtracts 172800000 ms, while zero or less uses today itself.
        Date date = daysAgo > 0 ? new Date(today.getTime() - 86400000 * daysAgo) : today;

        return getDateFormat().format(date);
    }

    private void cancelSubscription() {
        // Clears the field only when it actually unsubscribes; a finished subscription is left in
        // place until the new request replaces it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public boolean loadPage(boolean refresh) {
        if (refresh) {
            cancelSubscription();
            pageIndex = 0;
            subPage = 0;
            lastCount = 0;
            endReached = false;
        } else {
            //防多次提交
            if (subscription != null || endReached) {
                return false;
            }

            //下一个子分页
            int pageSize = 100;
            if (lastCount < pageSize) { //最后一个子分页数据不足一页
                // For example, lastCount 30 at pageIndex 0 moves to pageIndex 1 with subPage 0. At
                // pageIndex 2 the value would become 3, so paging ends without sending a request.
                pageIndex++;
                if (pageIndex >= 3) { //最多加载3页
                    endReached = true;
                    return false;
                }

                subPage = 0; //切换到下一个大分页
            } else {
                // A full page of 100 rows means more rows may exist for the same date, so subPage
                // 0 becomes 1 and is sent as page "2".
                subPage++;
            }
        }

        // Local copies fix the position, so the callbacks report the page this request was for
        // even if a refresh changes the fields in the meantime.
        int pageIndex = this.pageIndex;
        int subPage = this.subPage;

        String startDate = formatDateDaysAgo(pageIndex);
        // The API page number starts at one, so subPage 0 is sent as "1".
        String page = String.valueOf(subPage + 1);
        String pageSize = String.valueOf(100);

        String token = userSession.getToken();
        GetDeviceStreamsLogsRequest request = new GetDeviceStreamsLogsRequest(String.valueOf(deviceId), token,
                startDate, page, pageSize);

        subscription = deviceApi.getDeviceStreamsLogs(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .subscribe(LogSuccessAction.create(this, pageIndex, subPage),
                        LogErrorAction.create(this, pageIndex, subPage));

        return true;
    }

    @Override
    public boolean isEndReached() {
        return endReached ? true : false;
    }

    @Override
    public UUIDA getUuid2() {
        return uuid;
    }

    private SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            // Created lazily once and reused for every request's start date.
            dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }

        return dateFormat;
    }

    private Date getToday() {
        if (today == null) {
            today = new Date();
        }

        return today;
    }
}
