/*
 * Shows a device's timer rules in a swipe-to-refresh list and opens a separate timer editor to add
 * or change them. Its data comes from a DeviceContract.DeviceTimerSource presenter, which must be
 * set before the views are created because the adapter takes its UUIDA from the presenter's uuid
 * at that moment. Each resume subscribes to the device stream, a timer refresh and the timer
 * count, and loads the full list only once per attach. Delete and save events and live
 * transmission messages update the list or pass stream changes on to subclasses, which supply the
 * data source and stream handling. A row tap opens the editor only while the rule's sync state is
 * editable.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseFragment2;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.device.control.TimeRuleItem;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public abstract class DeviceSetTimerFragment extends BaseFragment2 implements DeviceContract.DeviceTimerView {
    public static final String TAG = DeviceSetTimerFragment.class.getName();

    /**
     * Both stay null when the layout lacks the list or refresh views, so each use checks them
     * first.
     */
    SwipeRefreshLayout refreshLayout;
    TimerAdapter adapter;
    /**
     * True from the start of a device stream request until its result or error arrives; reset to
     * false on each attach.
     */
    protected boolean loading;
    /**
     * Set through setPresenter; every method here that reads it checks for null first and does
     * nothing without it.
     */
    protected DeviceContract.DeviceTimerSource presenter;

    private Animation fadeAnimation;

    /**
     * The three supports* checks return false when no presenter is set or the uuid maps to no
     * UUIDA; otherwise they ask the UUIDA about that kind of switch.
     */
    protected boolean supportsPassiveSwitch() {
        if (presenter == null)
            return false;
        UUIDA uuida = UUIDA.getUUIDA(presenter.getUuid());
        return uuida != null && uuida.isPassiveSwitch();
    }

    protected boolean supportsPassiveSceneSwitch() {
        if (presenter == null)
            return false;
        UUIDA uuida = UUIDA.getUUIDA(presenter.getUuid());
        return uuida != null && uuida.isPassiveSceneSwitch();
    }

    protected boolean supportsTouchSwitch() {
        if (presenter == null)
            return false;
        UUIDA uuida = UUIDA.getUUIDA(presenter.getUuid());
        return uuida != null && uuida.isTouchSwitch();
    }


    /**
     * Set on attach and cleared on the first resume, so the full timer list loads once per attach
     * while later resumes skip it.
     */
    public boolean needsRefresh = true;
    private Subscription deviceStreamSub;

    /**
     * Loads the animation on first use and reuses the same instance afterwards; the first call
     * needs an attached activity.
     */
    private Animation getFadeAnimation() {
        if (fadeAnimation == null) {
            fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.device_switch_alpha);
        }
        return fadeAnimation;
    }

    protected void playFadeAnimation(ImageView v) {
        v.startAnimation(getFadeAnimation());
    }


    /**
     * Ignores messages with a missing device or streams, and messages for another feed. For each
     * stream with an id and datapoints, the session's DeviceRequest for this feed and stream id
     * supplies the key and secret passed to onStreamUpdate; streams with no request are skipped.
     */
    public void onTransmissionMessage(long feedId, TransmissionStringMessage message) {
        if (message == null || message.data == null || message.data.device == null || message.data.streams == null)
            return;

        if (message.data.device.feed_id != feedId)
            return;

        for (TransmissionStringMessage.Streams streams : message.data.streams) {
            if (streams == null || TextUtils.isEmpty(streams.stream_id) || streams.datapoints == null)
                continue;

            DeviceInfoManager.DeviceRequest deviceRequest = getSession().getDeviceRequest(feedId, streams.stream_id);
            if (deviceRequest != null) {
                onStreamUpdate(deviceRequest.key, deviceRequest.secret);
            }
        }
    }

    /**
     * Hook for subclasses; by default it only forwards to updateStream.
     */
    protected void onStreamUpdate(String stream, String values) {
        updateStream(stream, values);
    }

    /**
     * Removes the deleted timer only when the event's uuid matches this screen's device uuid; an
     * empty uuid matches nothing.
     */
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        if (presenter == null || adapter == null)
            return;
        String uuid = presenter.getUuid();
        if (!TextUtils.isEmpty(uuid) && uuid.equals(event.uuid)) {
            adapter.removeItem(event.deviceSetTimerId);
        }
    }

    /**
     * A save for any device resets the adapter with a null list and reloads the whole list from
     * the presenter.
     */
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        if (adapter != null) {
            adapter.setItems(null);
            loadTimers();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    /**
     * 指定的状态可以编辑。
     */
    private boolean isSyncEditable(int synchronState) {
        // States 2, 5, 6, 8 and 10 are the ones getSyncMessageRes maps to the adding, editing,
        // deleting, enabling and abling messages; every other value, unknown ones included, counts
        // as editable.
        switch (synchronState) {
            case 2:
            case 5:
            case 6:
            case 8:
            case 10:
                return false;
        }
        return true;
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void initViews(View view) {
        View addTimerIv = view.findViewById(R.id.addTimerIv);
        if (addTimerIv != null) {
            addTimerIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openTimerEditor(null);
                }
            });
        }

        // Without the list view the adapter is never created, so later list loads and events
        // change nothing on screen.
        RecyclerView deviceSetTimerRv = (RecyclerView) view.findViewById(R.id.deviceSetTimerRv);
        if (deviceSetTimerRv != null) {
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.deviceSetTimerSrl);
            if (refreshLayout != null) {
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadTimers();
                    }
                });
                refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                        android.R.color.holo_orange_light, android.R.color.holo_red_light);
            }
            deviceSetTimerRv.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The UUIDA is read only here, so setPresenter must run before onViewCreated;
            // otherwise the adapter has no UUIDA and setItems always leaves it empty.
            adapter = new TimerAdapter(presenter == null ? null : UUIDA.getUUIDA(presenter.getUuid()), new Action1() {
                @Override
                public void call(Object o) {
                    UUIDA.DeviceSetTimerItemInfo setTimerItemInfo = (UUIDA.DeviceSetTimerItemInfo) o;
                    if (setTimerItemInfo != null) {
                        // 只要处于可编辑的状态都可以进行编辑操作。
                        if (setTimerItemInfo.info == null || !isSyncEditable(setTimerItemInfo.info.synchronState())) {
                            showLongToast(R.string.deviceset_sync_unedit_tips);
                        } else {
                            openTimerEditor(setTimerItemInfo.info);
                        }
                    }
                }
            });
            deviceSetTimerRv.setAdapter(adapter);
        }
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        this.presenter = presenter;
    }

    ProgressDialog progressDialog;

    @Override
    public void showLoading() {
        // Dismisses any dialog still showing before the reference is replaced, so an earlier
        // dialog isn't left open without a handle.
        hideLoading();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy() {
        // Subscriptions composed with this transformer end when the fragment reaches DESTROY.
        return bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loading = false;
        needsRefresh = true;
    }

    @Override
    public void onDetach() {
        // Dismisses the loading dialog before the fragment loses its activity.
        hideLoading();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resubscribes to the device stream and requests the refresh and the count
        // again; only the list load is limited by needsRefresh.
        subscribeDeviceStream();
        subscribeRefresh();
        loadTimerCount();
        if (needsRefresh) {
            needsRefresh = false;
            loadTimers();
        }
    }


    /**
     * Success and failure both stop the swipe spinner, but only a successful response replaces the
     * adapter items, so a failure keeps the old rows.
     */
    private void loadTimers() {
        if (presenter != null){
            Observable<DeviceTimeGetResponse> listOb = presenter.getTimerList();
            if (listOb != null) {
                listOb.subscribe(new Action1() {
                    @Override public void call(Object response) {
                        DeviceTimeGetResponse listResponse = (DeviceTimeGetResponse) response;
                        Log.e(TAG, "deviceTimeGet: " + listResponse);
                        stopRefreshing();
                        if (listResponse.isSuccess()) {
                            if (adapter != null) {
                                adapter.setItems(listResponse.resultlist);
                            }
                        }
                    }
                }, new Action1() {
                    @Override public void call(Object response) {
                        Throwable throwable = (Throwable) response;
                        stopRefreshing();
                        Log.e(TAG, "deviceTimeGet", throwable);
                    }
                });
            }
        }
    }

    private Subscription refreshSub;

    /**
     * Fires the refresh request and only logs the response or the error; the list itself is
     * reloaded by loadTimers.
     */
    private void subscribeRefresh() {
        if (presenter != null) {
            Observable<BaseResponse> listOb = presenter.refreshTimers();
            if (listOb != null) {
                listOb.subscribe(new Action1() {
                    @Override
                    public void call(Object response) {
                        BaseResponse listResponse = (BaseResponse) response;
                        Log.e(TAG, "deviceTimeRefresh: " + listResponse);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object response) {
                        Throwable throwable = (Throwable) response;
                        Log.e(TAG, "deviceTimeRefresh", throwable);
                    }
                });
            }
        }
    }

    private void loadTimerCount() {
        if (presenter != null) {
            Observable<DeviceTimeCountResponse> listOb = presenter.getTimerCount();
            if (listOb != null) {
                // The success and error handlers are shared instances obtained through
                // getInstance.
                listOb.subscribe(DeviceTimeCountAction.getInstance(), ThrowableAction.getInstance());
            }
        }
    }

    /**
     * Only logs the response; the count is not shown anywhere in this class.
     */
    static void onTimeCountLoaded(DeviceTimeCountResponse response) {
        Log.e(TAG, "deviceTimeCount: " + response);
    }

    static void onTimeCountError(Throwable throwable) {
        Log.e(TAG, "deviceTimeCount", throwable);
    }

    /**
     * createDataSource, onStreamLoaded and updateStream are left to subclasses, and onStreamError
     * does nothing by default.
     */
    public abstract DeviceContract.DeviceTimerSource createDataSource(long feedId, String uuid);

    public abstract void onStreamLoaded(GetDeviceStreamResponse stream);

    public abstract void updateStream(String stream, String values);

    public void onStreamError(Throwable error) {
    }

    /**
     * Cancels only refreshSub; the device stream subscription is cancelled only when
     * subscribeDeviceStream replaces it.
     */
    protected void releaseResources() {
        unsubscribeRefresh();
    }

    private void unsubscribeDeviceStream() {
        // The field is cleared after unsubscribing, so the next check sees no active subscription.
        if (deviceStreamSub != null && !deviceStreamSub.isUnsubscribed()) {
            Log.e(TAG, "getDeviceStreamSub != null && !getDeviceStreamSub.isUnsubscribed()");
            deviceStreamSub.unsubscribe();
            deviceStreamSub = null;
        }
    }

    /**
     * 获取设备状态
     */
    private void subscribeDeviceStream() {
        if (presenter != null) {
            // Cancels the previous subscription first, so repeated resumes keep a single live
            // stream subscription.
            loading = true;
            unsubscribeDeviceStream();
            deviceStreamSub = presenter.getHome()
                    .subscribe(new Action1() {
                        @Override public void call(Object response) {
                            loading = false;
                            onStreamLoaded((GetDeviceStreamResponse) response);
                        }
                    }, new Action1() {
                        @Override public void call(Object response) {
                            loading = false;
                            onStreamError((Throwable) response);
                        }
                    });
        }
    }

    private void unsubscribeRefresh() {
        if (refreshSub != null && !refreshSub.isUnsubscribed()) {
            refreshSub.unsubscribe();
            refreshSub = null;
        }
    }

    /**
     * Opens the timer editor through an implicit intent. A null item means a new timer (type 1);
     * otherwise type 2 and the item's id select the rule to edit. Nothing happens without a
     * presenter, a non-empty uuid or an attached activity. A failure to start, such as no activity
     * handling the action, is logged and swallowed.
     */
    public void openTimerEditor(TimeRuleItem item) {
        if (presenter == null)
            return;

        String uuid = presenter.getUuid();
        if (TextUtils.isEmpty(uuid))
            return;

        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                Intent intent = new Intent("com.brirebex.smarthome.DeviceSetTimer");
                intent.putExtra("uuid", uuid);
                if (item == null) {
                    intent.putExtra("type", 1);
                } else {
                    intent.putExtra("type", 2);
                    intent.putExtra("deviceSetTimerId", item.id());
                }
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "com.brirebex.smarthome.DeviceTimerSet check", e);
            }
        }
    }

    /**
     * Caches the row's child views, found by id in the deviceset_timer_item layout.
     */
    public static class TimerViewHolder extends RecyclerView.ViewHolder {
        // 底部分割线
        View lineView;
        // 时间
        TextView timeText;
        // 同步状态信息
        TextView syncText;
        // 日期
        TextView weekText;
        // 命令值
        TextView steamIdText;

        public TimerViewHolder(View itemView) {
            super(itemView);

            lineView = itemView.findViewById(R.id.lineView);
            timeText = (TextView) itemView.findViewById(R.id.timeTv);
            syncText = (TextView) itemView.findViewById(R.id.syncTv);
            weekText = (TextView) itemView.findViewById(R.id.weekTv);
            steamIdText = (TextView) itemView.findViewById(R.id.steamIdValuesTv);
        }
    }

    /**
     * Turns TimeRuleItems into display infos through the UUIDA and forwards row taps to
     * itemClickAction; with no UUIDA the list stays empty.
     */
    public static class TimerAdapter extends RecyclerView.Adapter {
        private List<UUIDA.DeviceSetTimerItemInfo> timerItems;
        private UUIDA uuida;

        /**
         * 设置定时的不同实体做出不同的展示和点击功能。目前这里的功能是修改它。
         */
        public Action1<UUIDA.DeviceSetTimerItemInfo> itemClickAction;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TimerViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTimerViewHolder(parent, viewType);
        }

        /**
         * Throws IndexOutOfBoundsException for a position past the list; callers pass positions
         * from binding or from the row tag.
         */
        public UUIDA.DeviceSetTimerItemInfo getItem(int position) {
            return timerItems.get(position);
        }

        public TimerAdapter(UUIDA uuida, Action1<UUIDA.DeviceSetTimerItemInfo> itemClickAction) {
            this.uuida = uuida;
            this.itemClickAction = itemClickAction;
        }

        public void setItems(List<? extends TimeRuleItem> items) {
            // The UUIDA converts the raw rules; a null UUIDA leaves the list null, which
            // getItemCount reports as zero rows.
            timerItems = uuida == null ? null : uuida.getDeviceSetTimerItems(items);
            notifyDataSetChanged();
        }

        /**
         * 从列表中删除一条定时信息。
         */
        public void removeItem(int deviceSetTimerId) {
            // Removes only the first timer with a matching id, then breaks so the for-each never
            // continues over the list it just changed, which would throw
            // ConcurrentModificationException.
            if (timerItems != null && !timerItems.isEmpty()) {
                for (UUIDA.DeviceSetTimerItemInfo info : timerItems) {
                    if (info.info.id() == deviceSetTimerId) {
                        timerItems.remove(info);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return timerItems == null ? 0 : timerItems.size();
        }

        /**
         * Row click: the timer at the position held in the row's tag goes to itemClickAction.
         */
        static void onItemClick(TimerAdapter adapter, TimerViewHolder holder, View view) {
            // The tag is the position stored by bindItem; a row that was never bound has no tag
            // and its tap is ignored.
            if (adapter.itemClickAction != null) {
                Integer tag = (Integer) holder.itemView.getTag();
                if (tag != null) {
                    adapter.itemClickAction.call(adapter.getItem(tag.intValue()));
                }
            }
        }

        public TimerViewHolder createTimerViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
            return new TimerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.deviceset_timer_item, parent, false));
        }

        /**
         * 设备定时规则的同步状态对应的提示文字
         */
        private int getSyncMessageRes(int value) {
            int res;
            // Example: state 6 gives deviceset_sync_deleting, while 12 and any value not listed
            // give deviceset_sync_unknown_error.
            switch (value) {
                case 1:
                    res = R.string.deviceset_sync_success;
                    break;
                case 2:
                    res = R.string.deviceset_sync_adding;
                    break;
                case 3:
                    res = R.string.deviceset_sync_format_error;
                    break;
                case 4:
                    res = R.string.deviceset_sync_over_num;
                    break;
                case 5:
                    res = R.string.deviceset_sync_editing;
                    break;
                case 6:
                    res = R.string.deviceset_sync_deleting;
                    break;
                case 7:
                    res = R.string.deviceset_sync_delete_error;
                    break;
                case 8:
                    res = R.string.deviceset_sync_enabling;
                    break;
                case 9:
                    res = R.string.deviceset_sync_enable_error;
                    break;
                case 10:
                    res = R.string.deviceset_sync_abling;
                    break;
                case 11:
                    res = R.string.deviceset_sync_able_error;
                    break;
                case 12:
                    res = R.string.deviceset_sync_unknown_error;
                    break;
                default:
                    res = R.string.deviceset_sync_unknown_error;
                    break;
            }
            return res;
        }


        public void bindItem(final TimerViewHolder holder, int pos) {
            // The top row hides its divider, so lines appear only between rows.
            if (pos == 0) holder.lineView.setVisibility(View.GONE);
            else holder.lineView.setVisibility(View.VISIBLE);
            final UUIDA.DeviceSetTimerItemInfo info = getItem(pos);
            if (info != null) {
                // Open timers use the normal text colour and closed ones the dimmed colour,
                // applied to every text in the row.
                int textColor;
                if (info.isOpen)
                    textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.deviceset_timer_item_textcolor);
                else
                    textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.deviceset_timer_item_textcolor_un);
                // 同步异常的信息和状态
                if (info.info != null && info.info.synchronState() != 1) {
                    // Reached for any state other than 1, the success state; for example, state 3
                    // shows the format-error message.
                    holder.syncText.setVisibility(View.VISIBLE);
                    // 设置同步信息
                    holder.syncText.setText(getSyncMessageRes(info.info.synchronState()));
                    holder.syncText.setTextColor(textColor);
                } else {
                    // On success or missing rule info the text is hidden and cleared, so a
                    // recycled row keeps no old message.
                    holder.syncText.setVisibility(View.GONE);
                    holder.syncText.setText("");
                    holder.syncText.setTextColor(textColor);
                }
                holder.timeText.setText(info.timeStr);
                holder.timeText.setTextColor(textColor);
                holder.weekText.setText(info.weekStr);
                holder.weekText.setTextColor(textColor);
                holder.steamIdText.setText(info.steamIdValueStr);
                holder.steamIdText.setTextColor(textColor);
                // Stores the position so the click path can find this row's item; the listener is
                // rebuilt on every bind.
                holder.itemView.setTag(pos);
                holder.itemView.setOnClickListener(ViewClickListener.create(this, holder));
            }
        }
    }
}
