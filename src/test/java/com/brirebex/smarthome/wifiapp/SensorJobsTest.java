package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sensors, their history and charts, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SensorJobsTest extends JobsTestBase {
    /** The door contact shows its state, low battery and history; a new state shows live. */
    @Test
    public void doorSensorShowsStateBatteryAndHistory() {
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁");
        long feed = cloud.feedIdsOf(phone).get(0);
        cloud.setStream(feed, "state1", "1");
        cloud.setStream(feed, "state1", "2");
        cloud.setStream(feed, "voltage", "1");
        DeviceJobsTest.open(d, phone, "前门门磁");
        d.waitForText("电量低");
        d.waitFor("the state and two history rows", () -> d.texts().stream().filter("关门"::equals).count() == 2
                && d.findText("开门") != null);
        cloud.setStream(feed, "state1", "1");
        d.waitFor("the new state", () -> d.texts().stream().filter("开门"::equals).count() == 2);
        cloud.setStream(feed, "voltage", "2");
        d.waitFor("the battery mark gone", () -> d.findText("电量低") == null);
    }

    /** The gas sensor shows its state and concentration, and an alarm the sensor reports. */
    @Test
    public void gasSensor() {
        String phone = AppDriver.newUser(PWD, "ATARW8A1:厨房燃气");
        long feed = cloud.feedIdsOf(phone).get(0);
        cloud.setStream(feed, "state1", "1");
        cloud.setStream(feed, "concentration1", "3");
        DeviceJobsTest.open(d, phone, "厨房燃气");
        d.waitForText("未探测到燃气，环境安全");
        d.waitForText("03");
        cloud.setStream(feed, "state1", "2");
        cloud.setStream(feed, "concentration1", "25");
        d.waitForText("探测到燃气，环境异常");
        d.waitForText("25");
        d.waitForText("报警");
    }

    /** The PM2.5 monitor shows its readings and band; a new reading changes the band. */
    @Test
    public void pmDashboard() {
        String phone = AppDriver.newUser(PWD, "ATARW9A1:空气盒子");
        long feed = cloud.feedIdsOf(phone).get(0);
        cloud.setStream(feed, "pm25", "35");
        cloud.setStream(feed, "pm1", "20");
        cloud.setStream(feed, "pm10", "48");
        cloud.setStream(feed, "temperature1", "23");
        cloud.setStream(feed, "humidity1", "55");
        DeviceJobsTest.open(d, phone, "空气盒子");
        d.waitForText("优");
        d.waitForText("35");
        d.waitForText("48");
        d.waitForText("23");
        cloud.setStream(feed, "pm25", "150");
        d.waitForText("中度污染");
        d.waitForText("150");
    }

    /** From the dashboard, the PM chart draws the readings of the last three days and its log shows the history. */
    @Test
    public void pmChartAndLog() {
        String phone = AppDriver.newUser(PWD, "ATARW9A1:空气盒子");
        long feed = cloud.feedIdsOf(phone).get(0);
        long now = System.currentTimeMillis();
        List<Float> today = new ArrayList<>(Arrays.asList(35f, 48f, 120f));
        List<Float> all = new ArrayList<>(today);
        for (int day = 0; day < 3; day++) { // each stream 2 and 1 minutes back, today and on the two days before
            for (int minutes = 2; minutes >= 1; minutes--) {
                for (String stream : new String[]{"pm1", "pm25", "pm10"}) {
                    int v = 10 + all.size();
                    cloud.setStream(feed, stream, String.valueOf(v), now - day * 86400000L - minutes * 60000L);
                    all.add((float) v);
                    if (day == 0) today.add((float) v);
                }
            }
        }
        cloud.setStream(feed, "pm25", "35");
        cloud.setStream(feed, "pm10", "48");
        cloud.setStream(feed, "pm25", "120");
        DeviceJobsTest.open(d, phone, "空气盒子");
        d.click(R.id.pmLayout);
        d.waitForText("本地日志");
        d.waitForText("轻度污染");
        LineChartView chart = d.find(R.id.chart);
        d.waitFor("the last 12 hours' readings on the chart", () -> points(chart).equals(sorted(today)));
        // the store queries again after each record it saved; a late half-day answer would close the three-day query
        d.idle(1000);
        d.click(R.id.threedayRB);
        d.waitFor("the three days' readings on the chart", () -> points(chart).equals(sorted(all)));
        d.click(R.id.locallogTV);
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity.class);
        d.waitForText("PM2.5 120");
        d.waitForText("PM2.5 35");
    }

    /** No PM2.5 yet shows no reading; a decimal one shows rounded, on the dashboard and on the chart. */
    @Test
    public void pmDecimalReading() {
        String phone = AppDriver.newUser(PWD, "ATARW9A1:空气盒子");
        long feed = cloud.feedIdsOf(phone).get(0);
        cloud.setStream(feed, "pm10", "48");
        DeviceJobsTest.open(d, phone, "空气盒子");
        d.waitForText("48");
        assertEquals("", pm25());
        cloud.setStream(feed, "pm25", "120.4");
        d.waitFor("the rounded reading", () -> "120".equals(pm25()));
        d.waitForText("轻度污染");
        d.click(R.id.pmLayout);
        d.waitForText("本地日志");
        assertEquals("120", pm25());
        assertNotNull(d.findText("轻度污染"));
    }

    /** The PM2.5 reading on the top screen (an empty reading takes no room, so it is looked up by id). */
    String pm25() {
        return ((android.widget.TextView) d.current().findViewById(R.id.pm25Tv)).getText().toString();
    }

    static List<Float> sorted(List<Float> values) {
        List<Float> list = new ArrayList<>(values);
        Collections.sort(list);
        return list;
    }

    /** The values of the chart's points, in order of size. */
    static List<Float> points(LineChartView chart) {
        List<Float> values = new ArrayList<>();
        for (Line line : chart.getLineChartData().getLines()) {
            for (PointValue p : line.getValues()) values.add(p.getY());
        }
        return sorted(values);
    }

    /** The temperature/humidity sensor shows readings, a comfort note and its log. */
    @Test
    public void temperatureChart() {
        String phone = AppDriver.newUser(PWD, "ATARZ8A1:卧室温湿度");
        long feed = cloud.feedIdsOf(phone).get(0);
        cloud.setStream(feed, "temperature1", "21");
        cloud.setStream(feed, "humidity1", "50");
        cloud.setStream(feed, "temperature1", "24");
        cloud.setStream(feed, "humidity1", "60");
        DeviceJobsTest.open(d, phone, "卧室温湿度");
        d.waitForText("24");
        d.waitForText("60%");
        d.waitForText("温度变化较小，湿度适宜");
        lecho.lib.hellocharts.view.LineChartView chart = d.find(R.id.chart);
        d.waitFor("a temperature and a humidity line", () -> chart.getLineChartData().getLines().size() == 2);
        cloud.setStream(feed, "temperature1", "26");
        d.waitForText("26");
        d.click(R.id.locallogTV);
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity.class);
        d.waitForText("24℃");
        d.waitForText("50%");
    }

    /** A humidity that stays the same: both lines are drawn with the readings' points. */
    @Test
    public void temperatureChartWithSteadyHumidity() {
        String phone = AppDriver.newUser(PWD, "ATARZ8A1:卧室温湿度");
        long feed = cloud.feedIdsOf(phone).get(0);
        cloud.setStream(feed, "temperature1", "21");
        cloud.setStream(feed, "humidity1", "50");
        cloud.setStream(feed, "temperature1", "24");
        cloud.setStream(feed, "humidity1", "50");
        DeviceJobsTest.open(d, phone, "卧室温湿度");
        LineChartView chart = d.find(R.id.chart);
        d.waitFor("a temperature and a humidity line", () -> chart.getLineChartData().getLines().size() == 2);
        for (float y : points(chart)) assertFalse("a point at " + y, Float.isNaN(y) || Float.isInfinite(y));
    }
}
