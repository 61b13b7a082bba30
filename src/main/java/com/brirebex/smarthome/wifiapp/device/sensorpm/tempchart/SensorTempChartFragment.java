/*
 * Shows a temperature and humidity sensor's live readings and a chart of its recent history. On
 * view creation it fixes startTime, asks the presenter for today's server logs and draws the last
 * 12 hours from the local SensorTempDb. Each server reply in onLogsLoaded requests the day before,
 * until three days are collected, and then the local table is emptied and refilled with the
 * matching records. The chart is fed only from the database: loadLogsSince queries it, parseLogs
 * splits records into temperature and humidity series, and drawChart scales both onto one shared y
 * band and fills the summary texts. Live values reach updateStream from the session at view
 * creation and from stream responses, RxBus transmission messages go to the base class, and the
 * radio group reloads the chart for 12, 24 or 72 hours.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.stream.ClimateStream;
import com.brirebex.smarthome.device.stream.EnvironmentSensor;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;
import com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import rx.Subscription;

import com.brirebex.smarthome.base.database.SensorTempDb;

/**
 * 传感器-温湿度
 */
public class SensorTempChartFragment extends DeviceSetTimerFragment implements SensorTempChartContract.View {

    public static final String TAG = SensorTempChartFragment.class.getName();

    /**
     * Cast from the presenter given to setPresenter. getDeviceId and loadLogs are called through
     * it without a null check from onViewCreated onward, so it must be set before the view is
     * created.
     */
    SensorTempChartPresenter sensorTempPresenter;

    @BindView(R.id.chart) LineChartView chart;
    @BindView(R.id.temperatureTV) TextView temperatureTV;
    @BindView(R.id.humidityTV) TextView humidityTV;
    @BindView(R.id.chooseRG) RadioGroup chooseRG;
    @BindView(R.id.halfdayRB) RadioButton halfdayRB;
    @BindView(R.id.onedayRB) RadioButton onedayRB;
    @BindView(R.id.threedayRB) RadioButton threedayRB;
    @BindView(R.id.locallogTV) TextView locallogTV;
    @BindView(R.id.changeTV) TextView changeTV;
    @BindView(R.id.softTV) TextView softTV;
    @BindView(R.id.vlotageState) TextView vlotageState;


    //当前时间
    private long startTime;

    //第几页
    private int pageIndex = 0;

    /**
     * 连续请求三天的数据
     */
    public int dayCount = 1;

    /**
     * Local log table, obtained in initLogs. loadLogsSince queries it, and onLogsLoaded clears and
     * refills it once three days of server logs have arrived.
     */
    private SensorTempDb dataManager;

    /**
     * Collects the server log records of every requested day in arrival order. They are written to
     * the database only after the third reply.
     */
    private List<SensorTempSqlLogInfo> sqlLogInfos;

    /**
     * Becomes true the first time parseLogs gets a non-empty list, even if no chart is drawn from
     * it. onLogsLoaded reads it to decide whether to query the 12-hour window again after
     * refilling the table.
     */
    private boolean hasData = false;


    /**
     * Puts the device id under the key "feedId" and the uuid under "uuid" in the fragment
     * arguments.
     */
    public static SensorTempChartFragment newInstance(long deviceId, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", deviceId);
        bundle.putString("uuid", uuid);

        SensorTempChartFragment fragment = new SensorTempChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Inflates the layout and binds the annotated views. No data is loaded until onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.device_fragment_sensor_temp,
                container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set once here. Every later window start, requested date and chart x coordinate is
        // measured from this instant, so it must be set before initLogs runs.
        startTime = System.currentTimeMillis();
        initLogs();

        // If the session holds a request entry for the temperature stream, its key and secret are
        // passed to updateStream as stream id and value. The humidity stream is handled the same
        // way below.
        DeviceInfoManager.DeviceRequest streamidReq = getSession().getDeviceRequest(sensorTempPresenter.getDeviceId(), ClimateStream.TEMPERATURE.streamid());
        if (streamidReq != null) {
            updateStream(streamidReq.key, streamidReq.secret);
        }
        streamidReq = getSession().getDeviceRequest(sensorTempPresenter.getDeviceId(), ClimateStream.HUMIDITY.streamid());
        if (streamidReq != null) {
            updateStream(streamidReq.key, streamidReq.secret);
        }
    }


    // 请求当天日志，初始化本地数据库和时间段切换，并加载最近半天的图表
    private void initLogs() {

        // Today's date in the compact pattern. Page 0 of this date is the first server request of
        // the three-day sequence that onLogsLoaded continues.
        String currentDate = MessageUtil.format2(MessageUtil.compactDatePattern, startTime);
        sensorTempPresenter.loadLogs(currentDate, String.valueOf(pageIndex));
        // Both sqlLogInfos and dataManager must exist before onLogsLoaded runs, because it appends
        // to one and writes to the other.
        sqlLogInfos = new ArrayList<>();
        dataManager = AppApplication.getInstance().getConfigDao();

        // RadioCheckedListener forwards checked ids to onRadioChecked, which reloads the chart
        // through isSyncEditable.
        chooseRG.setOnCheckedChangeListener(RadioCheckedListener.create(this));

        // 43200000 ms is 12 hours, the same window the half-day button selects.
        loadLogsSince(startTime - 43200000L);
    }

    @OnClick(R.id.locallogTV)
    public void onClick(View view) {
        int i = view.getId();
        switch (i) {
            case R.id.locallogTV://本地日志
                StreamsLogActivity.start(getActivity(), sensorTempPresenter.getDeviceId(), sensorTempPresenter.getUuid(), 4);
                break;
        }
    }

    /**
     * The running database query. It is kept so that a new range, or a first non-empty result, can
     * cancel it.
     */
    Subscription subscription;

    private void loadLogsSince(long since) {
        // Cancelling the previous query first keeps an older range from redrawing the chart over
        // the newly chosen one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = dataManager.querySensorTemps(String.valueOf(sensorTempPresenter.getDeviceId()), since)
                .compose(bindUntilDestroy2())
                .subscribe(logs -> {
                    // An empty result leaves the subscription open and the chart unchanged. The
                    // first non-empty result is drawn and then the query is cancelled, so later
                    // emissions are ignored. Errors are dropped with no effect on the view.
                    if (logs != null && !logs.isEmpty()) {
                        parseLogs(logs);
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                            subscription = null;
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Returns early on null or empty input and leaves the chart as it was.
     */
    private void parseLogs(List<SensorTempSqlLogInfo> logs) {

        if (logs == null || logs.isEmpty()) {
            return;
        } else {
            hasData = true;
        }

        // Each value list has a parallel timestamp list filled in the same step, so index i of a
        // value always matches index i of its time.
        List<Float> temps = new ArrayList<>();
        List<Float> humys = new ArrayList<>();
        List<Long> timestamps4Temp = new ArrayList<>();
        List<Long> timestamps4Hum = new ArrayList<>();

        SensorTempSqlLogInfo log;
        float temp, hum;

        String streamID;

        //逐条解析日志中的温度和湿度数据
        for (int i = 0, n = logs.size(); i < n; i++) {
            log = logs.get(i);
            // Each record's content is a JSON list of stream entries. Records for which the list
            // comes back null are skipped.
            List<LogContentInfo> contentInfos = GsonUtils.parseList(LogContentInfo.class, log.content);
            if (contentInfos != null) {
                for (int j = 0, m = contentInfos.size(); j < m; j++) {
                    LogContentInfo infoItem = contentInfos.get(j);
                    if (infoItem == null || infoItem.datapoints == null || infoItem.datapoints.isEmpty()) {
                        continue;
                    }

                    streamID = infoItem.stream_id;
                    if (TextUtils.isEmpty(streamID)) {
                        continue;
                    }

                    // Only the first datapoint of a temperature1 or humidity1 entry is used, and
                    // it takes the enclosing record's time rather than a time of its own. Text
                    // that does not parse as a float is dropped, and no gap marker is left for it.
                    if ("temperature1".equals(streamID)) {
                        String value = infoItem.datapoints.get(0).value;
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                temp = Float.parseFloat(value);
                                temps.add(temp);
                                timestamps4Temp.add(log.time);
                            } catch (Exception e) {
                            }
                        }
                    } else if ("humidity1".equals(streamID)) {
                        String value = infoItem.datapoints.get(0).value;
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                hum = Float.parseFloat(value);
                                humys.add(hum);
                                timestamps4Hum.add(log.time);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }

        // drawChart takes the max and min of each timestamp list, so both series need at least one
        // value. Otherwise nothing is drawn.
        if (temps.isEmpty() || humys.isEmpty()) {
            return;
        }
        drawChart(temps, timestamps4Temp, humys, timestamps4Hum);
    }

    /**
     * Arithmetic mean, or 0 for a null or empty list. For 20, 22 and 27 the sum 69 divided by 3
     * gives 23.
     */
    private float averageOf(List<Float> values) {
        if (values == null || values.isEmpty()) {
            return 0;
        }

        float sum = 0, value;
        for (int i = 0, n = values.size(); i < n; i++) {
            value = values.get(i);
            sum += value;
        }
        return sum / values.size();
    }

    /**
     * parseLogs calls this only when both pairs of lists are non-empty and index-aligned.
     */
    private void drawChart(List<Float> temps, List<Long> timestamps4Temp, List<Float> humidities, List<Long> timestamps4Hum) {
        float averageOfTemp = averageOf(temps),
                averageOfHum = averageOf(humidities);

        // The comfort label uses averages over the whole loaded window, not the latest reading.
        setSoftText(comfortLevel(averageOfTemp, averageOfHum));

        long maxTemp = Collections.max(timestamps4Temp);
        long maxHumi = Collections.max(timestamps4Hum);
        long minTemp = Collections.min(timestamps4Temp);
        long minHumi = Collections.min(timestamps4Hum);

        // The x range covers both series: it runs from the earlier of the two first times to the
        // later of the two last times. Both are converted to seconds relative to startTime, so
        // past points have negative x.
        long max = maxTemp > maxHumi ? maxTemp : maxHumi;
        long min = minTemp > minHumi ? minHumi : minTemp;
        int maxTime = (int) ((max - startTime) / 1000);
        int minTime = (int) ((min - startTime) / 1000);

        float maxTemperture = Collections.max(temps);
        float minTemperture = Collections.min(temps);
        float maxHumidity = Collections.max(humidities);
        float minHumidity = Collections.min(humidities);

        // The temperature phrase depends on whether the spread exceeds 8 degrees. A humidity
        // phrase is then appended from the average: one for above 70, one for below 40, and one
        // for anything in between.
        String message = "温度变化较小，";
        if (maxTemperture - minTemperture > 8) {
            message = "注意温差变化较大，";
        }
        //湿度
        if (averageOfHum > 70) {
            message += "湿度较大";
        } else if (averageOfHum < 40) {
            message += "湿度较低";
        } else {
            message += "湿度适宜";
        }
        setChangeText(message);

        // Temperatures are shifted so the minimum sits a quarter of the spread above zero. For
        // readings from 20 to 28 the spread of 8 gives padding 2 and offset 18, so 20 plots at 2
        // and 28 plots at 10.
        float padding = (maxTemperture - minTemperture) * 0.25f;
        float offset = minTemperture - padding;

        List<List<PointValue>> tempsList = new ArrayList<>();

        int indexOffset = 0;//间断超过一小时的时间段累计的偏移

        // preIndex4Temp holds the time, in seconds, of the last point kept, not of the last point
        // read.
        int preIndex4Temp = 0, time;
        long timeInMillis;
        float y;
        List<PointValue> values = null;
        for (int i = 0, n = temps.size(); i < n; i++) {
            timeInMillis = timestamps4Temp.get(i);
            time = (int) ((timeInMillis - startTime) / 1000);

            // subTime is the previous kept time minus the current one, so it is positive when
            // records run from newer to older. Under 300 s the point is skipped unless it is the
            // last one. Over 3600 s a new segment starts and the gap is added to indexOffset.
            // Example: a point kept at -1000 s followed by one at -6000 s gives subTime 5000, so
            // the new point plots at -6000 + 5000 = -1000 and the gap closes.
            if (i > 0) {
                int subTime = preIndex4Temp - time;

                if (subTime < 300 && i < n - 1) {
                    continue;
                } else if (subTime > 3600) {//间断了
                    indexOffset += subTime;
                    values = null;
                }
            }

            preIndex4Temp = time;

            // A null list means this is the first point or the first point after a break. A new
            // point list is opened and added as a segment of its own.
            if (values == null) {
                values = new ArrayList<>();
                tempsList.add(values);
            }

            y = temps.get(i) * 1 - offset;
            values.add(new PointValue(time + indexOffset, y));

        }

        List<List<PointValue>> humysList = new ArrayList<>();

        //画湿度线
        int humIndexOffset = 0;
        int preIndex4Hum = 0;
        padding = (maxTemperture - minTemperture) * 0.25f;
        // Humidity is scaled by rate so that its spread matches the temperature spread, then
        // shifted with the same padding. For humidity from 40 to 60 against temperatures from 20
        // to 28, rate is 8/20 = 0.4 and humOffset is 40*0.4 - 2 = 14. So 40 plots at 2 and 60
        // plots at 10, the same band as temperature. Equal minimum and maximum humidity give rate
        // 1.
        float rate = maxHumidity > minHumidity ? (maxTemperture - minTemperture) / (maxHumidity - minHumidity) : 1;
        float humOffset = minHumidity * rate - padding;
        List<PointValue> values1 = null;
        for (int i = 0, n = humidities.size(); i < n; i++) {
            long timeInMillis1 = timestamps4Hum.get(i);
            time = (int) ((timeInMillis1 - startTime) / 1000);

            // Same thinning and gap rules as the temperature loop, with its own offset and its own
            // previous time.
            if (i > 0) {
                int subTime = preIndex4Hum - time;

                if (subTime < 300 && i < n - 1) {
                    continue;
                } else if (subTime > 3600) {//间断了
                    humIndexOffset += subTime;
                    values1 = null;
                }
            }

            preIndex4Hum = time;

            if (values1 == null) {
                values1 = new ArrayList<>();
                humysList.add(values1);
            }

            y = humidities.get(i) * rate - humOffset;
            values1.add(new PointValue(time + humIndexOffset, y));

        }

        List<Line> lines = new ArrayList<>();
        Line line;


        // Segments with fewer than two points are not drawn, so an isolated reading after a break
        // leaves no line.
        for (List<PointValue> pointValues : tempsList) {
            if (pointValues.size() < 2) {
                continue;
            }
            line = new Line(pointValues)
                    .setColor(ContextCompat.getColor(getActivity(), R.color.tempColor))
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true);
            lines.add(line);
        }

        for (List<PointValue> pointValues : humysList) {
            if (pointValues.size() < 2) {
                continue;
            }
            line = new Line(pointValues)
                    .setColor(ChartUtils.COLOR_BLUE)
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true);
            lines.add(line);
        }


        LineChartData chartData = new LineChartData(lines);
        // The bottom axis draws grid lines, but its labels use a transparent color, so the times
        // are not visible.
        chartData.setAxisXBottom(new Axis().setTextColor(ContextCompat.getColor(getActivity(), android.R.color.transparent)).setMaxLabelChars(4).setHasLines(true).setInside(true));
        // Each y-axis formatter undoes the scaling of its series. The left axis therefore shows
        // real temperatures and the right axis real humidity.
        chartData.setAxisYLeft(new Axis().setName("温度").setTextColor(ContextCompat.getColor(getActivity(), R.color.tempColor)).setFormatter(new ScaledAxisFormatter(1, offset)).setMaxLabelChars(5).setHasLines(true).setInside(true));
        chartData.setAxisYRight(new Axis().setName("湿度").setTextColor(ChartUtils.COLOR_BLUE).setFormatter(new ScaledAxisFormatter(rate, humOffset)).setMaxLabelChars(5).setInside(true));

        chart.setLineChartData(chartData);
        chart.setZoomEnabled(true);

        Viewport viewport = chart.getMaximumViewport();

        // The top edge is 1.25 times the higher of the two scaled maxima, and the bottom edge is
        // 0. The left edge adds the smaller of the two gap offsets to the earliest time; the right
        // edge is the latest time with no offset added.
        float maxY = maxTemperture * 1 - offset;
        float humMaxY = maxHumidity * rate - humOffset;
        maxY = maxY > humMaxY ? maxY : humMaxY;
        viewport.set(minTime + (indexOffset > humIndexOffset ? humIndexOffset : indexOffset),
                1.25f * maxY, maxTime, 0);
        chart.setMaximumViewport(viewport);
        chart.setCurrentViewportWithAnimation(viewport);
    }

    /**
     * Maps an auto generated axis value back to its real value ((value + offset) / scale).<br/>
     * Can be used for negative values(e.g. temperature).
     */
    public static class ScaledAxisFormatter extends SimpleAxisValueFormatter {
        private float scale;

        private float offset;

        ScaledAxisFormatter(float scale, float offset) {
            this.scale = scale;
            this.offset = offset;
        }

        @Override
        public int formatValueForAutoGeneratedAxis(char[] formattedValue, float value, int autoDecimalDigits) {
            // With the temperature axis (offset 18, scale 1), a generated value of 2 is labelled
            // 20. With the humidity axis (offset 14, scale 0.4), the same value 2 is labelled 40.
            return super.formatValueForAutoGeneratedAxis(formattedValue, (value + offset) / scale, autoDecimalDigits);
        }


    }

    // 切换图表时间段并更新按钮样式
    private void isSyncEditable(int id) {

        // Each button reloads from startTime minus 12, 24 or 72 hours (43200000, 86400000 or
        // 259200000 ms). It then gives the checked button white text and the highlight background
        // and clears the other two. Any other id does nothing.
        switch (id) {
            case R.id.halfdayRB://半天
                loadLogsSince(startTime - 43200000L);
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                halfdayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                onedayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            case R.id.onedayRB://一天
                loadLogsSince(startTime - 86400000L);
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                halfdayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            case R.id.threedayRB://三天
                loadLogsSince(startTime - 259200000L);
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                halfdayRB.setBackground(null);
                onedayRB.setBackground(null);
                break;
        }
    }


    /**
     * 体感温度
     *
     * @param Temperature 温度
     * @param humidity    湿度
     * @return 舒适、偏热或偏冷
     */
    public String comfortLevel(float Temperature, float humidity) {
        String result;
        double heatIndex;
        // Worked example: 25 degrees and 50 percent humidity give 63.63 * 0.98 - 0.35 + 11.8,
        // about 73.8. That lies between 50 and 75, so the middle branch is chosen; above 75
        // selects the first label and below 50 the second.
        heatIndex = (1.818 * Temperature + 18.18) * (0.88 + 0.002 * humidity) + (Temperature - 32.0F) / (45.0F - Temperature) - 6.4 + 18.2;
        if (heatIndex > 75) {
            result = "偏热";
        } else if (heatIndex < 50) {
            result = "偏冷";
        } else {
            result = "舒适";
        }
        return result;
    }

    /**
     * A null argument is ignored and the previous text stays.
     */
    public void setChangeText(String s) {
        if (s != null) {
            changeTV.setText(s);
        }
    }

    /**
     * A null argument is ignored and the previous text stays.
     */
    public void setSoftText(String s) {
        if (s != null) {
            softTV.setText(s);
        }
    }


    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // Each non-null stream of a successful response is passed to updateStream with its id and
        // current value. A failed or empty response changes nothing.
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy limits RxBus delivery to onEvent
        // to the fragment's lifetime.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // The device id comes from the presenter, so messages that arrive before it is set are
        // dropped.
        if (sensorTempPresenter != null) {
            super.onTransmissionMessage(sensorTempPresenter.getDeviceId(), event);
        }
    }

    @Override
    public void updateStream(String streamID, String current_value) {

        // Readings are rounded to whole numbers for display: "23.6" shows as 24, and a humidity of
        // "55.4" shows as 55%. Text that does not parse, null included, is caught and leaves the
        // readout unchanged.
        if (!TextUtils.isEmpty(streamID)) {
            if (streamID.equals(ClimateStream.TEMPERATURE.streamid())) {//温度
                try {
                    double tempture = Double.parseDouble(current_value);
                    long temptureInt = Math.round(tempture);
                    temperatureTV.setText(String.valueOf(temptureInt));
                } catch (Exception e) {
                }
            } else if (streamID.equals(ClimateStream.HUMIDITY.streamid())) {//湿度
                try {
                    double humidity = Double.parseDouble(current_value);
                    long humidityInt = Math.round(humidity);
                    humidityTV.setText(String.valueOf(humidityInt + "%"));
                } catch (Exception e) {
                }
            } else if ("voltage".equals(streamID)) {//电压
                // A voltage value of "1" shows the state label and "2" hides it while keeping its
                // layout space. Any other value leaves the label as it is.
                if (current_value.equals("1")) {
                    vlotageState.setVisibility(View.VISIBLE);
                } else if (current_value.equals("2")) {
                    vlotageState.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String uuid) {
        // Builds the Dagger component from this view, the device id and the uuid, and injects this
        // fragment. It then returns the presenter field as the data source.
        DaggerSensorTempChartPresenterComponent.builder()
                .baseAppComponent(getHome())
                .sensorTempChartPresenterModule(new SensorTempChartPresenterModule(this, deviceId, uuid))
                .build()
                .inject(this);
        return sensorTempPresenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        // The cast makes any presenter that is not a SensorTempChartPresenter throw
        // ClassCastException here.
        this.sensorTempPresenter = (SensorTempChartPresenter) presenter;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + sensorTempPresenter);
    }

    @Override
    public void onLogsLoaded(List<GetDeviceStreamsLogsResponse.Resultlist> logSource) {

        // Handles one day's page: its entries are appended to sqlLogInfos, each with its time
        // parsed from the compact timestamp. A null entry returns at once, which also ends the
        // three-day sequence and skips the database refill.
        if (logSource != null) {
            GetDeviceStreamsLogsResponse.Resultlist list;
            SensorTempSqlLogInfo sensorTempSqlLogInfo;
            for (int i = 0; i < logSource.size(); i++) {
                list = logSource.get(i);
                if (list == null) return;
                long time = MessageUtil.parse(MessageUtil.compactDateTimeFormat, list.t);
                sensorTempSqlLogInfo = new SensorTempSqlLogInfo(list.f_i, time, list.c);
                sqlLogInfos.add(sensorTempSqlLogInfo);
            }
            Log.e("=", "sensorTempSqlLogInfos=" + sqlLogInfos.size());
            // dayCount counts the days already requested, starting at 1 for today. Replies that
            // arrive with dayCount 1 and 2 request the dates one and two days before startTime,
            // always page 0. The third reply goes to the else branch.
            if (dayCount < 3) {

                pageIndex = 0;
                String currentDate = MessageUtil.format2(MessageUtil.compactDatePattern, startTime - 86400000L * dayCount);
                sensorTempPresenter.loadLogs(currentDate, String.valueOf(pageIndex));
                Log.e("=", "currentDate =" + currentDate);
                dayCount++;
            } else {
                Log.e("=", "sum=" + sqlLogInfos.size());
                // The table is emptied, then refilled only with records whose content holds at
                // least one humidity1, temperature1, PM1, PM25 or PM10 stream entry. The break
                // stores each record once, even when it holds several such entries.
                dataManager.deleteAll();
                for (int i = 0; i < sqlLogInfos.size(); i++) {
                    List<LogContentInfo> contentInfos = GsonUtils.parseList(LogContentInfo.class, sqlLogInfos.get(i).content);
                    if (contentInfos != null && !contentInfos.isEmpty()) {
                        for (int j = 0, m = contentInfos.size(); j < m; j++) {
                            LogContentInfo log = contentInfos.get(j);
                            String streamID = log.stream_id;
                            if ("humidity1".equals(streamID) || "temperature1".equals(streamID)
                                    || EnvironmentSensor.PM1.streamid().equals(streamID)
                                    || EnvironmentSensor.PM25.streamid().equals(streamID)
                                    || EnvironmentSensor.PM10.streamid().equals(streamID)) {
                                dataManager.insertSensorTemp(sqlLogInfos.get(i));
                                break;
                            }
                        }
                    }
                }
                // If the chart has never shown data, the 12-hour window is queried again from the
                // refilled table. Otherwise the current chart is left as it is.
                if (!hasData) {
                    loadLogsSince(startTime - 43200000L);
                }
            }
        }
    }

    // The range listener and the log callbacks in static form, as RadioCheckedListener,
    // LogsLoadedAction and LogsErrorAction call them.
    static void onRadioChecked(SensorTempChartFragment fragment, RadioGroup group, int checkedId) {
        fragment.isSyncEditable(checkedId);
    }

    static void onLogsLoaded(SensorTempChartFragment fragment, List<GetDeviceStreamsLogsResponse.Resultlist> logSource) {
        fragment.onLogsLoaded(logSource);
    }

    static void onLogsError(Throwable throwable) {
    }
}
