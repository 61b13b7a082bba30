/*
 * Shows a device's stream log in a refreshable list and hosts its own presenter. The host activity
 * calls createDataSource, which builds a LogComponent and injects a presenter into this fragment.
 * onViewCreated then hands that presenter to the list setup and loads the first page. While the
 * fragment lives, it listens on the bus for transmission messages and forwards them with the
 * presenter's device id.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.LogsFragment;

import java.util.List;

public class LogFragment extends LogsFragment
        implements LogContract.View2 {

    public static final String TAG = LogFragment.class.getName();
    /**
     * onViewCreated dereferences this without a check, so createDataSource must have run before
     * the view is created.
     */
    LogPresenterImpl presenter;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

    int logType;

    /**
     * Only logType is read back in this class, and it defaults to 0 when missing.
     */
    public static LogFragment newInstance(long feedId, String uuid, int logType) {
        final Bundle arguments = new Bundle();
        arguments.putLong("feedId", feedId);
        arguments.putString("uuid", uuid);
        arguments.putInt("logType", logType);
        LogFragment fragment = new LogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_log, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            logType = args.getInt("logType", 0);
        }
        setupList(recyclerView, swipeRefreshLayout, presenter, logType);
        presenter.loadPage(true);
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse resp) {
        // Each non-null stream entry of a successful response goes to updateStream. A failed
        // response, a null result, or a null or empty list changes nothing.
        if (resp.isSuccess() && resp.result != null) {
            final List<GetDeviceStreamResponse.Stream> streams = resp.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream item : streams) {
                    if (item != null) {
                        updateStream(item.stream_id, item.current_value);
                    }

                }
            }
        }
    }

    @Override
    public void updateStream(String streamId, String streamVal) {
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registration here is paired with unregistration in onDestroy, which runs before super so
        // that the bus stops delivering before the base class tears down.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Messages that arrive before injection are dropped.
        if (presenter != null) {
            super.onTransmissionMessage(presenter.getDeviceId(), message);
        }
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String uuid) {
        // Each call builds a new component, so a second call replaces the presenter with a new
        // one. The returned presenter is the one this injection just set.
        LogComponent.builder()
                .setAppComponent(getHome())
                .setPresenterModule(new LogPresenterModule(this, feedId, uuid))
                .build()
                .inject(this);

        return presenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException for any source that is not a LogPresenterImpl.
        this.presenter = (LogPresenterImpl) presenter;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + this.presenter);
    }

}
