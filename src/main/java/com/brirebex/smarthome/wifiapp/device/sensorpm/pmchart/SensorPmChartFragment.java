/*
 * Shows a particle sensor's latest PM1, PM2.5 and PM10 readings and a line chart of their recent
 * history. Current values come from the session's cached device requests and from onStreamLoaded,
 * and all of them pass through updateStream. History takes two paths. showLogs receives remote log
 * pages one day at a time and, after the third day, replaces the local store with them. loadLogs
 * queries that store for a time window, and its results pass through collectPoints and
 * buildSegments to drawChart. endTime is fixed when logs start loading, and every window and every
 * chart x coordinate is measured in seconds relative to it.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.database.SensorTempDb;
import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.stream.EnvironmentSensor;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;
import com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import rx.Subscription;

public class SensorPmChartFragment extends DeviceSetTimerFragment implements SensorPmChartContract.View2 {

    public static final String TAG = SensorPmChartFragment.class.getName();

    @BindView(R.id.pm25Tv)
    TextView pm25Tv;
    @BindView(R.id.pm25StatusTv)
    TextView pm25StatusTv;
    @BindView(R.id.pm1Tv)
    TextView pm1Tv;
    @BindView(R.id.pm10Tv)
    TextView pm10Tv;
    @BindView(R.id.chart)
    LineChartView chart;
    @BindView(R.id.chooseRG)
    RadioGroup chooseRG;
    @BindView(R.id.halfdayRB)
    RadioButton halfdayRB;
    @BindView(R.id.onedayRB)
    RadioButton onedayRB;
    @BindView(R.id.threedayRB)
    RadioButton threedayRB;

    /**
     * Filled by the component built in createDataSource and also set through setPresenter. The
     * device id and uuid are read from it.
     */
    SensorPmChartPresenter pmChartPresenter;

    /**
     * Page sent with every remote log request. It stays 0 here and is reset to 0 before each
     * earlier day is requested.
     */
    private int pageIndex = 0;
    /**
     * Remote log records gathered across all the day requests in showLogs, kept until the third
     * day's response writes them to logStore.
     */
    private List<SensorTempSqlLogInfo> logInfos;
    private SensorTempDb logStore;
    /**
     * Number of days before endTime that the next remote request asks for. It goes from 1 to 2,
     * and a response that arrives while it is 3 or more triggers the write to the local store.
     */
    public int dayOffset = 1;
    /**
     * Set once in initLogs. The range buttons and the chart coordinates all measure from it, so
     * the windows do not move forward while the fragment stays open.
     */
    private long endTime;
    /**
     * Becomes true once collectPoints gets a non-empty local result. After storing, showLogs
     * reloads the 12-hour window only while this is still false.
     */
    private boolean hasData = false;

    /**
     * Puts the feed id and uuid into the arguments under the keys feedId and uuid.
     */
    public static SensorPmChartFragment newInstance(long feedId, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        SensorPmChartFragment fragment = new SensorPmChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String uuid) {
        // Builds the component with this view and the two ids. Injection fills pmChartPresenter,
        // which is then returned as the data source.
        SensorPmChartComponent
                .builder()
                .baseAppComponent(getHome())
                .sensorPmChartPresenterModule(new SensorPmChartPresenterModule(this, feedId, uuid))
                .build()
                .inject(this);
        return pmChartPresenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException for any presenter that is not a
        // SensorPmChartPresenter.
        pmChartPresenter = (SensorPmChartPresenter) presenter;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + pmChartPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_sensor_pm_chart, container, false);
        // Binding fills the @BindView fields and wires the locallogTV click before onViewCreated
        // uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLogs and the three stream reads below dereference pmChartPresenter, so it must
        // already be injected when the view is created.
        initLogs();
        //读取数据
        DeviceInfoManager.DeviceRequest request = getSession().getDeviceRequest(pmChartPresenter.getDeviceId(), EnvironmentSensor.PM1.streamid());
        if (request != null) {
            updateStream(request.key, request.secret);
        }
        request = getSession().getDeviceRequest(pmChartPresenter.getDeviceId(), EnvironmentSensor.PM25.streamid());
        if (request != null) {
            // PM2.5 is rounded to a whole number, so "35.5" shows 36; a missing or unreadable value
            // leaves the reading empty.
            try {
                int pm25 = (int) Math.round(Double.parseDouble(request.secret));
                updateStream(request.key, String.valueOf(pm25));
            } catch (Exception ignored) {
            }
        }
        request = getSession().getDeviceRequest(pmChartPresenter.getDeviceId(), EnvironmentSensor.PM10.streamid());
        if (request != null) {
            updateStream(request.key, request.secret);
        }
    }

    /**
     * Starts both history paths: a remote request for today's logs at page 0, and a local query
     * for the 12 hours before endTime.
     */
    private void initLogs() {
        String currentTime = MessageUtil.format2(MessageUtil.compactDatePattern,
                System.currentTimeMillis());
        // showLogs reads logInfos and endTime, and both are only assigned below this request.
        pmChartPresenter.loadLogs(currentTime, String.valueOf(pageIndex));
        logInfos = new ArrayList<>();
        logStore = AppApplication.getInstance().getConfigDao();
        chooseRG.setOnCheckedChangeListener(RadioCheckListener.create(this));
        endTime = System.currentTimeMillis();
        // 12 * 3600 * 1000 is 43,200,000 ms, or twelve hours, and it is computed in int without
        // overflow.
        long startTime = endTime - 12 * 3600 * 1000;
        loadLogs(startTime);
    }

    @OnClick({R.id.locallogTV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locallogTV:
                // Opens the stream log screen for this device and uuid, with 8 passed as the last
                // argument.
                StreamsLogActivity.start(getActivity(), pmChartPresenter.getDeviceId(), pmChartPresenter.getUuid(), 8);
                break;
        }
    }

    /**
     * Holds the current local query. onLogsLoaded unsubscribes it after a non-empty result, and
     * each loadLogs call replaces it.
     */
    Subscription subscription;

    /**
     * Queries the local store for this device's records from startTime on. The query ends when the
     * fragment is destroyed; results go to onLogsLoaded and errors to onError.
     */
    private void loadLogs(long startTime) {
        subscription = logStore.querySensorTemps(String.valueOf(pmChartPresenter.getDeviceId()), startTime)
                .compose(bindUntilDestroy2())
                .subscribe(FragmentResultsAction.create(this), FragmentErrorAction.getInstance());
    }

    /**
     * Turns stored log records into three parallel value and time lists, one pair per PM stream.
     * Each record's content is JSON for a list of entries. For an entry with a PM stream id only
     * the first datapoint is used, and its value is added together with the record's time. Entries
     * are skipped when they are null, have no datapoints or stream id, or hold a value that does
     * not parse as a float.
     */
    private void collectPoints(List<SensorTempSqlLogInfo> logInfoList) {
        if (logInfoList == null || logInfoList.isEmpty()) return;
        // Set before any parsing, so it becomes true even when no record yields a point.
        hasData = true;
        List<Float> pm1s = new ArrayList<>();
        List<Long> pm1Times = new ArrayList<>();
        List<Float> pm25s = new ArrayList<>();
        List<Long> pm25Times = new ArrayList<>();
        List<Float> pm10s = new ArrayList<>();
        List<Long> pm10Times = new ArrayList<>();
        int size = logInfoList.size();
        for (int i = 0; i < size; i++) {
            //解析
            SensorTempSqlLogInfo sensorTempSqlLogInfo = logInfoList.get(i);
            // A null parse result skips the whole record.
            List<LogContentInfo> logContentInfoList = GsonUtils.parseList(LogContentInfo.class, sensorTempSqlLogInfo.content);
            if (logContentInfoList != null) {
                int lcsize = logContentInfoList.size();
                for (int j = 0; j < lcsize; j++) {
                    LogContentInfo contentInfo = logContentInfoList.get(j);
                    if (contentInfo == null || contentInfo.datapoints == null || contentInfo.datapoints.isEmpty()) continue;
                    String streamId = contentInfo.stream_id;
                    if (TextUtils.isEmpty(streamId)) continue;
                    if (EnvironmentSensor.PM1.streamid().equals(streamId)) {
                        String value = contentInfo.datapoints.get(0).value;
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                float pm = Float.parseFloat(value);
                                pm1s.add(pm);
                                pm1Times.add(sensorTempSqlLogInfo.time);
                            } catch (Exception ignored) {

                            }
                        }
                    } else if (EnvironmentSensor.PM25.streamid().equals(streamId)) {
                        String value = contentInfo.datapoints.get(0).value;
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                float pm = Float.parseFloat(value);
                                pm25s.add(pm);
                                pm25Times.add(sensorTempSqlLogInfo.time);
                            } catch (Exception ignored) {

                            }
                        }
                    } else if (EnvironmentSensor.PM10.streamid().equals(streamId)) {
                        String value = contentInfo.datapoints.get(0).value;
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                float pm = Float.parseFloat(value);
                                pm10s.add(pm);
                                pm10Times.add(sensorTempSqlLogInfo.time);
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }
            }
        }
        drawChart(pm1s, pm1Times, pm25s, pm25Times, pm10s, pm10Times);
    }

    /**
     * Handles a range button. It reloads the local window of 12, 24 or 72 hours ending at endTime
     * and restyles the buttons so only the checked one has white text and the highlight
     * background. An unknown id does nothing.
     */
    final void isSyncEditable(int selectedId) {
        long startTime;
        switch (selectedId) {
            case R.id.halfdayRB: {
                startTime = endTime - 12 * 3600 * 1000;
                loadLogs(startTime);
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                halfdayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                onedayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            }
            case R.id.onedayRB: {
                startTime = endTime - 24 * 3600 * 1000;
                loadLogs(startTime);
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                halfdayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            }
            case R.id.threedayRB: {
                // 3 * 24 * 3600 * 1000 is 259,200,000 ms, which is still within int range.
                startTime = endTime - 3 * 24 * 3600 * 1000;
                loadLogs(startTime);
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                halfdayRB.setBackground(null);
                onedayRB.setBackground(null);
                break;
            }
        }
    }

    //将数据按时间间隔分段, 返回累计的间隔偏移
    private int buildSegments(List<List<PointValue>> pointValuesList, List<Float> sensorTempValues, List<Long> sensorTempTimes) {
        // Each point's x is its time in seconds relative to endTime, so past points are negative.
        // If this point lies more than 3600 seconds before the previous one, the current segment
        // ends and the gap is added to sumoffset, which shifts this point and every later one.
        // Example: previous offset -100 and current -5000 give dx 4900, which is over 3600, so a
        // new segment starts and the point lands at x = -5000 + 4900 = -100. Points moving forward
        // in time give a negative dx and never split.
        List<PointValue> pointValues = null;
        int size = sensorTempValues.size();
        int dx = 0;
        int sumoffset = 0;
        for (int j = 0; j < size; j++) {
            // Integer division truncates toward zero, so a time 1500 ms before endTime maps to -1.
            int offset = (int) ((sensorTempTimes.get(j) - endTime) / 1000);
            if (j > 0) {
                dx = dx - offset;
                if (dx > 3600) {//间隔超过1小时视为无数据
                    pointValues = null;
                    sumoffset += dx;
                }
            }
            dx = offset;
            if (pointValues == null) {
                pointValues = new ArrayList<>();
                pointValuesList.add(pointValues);
            }
            pointValues.add(new PointValue(offset + sumoffset, sensorTempValues.get(j)));
        }
        return sumoffset;
    }

    /**
     * Finds the time and value bounds over all non-empty streams and splits each stream into
     * segments. It draws every segment of two or more points as a filled cubic line in its
     * stream's colour, then fits the viewport to the bounds.
     */
    private void drawChart(List<Float> pm1s, List<Long> pm1Times, List<Float> pm25s, List<Long> pm25Times, List<Float> pm10s, List<Long> pm10Times) {
        // Collections.max and min throw NoSuchElementException on an empty list, so an empty
        // stream is left out of the bounds and nothing is drawn when all three are empty.
        if (pm1Times.isEmpty() && pm25Times.isEmpty() && pm10Times.isEmpty()) return;
        long maxTime1 = pm1Times.isEmpty() ? Long.MIN_VALUE : Collections.max(pm1Times);
        long maxTime2 = pm25Times.isEmpty() ? Long.MIN_VALUE : Collections.max(pm25Times);
        long maxTime3 = pm10Times.isEmpty() ? Long.MIN_VALUE : Collections.max(pm10Times);
        long minTime1 = pm1Times.isEmpty() ? Long.MAX_VALUE : Collections.min(pm1Times);
        long minTime2 = pm25Times.isEmpty() ? Long.MAX_VALUE : Collections.min(pm25Times);
        long minTime3 = pm10Times.isEmpty() ? Long.MAX_VALUE : Collections.min(pm10Times);
        // The sentinels make an empty stream lose every comparison, so the bounds come only from
        // the streams with data.
        long maxTime = maxTime1 > maxTime2 ? maxTime1 : maxTime2;
        long minTime = minTime1 > minTime2 ? minTime2 : minTime1;
        maxTime = maxTime > maxTime3 ? maxTime : maxTime3;
        minTime = minTime > minTime3 ? minTime3 : minTime;
        // Seconds relative to endTime, matching the x values that buildSegments produces.
        int maxCoord = (int) ((maxTime - endTime) / 1000);
        int minCoord = (int) ((minTime - endTime) / 1000);
        float maxValue1 = pm1s.isEmpty() ? -Float.MAX_VALUE : Collections.max(pm1s);
        float maxValue2 = pm25s.isEmpty() ? -Float.MAX_VALUE : Collections.max(pm25s);
        float maxValue3 = pm10s.isEmpty() ? -Float.MAX_VALUE : Collections.max(pm10s);
        float minValue1 = pm1s.isEmpty() ? Float.MAX_VALUE : Collections.min(pm1s);
        float minValue2 = pm25s.isEmpty() ? Float.MAX_VALUE : Collections.min(pm25s);
        float minValue3 = pm10s.isEmpty() ? Float.MAX_VALUE : Collections.min(pm10s);
        float maxValue = maxValue1 > maxValue2 ? maxValue1 : maxValue2;
        float minValue = minValue1 > minValue2 ? minValue2 : minValue1;
        maxValue = maxValue3 > maxValue ? maxValue3 : maxValue;
        minValue = minValue3 > minValue ? minValue : minValue3;
        //数据转换 安时间间隔分段
        List<List<PointValue>> pm1PointValuesList = new ArrayList<>();
        int sumoffset1 = buildSegments(pm1PointValuesList, pm1s, pm1Times);

        List<List<PointValue>> pm25PointValuesList = new ArrayList<>();
        int sumoffset2 = buildSegments(pm25PointValuesList, pm25s, pm25Times);

        List<List<PointValue>> pm10PointValuesList = new ArrayList<>();
        int sumoffset3 = buildSegments(pm10PointValuesList, pm10s, pm10Times);

        // The largest total gap among the three streams moves the left edge of the viewport.
        int sumoffset = sumoffset1 > sumoffset2 ? sumoffset1 : sumoffset2;
        sumoffset = sumoffset > sumoffset3 ? sumoffset : sumoffset3;

        List<Line> lines = new ArrayList<>();
        for (List<PointValue> pvs : pm1PointValuesList) {
            // A segment with a single point is not drawn.
            if (pvs.size() >= 2) lines.add(new Line(pvs)
                    .setColor(ContextCompat.getColor(getActivity(), R.color.device_pm_line_pm1))
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true));
        }
        for (List<PointValue> pvs : pm25PointValuesList) {
            if (pvs.size() >= 2) lines.add(new Line(pvs)
                    .setColor(ContextCompat.getColor(getActivity(), R.color.device_pm_line_pm25))
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true));
        }
        for (List<PointValue> pvs : pm10PointValuesList) {
            if (pvs.size() >= 2) lines.add(new Line(pvs)
                    .setColor(ContextCompat.getColor(getActivity(), R.color.device_pm_line_pm10))
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true));
        }
        LineChartData lineChartData = new LineChartData(lines);

        // Transparent text hides the time labels while the grid lines stay visible.
        Axis axisX = new Axis()
                .setTextColor(ContextCompat.getColor(getActivity(), android.R.color.transparent))
                .setMaxLabelChars(4)
                .setHasLines(true)
                .setInside(true);
        lineChartData.setAxisXBottom(axisX);

        Axis axisLeftY = new Axis()
                .setName(getString(R.string.device_pm_chart_left_axis_name))
                .setMaxLabelChars(5)
                .setHasLines(true)
                .setTextColor(ChartUtils.DEFAULT_DARKEN_COLOR)
                .setInside(true);
        lineChartData.setAxisYLeft(axisLeftY);

        // The right axis repeats the left axis settings, with a blank name.
        Axis axisRightY = new Axis()
                .setName(" ")
                .setMaxLabelChars(5)
                .setHasLines(true)
                .setTextColor(ChartUtils.DEFAULT_DARKEN_COLOR)
                .setInside(true);
        lineChartData.setAxisYRight(axisRightY);

        chart.setLineChartData(lineChartData);

        chart.setZoomEnabled(true);

        Viewport maximumViewport = chart.getMaximumViewport();
        // Pads the value range by a quarter on each side: values from 10 to 50 give a padding of
        // 10, so the view runs from 0 to 60. The left edge is minCoord shifted right by sumoffset:
        // a first point 43,200 s before endTime with 7,200 s of removed gaps gives a left edge of
        // -36,000.
        float offset = (maxValue - minValue) / 4;
        maximumViewport.set(sumoffset + minCoord, maxValue + offset, maxCoord,
                minValue - offset);
        chart.setMaximumViewport(maximumViewport);
        chart.setCurrentViewportWithAnimation(maximumViewport);
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse rsp) {
        // Only a successful response with a non-empty stream list updates the readings, and null
        // stream entries are skipped.
        if (rsp.isSuccess() && rsp.result != null && rsp.result.streams != null && !rsp.result.streams.isEmpty()) {
            List<GetDeviceStreamResponse.Stream> streams = rsp.result.streams;
            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream == null) continue;
                updateStream(stream.stream_id, stream.current_value);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onEvent receiving bus messages for
        // the fragment's whole lifetime.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage transmission) {
        // Skipped until the presenter is set, because the device id comes from it.
        if (pmChartPresenter != null) super.onTransmissionMessage(pmChartPresenter.getDeviceId(), transmission);
    }

    /**
     * An empty stream id, an unknown stream id or an empty value changes nothing on screen.
     */
    @Override
    public void updateStream(String streamId, String value) {
        // PM1 and PM10 are shown as received. PM2.5 is rounded to a whole number; a value that is
        // not a number is ignored and the previous reading stays.
        if (TextUtils.isEmpty(streamId)) return;
        if (streamId.equals(EnvironmentSensor.PM1.streamid())) {
            if (!TextUtils.isEmpty(value)) {
                pm1Tv.setText(value);
            }
        } else if (streamId.equals(EnvironmentSensor.PM25.streamid())) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    // Math.round rounds half up, so 54.5 becomes 55 and falls into the second
                    // level.
                    int pm = (int) Math.round(Double.parseDouble(value));
                    updatePm25(pm);
                } catch (Exception ignored) {

                }
            }
        } else if (streamId.equals(EnvironmentSensor.PM10.streamid())) {
            if (!TextUtils.isEmpty(value)) {
                pm10Tv.setText(value);
            }
        }
    }

    /**
     * Shows the rounded PM2.5 and picks one of six status levels using the exclusive upper bounds
     * 55, 110, 130, 200 and 310. So 35 is level 1, 120 is level 3 and 310 is level 6. Each level
     * sets both the text and its matching background.
     */
    private void updatePm25(int pm) {
        pm25Tv.setText(String.valueOf(pm));
        if (pm < 55) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_1);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_1);
        } else if (pm < 110) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_2);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_2);
        } else if (pm < 130) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_3);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_3);
        } else if (pm < 200) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_4);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_4);
        } else if (pm < 310) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_5);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_5);
        } else {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_6);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_6);
        }
    }

    /**
     * Receives one page of remote logs and appends its records to logInfos. While dayOffset is
     * below 3, the next earlier day is requested; on the response that arrives with dayOffset at
     * 3, the local store is cleared and refilled from everything gathered. With dayOffset starting
     * at 1, the requests cover today, then one day before endTime, then two days before, and the
     * third response is the one stored. A null or empty page stops the chain with nothing stored.
     */
    @Override
    public void showLogs(List<GetDeviceStreamsLogsResponse.Resultlist> logs) {
        if (logs != null && !logs.isEmpty()) {
            for (int i = 0; i < logs.size(); i++) {
                GetDeviceStreamsLogsResponse.Resultlist l = logs.get(i);
                // A null entry or empty content is skipped.
                if (l == null || TextUtils.isEmpty(l.c)) continue;
                // Log times are parsed with compactDateTimeFormat into epoch milliseconds for the
                // local store.
                long time = MessageUtil.parse(MessageUtil.compactDateTimeFormat, l.t);
                SensorTempSqlLogInfo sensorTempSqlLogInfo = new SensorTempSqlLogInfo(l.f_i, time, l.c);
                logInfos.add(sensorTempSqlLogInfo);
            }
            if (dayOffset >= 3) {
                // Clearing first leaves the store holding only the records gathered here.
                logStore.deleteAll();
                //存
                int size = logInfos.size();
                for (int i = 0; i < size; i++) {
                    //解析
                    SensorTempSqlLogInfo sensorTempSqlLogInfo = logInfos.get(i);
                    List<LogContentInfo> logContentInfoList = GsonUtils.parseList(LogContentInfo.class, sensorTempSqlLogInfo.content);
                    if (logContentInfoList == null || logContentInfoList.isEmpty()) continue;
                    int lcsize = logContentInfoList.size();
                    for (int j = 0; j < lcsize; j++) {
                        LogContentInfo contentInfo = logContentInfoList.get(j);
                        String streamId = contentInfo.stream_id;
                        // A record is stored when any of its entries belongs to humidity1,
                        // temperature1 or a PM stream. The break stores it at most once, however
                        // many entries match.
                        if (!"humidity1".equals(streamId) && !"temperature1".equals(streamId)
                                && !EnvironmentSensor.PM1.streamid().equals(streamId) && !EnvironmentSensor.PM25.streamid().equals(streamId)
                                && !EnvironmentSensor.PM10.streamid().equals(streamId)) continue;
                        logStore.insertSensorTemp(logInfos.get(i));
                        break;
                    }
                }

                //画图表
                if (!hasData) {
                    // Freshly stored data is loaded over the 12-hour window only when no local
                    // data has been drawn yet.
                    long startTime = endTime - 12 * 3600 * 1000;
                    loadLogs(startTime);
                }
            } else {
                // The post-increment requests the day that is dayOffset days before endTime and
                // then moves dayOffset one day further back. The 24L keeps the product in long.
                pageIndex = 0;
                //在这里设置加载天数
                String currentTime = MessageUtil.format2(MessageUtil.compactDatePattern,
                        endTime - dayOffset++ * 24L * 3600 * 1000);
                pmChartPresenter.loadLogs(currentTime, String.valueOf(pageIndex));
            }
        }
    }

    // The range listener and the local log query callbacks in static form, as RadioCheckListener,
    // FragmentResultsAction and FragmentErrorAction call them.
    static void onCheckedChanged(SensorPmChartFragment fragment, RadioGroup group, int checkedId) {
        fragment.isSyncEditable(checkedId);
    }

    /**
     * Draws only a non-empty result and then ends the query. An empty result leaves the
     * subscription running and the chart unchanged.
     */
    static void onLogsLoaded(SensorPmChartFragment fragment, List<SensorTempSqlLogInfo> sensorTempLogs) {
        if (sensorTempLogs != null && !sensorTempLogs.isEmpty()) {
            fragment.collectPoints(sensorTempLogs);
            if (fragment.subscription != null && !fragment.subscription.isUnsubscribed()) {
                fragment.subscription.unsubscribe();
                fragment.subscription = null;
            }
        }
    }

    /**
     * Errors from the local query are dropped, so the chart keeps whatever it last showed.
     */
    static void onError(Throwable throwable) {
    }
}
