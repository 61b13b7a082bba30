/*
 * Tests a device's timer editor and its stream history screen, opening the device page through
 * DeviceJobsTest.open. After each save the tests check the cloud's timer count and the texts the
 * device page lists. pick makes a spinner's listener fire once per choice, as on a phone, so the
 * editor sees each value once.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.*;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.deviceset.DeviceSetTimerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Device timers and the history log, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TimerJobsTest extends JobsTestBase {
    /**
     * Picks a spinner entry as on a phone, where the listener hears of it once, after the pick;
     * Robolectric's spinner would call it at once and again from every later setSelection.
     */
    static void pick(Spinner s, int position) {
        AdapterView.OnItemSelectedListener l = s.getOnItemSelectedListener();
        // The listener is detached before setSelection so Robolectric's immediate callback goes
        // nowhere, then called once by hand with the selected view and id. It stays detached
        // afterwards, so every later change to that spinner must also go through pick.
        s.setOnItemSelectedListener(null);
        s.setSelection(position);
        l.onItemSelected(s, s.getSelectedView(), position, s.getItemIdAtPosition(position));
    }

    /** Timers are added (one try without a weekday), listed, edited and deleted. */
    @Test
    public void timersAreAddedEditedAndDeleted() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        long feed = cloud.feedIdsOf(phone).get(0);
        DeviceJobsTest.open(d, phone, "客厅插座");
        d.click(R.id.addTimerIv);
        d.waitForActivity(DeviceSetTimerActivity.class);
        // Position 2 is the value the edit below shows as 插座一/关.
        pick(d.find(R.id.valueSpinner), 1);
        d.click(R.id.timeSetLayout);
        TimePickerDialog picker = (TimePickerDialog) d.dialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The editor shows the picked time with spaced colons, as 07  :  30.
        d.waitForText("07  :  30");
        d.click(R.id.saveBtn);
        // Saving without a weekday is refused and keeps the editor open.
        d.waitFor("the missing-weekday toast", () -> "参数不全，请至少添加一个任务！".equals(d.toast()));
        d.click(R.id.weekIv1);
        // weekIv1 and weekIv3 give the 周/一三 summary in the list.
        d.click(R.id.weekIv3);
        d.click(R.id.saveBtn);
        d.waitForActivity(DeviceActivity.class);
        assertEquals(1, cloud.timerCount(feed));
        d.waitForText("07:30");
        d.waitForText("周/一三");
        assertNull("the device took the timer: no sync message", d.find(R.id.syncTv));

        // a second timer, then the first one edited to switch off
        d.click(R.id.addTimerIv);
        d.waitForActivity(DeviceSetTimerActivity.class);
        // The second timer keeps the editor's default time and runs only on weekIv7, listed as
        // 周/日.
        pick(d.find(R.id.valueSpinner), 2);
        d.click(R.id.weekIv7);
        d.click(R.id.saveBtn);
        d.waitForActivity(DeviceActivity.class);
        d.waitForText("周/日");
        assertEquals(2, cloud.timerCount(feed));
        // Tapping the 07:30 row reopens the first timer with its stored time.
        d.click("07:30");
        d.waitForActivity(DeviceSetTimerActivity.class);
        assertTrue(d.findText("07  :  30") != null);
        pick(d.find(R.id.valueSpinner), 2);
        d.click(R.id.saveBtn);
        d.waitForActivity(DeviceActivity.class);
        d.waitForText("插座一/关");
        assertNull(d.find(R.id.syncTv));
        // Editing replaces the timer instead of adding one, so the count stays 2.
        assertEquals(2, cloud.timerCount(feed));

        d.click("07:30");
        DeviceSetTimerActivity editor = d.waitForActivity(DeviceSetTimerActivity.class);
        // Deleting from the editor's menu returns to the device page and leaves only the Sunday
        // timer.
        DeviceJobsTest.menu(d, editor, "删除");
        d.waitForActivity(DeviceActivity.class);
        d.waitFor("the row gone", () -> d.findText("07:30") == null);
        assertEquals(1, cloud.timerCount(feed));
    }

    /** The history log pages the cloud's stream logs (100 a page); the end of the log is told. */
    @Test
    public void historyLogPages() {
        String phone = AppDriver.newUser(PWD, "ATARZ8A1:卧室温湿度");
        long feed = cloud.feedIdsOf(phone).get(0);
        // 105 logs are one full page of 100 plus 5. The values cycle through 10 to 29, so 24
        // occurs at i = 14, 34, 54, 74 and 94.
        for (int i = 0; i < 105; i++) cloud.setStream(feed, "temperature1", String.valueOf(10 + i % 20));
        DeviceJobsTest.open(d, phone, "卧室温湿度");
        d.click(R.id.locallogTV);
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity.class);
        android.support.v7.widget.RecyclerView list = d.find(R.id.recyclerView);
        // 101 items are the 100 logs of the first page plus one date row; the second page adds the
        // other 5, giving 106.
        d.waitFor("the first page and its date row", () -> list.getAdapter().getItemCount() == 101);
        // Scrolling to the last item, index 100, is what asks for the next page.
        list.scrollToPosition(100);
        d.waitFor("the second page", () -> list.getAdapter().getItemCount() == 106);
        list.scrollToPosition(105);
        d.waitForText("24℃");
        d.idle(500); // the two earlier days, empty, are asked for
        list.scrollToPosition(0);
        d.settle();
        // Scrolling away and back to the end asks for more once again, which is when the
        // end-of-log toast must appear.
        list.scrollToPosition(105);
        d.waitFor("the end of the log", () -> "没有更多了".equals(d.toast()));
    }
}
