/*
 * Drives scene creation, editing, deletion and running through the UI with d, and checks what the
 * cloud stores and what a run sends to each device. The helpers wrap recurring steps. newScene
 * signs in and opens the editor, addAction picks a device and waits for its action editor, submit
 * confirms the top screen, and saveScene does that and waits for the main screen. task and action
 * read the stored scene back; action parses the JSON array held as a string in a task's action
 * field. The dialog helpers act on d.dialog() and then settle, and most checks wait because the
 * cloud answers asynchronously.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.DeviceAddSceneActivity;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.SceneSwitchFragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.SceneSwitchParser;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity;
import com.brirebex.smarthome.wifiapp.scene.SceneTimeSetSelctActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

import java.time.LocalDate;

/** Scenes: edit screen, conditions, actions, scene-switch keys, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SceneJobsTest extends JobsTestBase {
    // ------------------------------------------------------------------ helpers

    /** Logs in and opens a new scene from the scenes tab's "+" menu. */
    AddSceneActivity newScene(String phone) {
        // Signs in every time, so tests that need a second scene open it with the tab's + instead
        // of calling this again.
        d.signIn(phone, PWD);
        d.click("场景");
        d.click(R.id.addscene);
        return d.waitForActivity(AddSceneActivity.class);
    }

    /** The action list's "+": picks the device, which opens its action editor. */
    void addAction(String device) {
        d.click(R.id.addActionIv);
        d.click(device);
        // Each device kind has its own editor screen, so the editor is recognised by its title
        // equalling the device name.
        d.waitFor("the action editor of " + device, () -> d.current().getTitle().toString().equals(device));
    }

    /** A scene saved with the current screen, back on the scenes tab. */
    void saveScene() {
        submit();
        d.waitForActivity(MainActivity.class);
    }

    void submit() {
        d.click(R.id.submitTV);
    }

    void toast(String text) {
        // Needs the toast text exactly, unlike MessagePushJobsTest.waitToast, which accepts a
        // substring.
        d.waitFor("the toast " + text, () -> text.equals(d.toast()));
    }

    /** Sets the delay bar of the action editor (seconds). */
    void delay(int seconds) {
        ((SeekBar) d.find(R.id.devDelaySeekBar)).setProgress(seconds);
    }

    /**
     * Waits until the scenes tab lists the scene as the cloud returned it (with its id), and the
     * list has been laid out again (a frame passes).
     */
    void waitListed(String name) {
        d.waitForText(name);
        // The name can show before SceneCache holds the cloud's copy with its id; acting on the
        // row earlier could touch a scene without one. The 50 ms idle then lets the list lay out
        // so taps hit the right row.
        d.waitFor(name + " loaded", () -> SceneCache.getAllScenes().stream().anyMatch(s -> name.equals(s.name)));
        d.idle(50);
    }

    /** Taps the scene in the scenes tab, which runs it. */
    void runScene(String name) {
        waitListed(name);
        d.click(name);
        // A run counts as done only when the success toast appears; the stream checks that follow
        // rely on this.
        toast("场景执行成功");
    }

    /** Presses and holds the row that shows the text. */
    void longPress(String text) {
        d.waitForText(text);
        View v = d.findText(text);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // Climbs to the nearest long-clickable ancestor; if none is found, the topmost view
        // reached is pressed instead.
        v.performLongClick();
        d.settle();
    }

    /** Picks the item with the title from the top screen's options menu (its overflow). */
    void menu(String title) {
        // The menu is filled by the activity's own onCreateOptionsMenu and the item is selected
        // directly; if two items share a title, the later one wins, since the loop keeps
        // overwriting found.
        RoboMenu menu = new RoboMenu(d.current());
        d.current().onCreateOptionsMenu(menu);
        MenuItem found = null;
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) found = menu.getItem(i);
        }
        assertNotNull("no menu item " + title, found);
        d.current().onOptionsItemSelected(found);
        d.settle();
    }

    /** Taps the entry with the text in the list of the dialog on top. */
    void choose(String text) {
        d.waitForText(text);
        // Only rows that are TextViews and currently laid out are scanned, and every row whose
        // text matches is clicked.
        ListView list = ((AlertDialog) d.dialog()).getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.contentEquals(((TextView) row).getText())) {
                list.performItemClick(row, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(i));
            }
        }
        d.settle();
    }

    /** Waits until the weekday row (一 .. 日) is filled in and shows the days selected. */
    void waitForWeekdays(String... selected) {
        d.waitFor("weekdays " + String.join(",", selected), () -> {
            // All seven labels must exist, and each one's selected state must equal its membership
            // in selected, so the wait also covers a screen still filling in.
            for (String day : new String[]{"一", "二", "三", "四", "五", "六", "日"}) {
                TextView v = d.findText(day);
                if (v == null || v.isSelected() != java.util.Arrays.asList(selected).contains(day)) return false;
            }
            return true;
        });
    }

    void pickDate(LocalDate date) {
        DatePickerDialog dialog = (DatePickerDialog) d.dialog();
        // DatePicker months count from 0 while LocalDate's count from 1, so June (6) is passed as
        // 5.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle();
    }

    void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) d.dialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle();
    }

    JsonObject scene(String phone, String name) {
        JsonObject s = cloud.sceneOf(phone, name);
        // The failure message lists the cloud's scene names, which shows at once whether the save
        // was lost or renamed.
        assertNotNull("no scene " + name + " in the cloud: " + cloud.sceneNamesOf(phone), s);
        return s;
    }

    /** The scene's task i as the cloud stores it. */
    JsonObject task(String phone, String name, int i) {
        return scene(phone, name).getAsJsonArray("scenetasks").get(i).getAsJsonObject();
    }

    /** Action i of the task (its action field is a JSON array in a string). */
    static JsonObject action(JsonObject task, int i) {
        // Each call parses the string again; index i follows the order of actions in the stored
        // array.
        return JsonParser.parseString(task.get("action").getAsString()).getAsJsonArray().get(i).getAsJsonObject();
    }

    // ------------------------------------------------------------------ jobs

    /**
     * A scene with name, mode icon, a sensor condition and two actions is saved and listed
     * (not without a name or an action); long-pressed, it is edited and saved as the same scene.
     */
    @Test
    public void createAndEditScene() {
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁", "ATARW1A1:客厅插座", "ATARZ4A2:卧室开关");
        newScene(phone);
        // Submitting with no name brings up a prompt, dismissed here with OK.
        submit();
        d.waitForText("请输入场景名称");
        d.click("确定");
        d.click(R.id.sceneIconIv);
        d.click("睡眠模式");
        d.waitForActivity(AddSceneActivity.class);
        d.waitForText("睡眠模式");
        // This submit still has no devices and is refused with a toast, so nothing is saved yet.
        submit();
        toast("请添加场景设备");

        d.click(R.id.addCondIv);
        d.click("传感器触发");
        d.click("前门门磁");
        d.click("开");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        addAction("客厅插座");
        // This submit closes the socket's action editor; the switch's editor is closed the same
        // way below.
        submit();
        addAction("卧室开关");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.waitForText("卧室开关");
        d.type(R.id.sceneNameEt, "晚安");
        saveScene();
        waitListed("晚安");

        JsonObject s = scene(phone, "晚安");
        // The sleep-mode icon is stored as this picurl. conditiontype is 1 here and 0 after the
        // edit to 满足所有条件 below, so 1 is the any-condition choice.
        assertEquals("/userupload/20170110/scene_icon_sleep.png", s.get("picurl").getAsString());
        assertEquals(1, s.get("conditiontype").getAsInt());
        assertEquals(1, s.getAsJsonArray("scenecondits").size());
        // The door sensor's condition is stored on stream state1.
        assertEquals("state1", s.getAsJsonArray("scenecondits").get(0).getAsJsonObject().get("streamid").getAsString());
        assertEquals(2, s.getAsJsonArray("scenetasks").size());

        longPress("晚安");
        d.waitForActivity(AddSceneActivity.class);
        d.waitForText("编辑场景");
        d.waitForText("前门门磁");
        d.waitForText("客厅插座");
        d.click("满足任一条件");
        choose("满足所有条件");
        d.type(R.id.sceneNameEt, "晚安模式");
        saveScene();
        d.waitForText("晚安模式");
        JsonObject edited = scene(phone, "晚安模式");
        // The same id, and a single scene in the cloud, show that the edit updated the scene in
        // place rather than adding one.
        assertEquals(s.get("id"), edited.get("id"));
        assertEquals(0, edited.get("conditiontype").getAsInt());
        assertEquals(2, edited.getAsJsonArray("scenetasks").size());
        assertEquals(1, cloud.sceneNamesOf(phone).size());
    }

    /** Two scenes are deleted one after the other from their edit screens. */
    @Test
    public void deleteScenes() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        newScene(phone);
        addAction("客厅插座");
        submit();
        d.type(R.id.sceneNameEt, "离家");
        saveScene();
        // Already signed in and back on the scenes tab, so the editor is opened straight from the
        // + rather than through newScene.
        d.click(R.id.addscene);
        addAction("客厅插座");
        submit();
        d.type(R.id.sceneNameEt, "回家");
        saveScene();
        waitListed("离家");
        waitListed("回家");

        // Each scene is deleted from its own edit screen's menu, and the list must drop it before
        // the next round.
        for (String name : new String[]{"离家", "回家"}) {
            longPress(name);
            d.waitForActivity(AddSceneActivity.class);
            menu("删除场景");
            d.waitForText("确定删除这个场景吗？");
            d.click("确定");
            d.waitForActivity(MainActivity.class);
            d.waitFor(name + " gone from the list", () -> d.findText(name) == null);
        }
        assertTrue(cloud.sceneNamesOf(phone).isEmpty());
        // With no scenes left, the tab shows its empty placeholder.
        d.waitForText("还没有场景");
    }

    /**
     * A time window (dates, weekdays, daily period) is added as a condition; weekdays
     * can't be picked before the end date, and an end before the start is refused.
     */
    @Test
    public void timeWindowCondition() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        newScene(phone);
        d.type(R.id.sceneNameEt, "工作日");
        d.click(R.id.addCondIv);
        d.click("时间段");
        d.waitForText("00:00到23:59");
        // Weekdays are refused until an end date is set.
        d.click("一");
        toast("请选择结束日期");

        // The start date shows as ISO text, so LocalDate.parse reads it and the end dates below
        // are built from it.
        LocalDate start = LocalDate.parse(((TextView) d.find(R.id.timePeriodTv)).getText());
        d.click("结束时间");
        // An end before the start is refused with a toast that mentions the start.
        pickDate(start.minusDays(1));
        d.waitFor("the order toast", () -> d.toast().contains("开始"));
        d.click("结束时间");
        pickDate(start.plusDays(13));
        // Tapping 六 and 日 leaves Monday to Friday, as the summary shows, so all seven days start
        // selected once the end date is set.
        d.click("六");
        d.click("日");
        // Opens the daily period editor; its two ends are set to 08:30 and 18:00.
        d.click("00:00到23:59");
        d.click("00:00");
        pickTime(8, 30);
        d.click("23:59");
        pickTime(18, 0);
        d.click("确定");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.waitForText("周一,周二,周三,周四,周五 每天08:30~18:00有效");
        addAction("客厅插座");
        submit();
        saveScene();

        JsonObject s = scene(phone, "工作日");
        assertEquals(start.toString(), s.get("datebeg").getAsString());
        assertEquals(start.plusDays(13).toString(), s.get("dateend").getAsString());
        assertEquals("08:30", s.get("timebegin").getAsString());
        assertEquals("18:00", s.get("timeend").getAsString());
        // Monday to Friday set bits 1 to 5: 2+4+8+16+32 = 62.
        assertEquals(0b0111110, s.get("weekvalid").getAsInt()); // bit 0 is Sunday
    }

    /**
     * A timed start (time and weekdays) is stored as cron; reopened, it shows the stored
     * time and days, and a changed weekday keeps the time.
     */
    @Test
    public void scheduledTrigger() {
        String phone = timedStartAt705();
        // The helper left all seven days selected, so tapping each clears them, and submit is
        // refused.
        for (String day : new String[]{"一", "二", "三", "四", "五", "六", "日"}) d.click(day);
        submit();
        toast("请至少选择一天");
        for (String day : new String[]{"一", "三", "五"}) d.click(day);
        submit();
        d.waitForActivity(AddSceneActivity.class);
        addAction("客厅插座");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.click(R.id.addCondIv);
        // With a timed start in place, the condition menu still offers 定时 but no sensor trigger.
        d.waitForText("定时");
        assertNull(d.findText("传感器触发"));
        d.back();
        saveScene();
        // Quartz numbers the day of week from Sunday = 1, so Monday, Wednesday and Friday are
        // 2,4,6, with minute 5 and hour 7 from the 07:05 start.
        assertEquals("* 5 7 ? * 2,4,6 *", scene(phone, "早起").get("timepointexec").getAsString());

        waitListed("早起");
        longPress("早起");
        d.waitForActivity(AddSceneActivity.class);
        // The row appears only once the scene's stored conditions have loaded into the editor.
        d.waitFor("the timed start row", () -> d.find(R.id.condNameTv) != null);
        d.click(R.id.condNameTv);
        d.waitForActivity(SceneTimeSetSelctActivity.class);
        d.waitForText("07:05");
        waitForWeekdays("一", "三", "五");
        // Adding Saturday (7) leaves the stored 07:05 untouched: the result is 2,4,6,7.
        d.click("六");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        saveScene();
        assertEquals("* 5 7 ? * 2,4,6,7 *", scene(phone, "早起").get("timepointexec").getAsString());
    }

    /**
     * Condition kinds lead to the device-state picker (lock), the sensor picker and the
     * voice panel's stream-type picker; a device with a condition leaves the list.
     */
    @Test
    public void pickConditionKinds() {
        String phone = AppDriver.newUser(PWD, "ATARZaA1:门锁", "ATARWBA1:语音面板", "ATARZ6A1:人体感应", "ATARW1A1:客厅插座");
        newScene(phone);
        d.type(R.id.sceneNameEt, "安防");
        d.click(R.id.addCondIv);
        // The device-state picker lists the lock; its state 指纹开门 becomes the condition.
        d.click("设备状态");
        d.click("门锁");
        d.click("指纹开门");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.waitForText("指纹开门");

        d.click(R.id.addCondIv);
        d.click("传感器触发");
        d.waitForText("人体感应");
        // The voice panel appears among the sensors; its stream-type picker leads to a humidity
        // threshold.
        d.click("语音面板");
        d.click("湿度");
        d.click("湿度大于");
        d.type(R.id.valEt, "60");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.waitForText("湿度大于60");

        d.click(R.id.addCondIv);
        d.waitForText("传感器触发");
        // After a device-state condition and a sensor condition, the menu no longer offers 定时, and
        // the voice panel, already used, leaves the sensor list while 人体感应 stays.
        assertNull(d.findText("定时"));
        d.click("传感器触发");
        d.waitForText("人体感应");
        assertNull(d.findText("语音面板"));
        // Two backs leave the sensor picker and the condition menu without adding anything.
        d.back();
        d.back();
        addAction("客厅插座");
        submit();
        saveScene();

        JsonArray conds = scene(phone, "安防").getAsJsonArray("scenecondits");
        assertEquals(2, conds.size());
        // The lock was the first device given, so its device id is the first feed's.
        assertEquals(cloud.deviceIdOf(cloud.feedIdsOf(phone).get(0)), conds.get(0).getAsJsonObject().get("deviceid").getAsString());
        JsonObject humidity = conds.get(1).getAsJsonObject();
        assertEquals("60", humidity.get("value").getAsString());
        // The threshold's value is stored as text, and the panel's devicetype goes with the
        // condition.
        assertEquals("WB", humidity.get("devicetype").getAsString());
    }

    /**
     * A threshold condition (temperature above a value) needs its value; tapped again, the
     * condition opens with its values and is replaced by the change. A sensor state is added beside it.
     */
    @Test
    public void configureDeviceCondition() {
        String phone = AppDriver.newUser(PWD, "ATARZ8A1:温湿度计", "ATARZ6A1:人体感应", "ATARW1A1:客厅插座");
        newScene(phone);
        d.type(R.id.sceneNameEt, "闷热");
        d.click(R.id.addCondIv);
        d.click("传感器触发");
        d.click("温湿度计");
        d.click("温度大于");
        submit();
        // A threshold without a value is refused.
        toast("请输入数值");
        d.type(R.id.valEt, "28");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.waitForText("温度大于28");

        // Tapping the condition row reopens its editor with the stored 28. Submitting 30 replaces
        // that condition rather than adding a second one, as the assertion that 28 is gone shows.
        d.click("温湿度计");
        d.waitForText("温度大于");
        d.waitFor("the stored value", () -> d.find(R.id.valEt) != null && "28".equals(((TextView) d.find(R.id.valEt)).getText().toString()));
        d.type(R.id.valEt, "30");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.waitForText("温度大于30");
        assertNull(d.findText("温度大于28"));

        d.click(R.id.addCondIv);
        d.click("传感器触发");
        d.click("人体感应");
        d.click("有人");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        addAction("客厅插座");
        submit();
        saveScene();

        JsonArray conds = scene(phone, "闷热").getAsJsonArray("scenecondits");
        assertEquals(2, conds.size());
        JsonObject temp = conds.get(0).getAsJsonObject();
        assertEquals("30", temp.get("value").getAsString());
        // The stored operation for 温度大于 is 3, and the value is kept as text.
        assertEquals(3, temp.get("operation").getAsInt());
        // The motion sensor's 有人 is stored as value 1.
        assertEquals("1", conds.get(1).getAsJsonObject().get("value").getAsString());
    }

    /**
     * The action picker offers devices that take actions, not those already in the scene;
     * a row reopens its editor; in delete mode a row goes, but never the last one.
     */
    @Test
    public void addActionPicksDevice() {
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁", "ATARW1A1:客厅插座", "ATARZ4A1:走廊开关");
        newScene(phone);
        d.type(R.id.sceneNameEt, "出门");
        d.click(R.id.addActionIv);
        d.waitForText("走廊开关");
        // The door sensor takes no actions, so the picker leaves it out.
        assertNull(d.findText("前门门磁"));
        d.click("客厅插座");
        d.waitFor("the socket's editor", () -> "客厅插座".contentEquals(d.current().getTitle()));
        // Turns the socket's state on; the reopened editor below must show it selected, and the
        // stored value is 1.
        d.click(R.id.stateIv);
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.click(R.id.addActionIv);
        d.waitForText("走廊开关");
        // A device already in the scene is no longer offered.
        assertNull(d.findText("客厅插座"));
        d.click("走廊开关");
        submit();
        d.waitForActivity(AddSceneActivity.class);

        d.click("客厅插座");
        d.waitFor("the socket's editor", () -> "客厅插座".contentEquals(d.current().getTitle()));
        assertTrue(d.find(R.id.stateIv).isSelected());
        d.back();
        d.waitForActivity(AddSceneActivity.class);

        // In delete mode the switch's row goes; deleting the socket, the last row, is refused with
        // a toast, and 完成 leaves delete mode.
        d.click("编辑");
        deleteRow("走廊开关");
        d.waitFor("the row removed", () -> d.findText("走廊开关") == null);
        deleteRow("客厅插座");
        toast("场景至少要包含一个动作");
        d.click("完成");
        saveScene();
        assertEquals(1, scene(phone, "出门").getAsJsonArray("scenetasks").size());
        assertEquals("1", action(task(phone, "出门", 0), 0).get("current_value").getAsString());
    }

    /** Taps the delete icon of the list row that shows the text. */
    void deleteRow(String text) {
        // Climbs until an ancestor holds the delete icon; if none does, the climb fails with an
        // exception at the window's root.
        View row = d.findText(text);
        while (row.findViewById(R.id.sceneDelIv) == null) row = (View) row.getParent();
        row.findViewById(R.id.sceneDelIv).performClick();
        d.settle();
    }

    /**
     * Key 2 of a two-gang switch on, a socket on after a delay (no key checked is refused);
     * run, the key switches at once and the socket after the delay.
     */
    @Test
    public void switchAndSocketActions() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座", "ATARZ4A2:卧室开关");
        long socket = cloud.feedIdsOf(phone).get(0);
        long gang = cloud.feedIdsOf(phone).get(1);
        newScene(phone);
        d.type(R.id.sceneNameEt, "回家");
        addAction("卧室开关");
        // rows returns the key toggles in layout order, so index 0 is key 1 and index 1 is key 2.
        View[] keys = rows(R.id.scene_enableIv);
        // Unchecking key 1 leaves no key checked, so the submit below is refused.
        keys[0].performClick(); // the first key starts checked
        submit();
        toast("必须选择一个动作");
        // Checks key 2 and sets its state on, which is stored on stream power2.
        rows(R.id.scene_enableIv)[1].performClick();
        rows(R.id.stateIv)[1].performClick();
        submit();
        d.waitForActivity(AddSceneActivity.class);
        addAction("客厅插座");
        d.click(R.id.stateIv);
        delay(2);
        submit();
        saveScene();

        assertEquals("power2", action(task(phone, "回家", 0), 0).get("stream_id").getAsString());
        // ext1 is a JSON array of delays in seconds; the socket's task, second in the scene, holds
        // the 2 set above.
        assertEquals("[2]", task(phone, "回家", 1).get("ext1").getAsString());

        runScene("回家");
        // Just after the run, key 2 is already on while the socket's stream is still unset; it
        // turns 1 only once the delay has passed.
        assertEquals("1", cloud.streamValue(gang, "power2"));
        assertNull(cloud.streamValue(socket, "plugseat1"));
        d.waitFor("the delayed socket", () -> "1".equals(cloud.streamValue(socket, "plugseat1")));
    }

    /** The views with the id on the top screen, in layout order. */
    View[] rows(int id) {
        // Walks the whole decor view depth-first, so hidden views are included, and the order is
        // the order of the tree.
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(d.current().getWindow().getDecorView(), id, found);
        return found.toArray(new View[0]);
    }

    private static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            // Recursion goes down every child, so a match nested inside another match is found
            // too.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** A curtain action (close, after a delay) is saved and reopens with its state. */
    @Test
    public void curtainAction() {
        String phone = AppDriver.newUser(PWD, "ATARW5A1:客厅窗帘");
        long curtain = cloud.feedIdsOf(phone).get(0);
        newScene(phone);
        d.type(R.id.sceneNameEt, "影院");
        addAction("客厅窗帘");
        // The curtain's editor opens in the 开 state; pushOffIv switches it to 关.
        d.waitForText("设备状态(开)");
        d.click(R.id.pushOffIv);
        d.waitForText("设备状态(关)");
        delay(1);
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.click("客厅窗帘");
        // Reopening the saved action restores its 关 state.
        d.waitForText("设备状态(关)");
        d.back();
        saveScene();

        JsonObject task = task(phone, "影院", 0);
        JsonObject action = action(task, 0);
        assertEquals("work1", action.get("stream_id").getAsString());
        // Closing is stored on work1 as value 2, and the run below sends that same value.
        assertEquals("2", action.get("current_value").getAsString());
        runScene("影院");
        d.waitFor("the curtain closing", () -> "2".equals(cloud.streamValue(curtain, "work1")));
    }

    /**
     * The music pad's action plays a song from the pad's list in a play mode; without a
     * song it is refused. Run, the pad gets the song.
     */
    @Test
    public void musicPadAction() {
        String phone = AppDriver.newUser(PWD, "ATARWAA1:音乐面板");
        long pad = cloud.feedIdsOf(phone).get(0);
        // The library JSON lists two songs; the second, id 12, is the one picked below.
        cloud.setMusicLibrary(pad, "[{\"id\":11,\"title\":\"晴天\",\"artist\":\"周杰伦\"},{\"id\":12,\"title\":\"稻香\",\"artist\":\"周杰伦\"}]");
        newScene(phone);
        d.type(R.id.sceneNameEt, "音乐");
        addAction("音乐面板");
        submit();
        // Without a song, submit is refused.
        toast("请选择歌曲");
        // Each poll taps the picker again, because the song list arrives from the cloud only after
        // the screen opens.
        d.waitFor("the pad's songs", () -> { // the list comes from the cloud a moment after the screen opens
            d.click(R.id.selectSongTv);
            return d.findText("稻香") != null;
        });
        d.click("稻香");
        d.waitForText("场景执行时播放《稻香》吗？");
        d.click("确定");
        d.waitFor("the song shown", () -> "稻香".contentEquals(((TextView) d.find(R.id.selectSongTv)).getText()));
        d.click("列表循环");
        // Switching the play mode from 列表循环 to 随机播放 stores 3 in the second action.
        choose("随机播放");
        SeekBar volume = d.current().findViewById(R.id.volumeSetSeekBar);
        // Both bars need a size; with zero height the touch below would hit nothing and the volume
        // would not change.
        assertTrue("the bars show", volume.getHeight() > 0 && d.current().findViewById(R.id.devDelaySeekBar).getHeight() > 0);
        // Presses 40% of the way along the track, inside the padding, then releases 50 ms later;
        // the stored volume is 40, as the third action asserts.
        float x = volume.getPaddingLeft() + 0.4f * (volume.getWidth() - volume.getPaddingLeft() - volume.getPaddingRight());
        volume.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, volume.getHeight() / 2f, 0));
        volume.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, volume.getHeight() / 2f, 0));
        delay(5);
        submit();
        saveScene();

        JsonObject task = task(phone, "音乐", 0);
        assertEquals("play_music", action(task, 0).get("stream_id").getAsString());
        assertEquals("12", action(task, 0).get("current_value").getAsString());
        assertEquals("3", action(task, 1).get("current_value").getAsString());
        assertEquals("40", action(task, 2).get("current_value").getAsString());
        // ext1 holds three numbers for this task, the 5-second delay first.
        assertEquals("[5,0,0]", task.get("ext1").getAsString());
        runScene("音乐");
        d.waitFor("the pad playing", () -> "12".equals(cloud.streamValue(pad, "play_music")));
    }

    /** The cat eye's action turns on recording; unchecked, it is refused. */
    @Test
    public void catEyeAction() {
        String phone = AppDriver.newUser(PWD, "ATARW3A1:门口猫眼");
        newScene(phone);
        d.type(R.id.sceneNameEt, "来客");
        addAction("门口猫眼");
        submit();
        // With the recording switch off, submit is refused.
        toast("请选择场景动作");
        d.click(R.id.cateyeOpenSiwtch);
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.click("门口猫眼");
        // Reopening the saved action restores the switch as checked; the stored value is 1.
        d.waitFor("the switch restored", () -> ((android.widget.CompoundButton) d.find(R.id.cateyeOpenSiwtch)).isChecked());
        d.back();
        saveScene();
        JsonObject action = action(task(phone, "来客", 0), 0);
        assertEquals("1", action.get("current_value").getAsString());
    }

    /**
     * A key of the scene switch is bound to a scene; reopened, the key shows that scene
     * checked, is re-bound to another scene (still one binding), then unbound.
     */
    @Test
    public void bindSceneToSwitchKey() throws Exception {
        String phone = AppDriver.newUser(PWD, "ATARWQA4:情景面板");
        long feed = cloud.feedIdsOf(phone).get(0);
        // Both scenes are made in the cloud before sign-in, and the wait below holds until the
        // cache has loaded them.
        String home = cloud.addScene(phone, "回家模式");
        String away = cloud.addScene(phone, "离家模式");
        d.signIn(phone, PWD);
        d.waitFor("the scenes loaded", () -> SceneCache.getAllScenes().size() == 2);
        d.click("设备");
        d.click("情景面板");
        d.waitForActivity(DeviceActivity.class);
        // deviceIv2 is the panel's key 2, the binding the cloud stores under power2.
        d.click(R.id.deviceIv2);
        d.waitForActivity(DeviceAddSceneActivity.class);
        // A key with no binding shows 不关联场景 checked.
        assertTrue(checked("不关联场景"));
        d.click("回家模式");
        d.click(R.id.saveBtn);
        d.waitForActivity(DeviceActivity.class);
        d.waitForText("回家模式");
        // Waits for the screen's own reload before checking the cloud, since only the reload
        // brings in the binding's id.
        keyReloaded(home);
        assertEquals(home, cloud.sceneSwitchKeysOf(feed).get("power2"));

        d.click(R.id.deviceIv2);
        d.waitForActivity(DeviceAddSceneActivity.class);
        assertTrue(checked("回家模式"));
        assertFalse(checked("不关联场景"));
        d.click("离家模式");
        d.click(R.id.saveBtn);
        d.waitForActivity(DeviceActivity.class);
        d.waitForText("离家模式");
        keyReloaded(away);
        // Rebinding replaces the old binding: the map holds only power2 to the away scene.
        assertEquals(java.util.Collections.singletonMap("power2", away), cloud.sceneSwitchKeysOf(feed));

        d.click(R.id.deviceIv2);
        d.waitForActivity(DeviceAddSceneActivity.class);
        d.click("不关联场景");
        d.click(R.id.saveBtn);
        d.waitForActivity(DeviceActivity.class);
        d.waitFor("the key unbound", () -> d.findText("离家模式") == null);
        // Choosing 不关联场景 removes the key's binding from the cloud.
        assertTrue(cloud.sceneSwitchKeysOf(feed).isEmpty());
    }

    /** Waits until the switch screen has reloaded key 2 from the cloud: only the reload brings a new binding's id. */
    void keyReloaded(String sceneId) throws Exception {
        // switchStates is private to SceneSwitchFragment, so it is read by reflection from the
        // fragment in contentFrame.
        java.lang.reflect.Field f = SceneSwitchFragment.class.getDeclaredField("switchStates");
        f.setAccessible(true);
        Object screen = ((DeviceActivity) d.current()).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        d.waitFor("key 2 reloaded", () -> {
            java.util.Map<String, SceneSwitchParser.SceneItem> keys;
            try {
                keys = (java.util.Map<String, SceneSwitchParser.SceneItem>) f.get(screen);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            SceneSwitchParser.SceneItem key = keys == null ? null : keys.get("power2");
            // A key counts as reloaded only when it has a resultId and points at the expected
            // scene id; a locally edited key without a resultId keeps the wait going.
            return key != null && key.resultId != null && sceneId.equals(key.sceneId);
        });
    }

    /** Whether the row with the text shows its check mark. */
    boolean checked(String text) {
        d.waitForText(text);
        View row = d.findText(text);
        while (row.findViewById(R.id.selectIv) == null) row = (View) row.getParent();
        // The row counts as checked only while its check icon is VISIBLE; INVISIBLE and GONE both
        // count as unchecked.
        return row.findViewById(R.id.selectIv).getVisibility() == View.VISIBLE;
    }

    /**
     * The IR hub's action: a remote of the hub opens in its scene mode, a key is saved
     * with a name and a delay, and the scene sends its code through the hub.
     */
    @Test
    public void infraredAction() {
        String phone = AppDriver.newUser(PWD, "ATARW2A1:红外宝");
        long hub = cloud.feedIdsOf(phone).get(0);
        // The television is a virtual device of the hub; its id is what the task stores in
        // vrdeviceid.
        String tv = cloud.addVirtualDevice(hub, "客厅电视", "索尼", 1, 1001);
        newScene(phone);
        d.type(R.id.sceneNameEt, "看电视");
        addAction("红外宝");
        d.click("客厅电视");
        d.waitForText("电源");
        d.idle(200); // the remote ignores taps in its first 100 ms
        d.click("电源");
        d.waitForText("保存红外指令");
        ((android.support.design.widget.TextInputLayout) d.find(R.id.textInputIL)).getEditText().setText("开电视");
        delay(3);
        d.click("确定");
        d.waitForActivity(AddSceneActivity.class);
        // The key is saved under the typed name, which the action list shows.
        d.waitForText("开电视");
        saveScene();

        JsonObject task = task(phone, "看电视", 0);
        assertEquals(tv, task.get("vrdeviceid").getAsString());
        assertEquals("[3]", task.get("ext1").getAsString());
        JsonObject action = action(task, 0);
        assertEquals("sendcontrol1", action.get("stream_id").getAsString());
        String code = action.get("current_value").getAsString();
        // Only the code's fixed leading part and the presence of more after it are checked, and
        // the run below must send exactly the stored code.
        assertTrue(code, code.startsWith("fafbfcfe") && code.length() > 8);
        runScene("看电视");
        d.waitFor("the code sent after the delay", () -> code.equals(cloud.streamValue(hub, "sendcontrol1")));
    }

    /**
     * The camera's action (record, after a delay) is saved beside its live preview and
     * reopens with its delay; run, the camera gets it. (Setting a preset gets no answer from the
     * camera here: see the report.)
     */
    @Test
    public void cameraAction() {
        String phone = AppDriver.newUser(PWD, "ATARW4A1:门口摄像头");
        long camera = cloud.feedIdsOf(phone).get(0);
        newScene(phone);
        d.type(R.id.sceneNameEt, "巡视");
        addAction("门口摄像头");
        // The preview counts as shown once cameraContent has a child view.
        d.waitFor("the preview", () -> d.find(R.id.cameraContent) != null && ((android.view.ViewGroup) d.find(R.id.cameraContent)).getChildCount() > 0);
        delay(4);
        submit();
        d.waitForActivity(AddSceneActivity.class);
        d.click("门口摄像头");
        // Reopening restores the delay bar to the 4 seconds set before.
        d.waitFor("the delay restored", () -> d.find(R.id.devDelaySeekBar) != null && ((SeekBar) d.find(R.id.devDelaySeekBar)).getProgress() == 4);
        d.back();
        saveScene();

        JsonObject task = task(phone, "巡视", 0);
        JsonObject video = action(task, 0);
        assertEquals("video", video.get("stream_id").getAsString());
        // The camera's record action goes on stream video with a 4-second delay in ext1.
        assertEquals("[4]", task.get("ext1").getAsString());
        runScene("巡视");
        d.waitFor("the camera recording", () -> "1".equals(cloud.streamValue(camera, "video")));
    }

    /**
     * The voice panel's speech action plays a song picked from the list the panel sends;
     * its sound-and-light alarm is another scene. Run, each reaches the panel.
     */
    @Test
    public void voicePanelActions() {
        String phone = AppDriver.newUser(PWD, "ATARWBA1:语音面板");
        long panel = cloud.feedIdsOf(phone).get(0);
        // This panel's library uses musicitemid and songname; 302 is the song picked below.
        cloud.setMusicLibrary(panel, "[{\"musicitemid\":301,\"songname\":\"小幸运\"},{\"musicitemid\":302,\"songname\":\"平凡之路\"}]");
        newScene(phone);
        d.type(R.id.sceneNameEt, "起床");
        addAction("语音面板");
        d.click("语音");
        d.click(R.id.actionSelectTv);
        d.click("平凡之路");
        d.waitForText("选取当前歌曲播放吗？");
        d.click("选择");
        // The song shows on the picker only after the confirm dialog's 选择.
        d.waitFor("the song shown", () -> "平凡之路".contentEquals(((TextView) d.find(R.id.actionSelectTv)).getText()));
        submit();
        saveScene();
        d.click(R.id.addscene);
        addAction("语音面板");
        d.click("声光报警");
        submit();
        // The name can be typed after the action editor closes; it only has to be in place before
        // saving.
        d.type(R.id.sceneNameEt, "报警");
        saveScene();

        JsonObject speech = action(task(phone, "起床", 0), 0);
        assertEquals("ctrl_music", speech.get("stream_id").getAsString());
        // The speech action's value is JSON text whose id is the chosen song's musicitemid.
        assertEquals(302, JsonParser.parseString(speech.get("current_value").getAsString()).getAsJsonObject().get("id").getAsInt());
        runScene("起床");
        d.waitFor("the song sent", () -> cloud.streamValue(panel, "ctrl_music") != null && cloud.streamValue(panel, "ctrl_music").contains("302"));
        runScene("报警");
        // The sound-and-light alarm reaches the panel as value 2 on plugseat1.
        d.waitFor("the alarm sent", () -> "2".equals(cloud.streamValue(panel, "plugseat1")));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /**
     * A scene shared by its owner is listed for the other user and opens read-only (the scene
     * editor's view): no name edit, no save, no delete, but it can be run.
     */
    @Test
    public void sharedSceneOpensReadOnly() {
        String owner = AppDriver.newUser(PWD);
        String phone = AppDriver.newUser(PWD);
        String id = cloud.addScene(owner, "主人的场景");
        cloud.shareScene(id, phone);
        d.signIn(phone, PWD);
        d.click("场景");
        waitListed("主人的场景");
        longPress("主人的场景");
        d.waitForActivity(AddSceneActivity.class);
        d.waitForText("查看场景");
        // The viewer shows the name disabled and leaves out submit and the action +, so the scene
        // cannot be changed here.
        assertFalse(d.find(R.id.sceneNameEt).isEnabled());
        assertNull(d.find(R.id.submitTV));
        assertNull(d.find(R.id.addActionIv));
        menu("执行");
        toast("场景执行成功");
        // Running from the viewer counts against the owner's scene: its actioncounts becomes 1.
        assertEquals("1", scene(owner, "主人的场景").get("actioncounts").getAsString());
        d.back();
        d.waitForActivity(MainActivity.class);
        // Leaving the viewer neither deleted nor copied the owner's scene.
        assertEquals(1, cloud.sceneNamesOf(owner).size());
    }

    /**
     * Reopened, a timed start whose time picker is cancelled keeps its stored time.
     */
    @Test
    public void cancelledTimePickerKeepsStoredTime() {
        String phone = timedStartAt705();
        submit();
        d.waitForActivity(AddSceneActivity.class);
        addAction("客厅插座");
        submit();
        d.waitForActivity(AddSceneActivity.class);
        saveScene();
        // All seven days are stored as the range 1-7.
        assertEquals("* 5 7 ? * 1-7 *", scene(phone, "早起").get("timepointexec").getAsString());

        waitListed("早起");
        longPress("早起");
        d.waitForActivity(AddSceneActivity.class);
        d.waitFor("the timed start row", () -> d.find(R.id.condNameTv) != null);
        d.click(R.id.condNameTv);
        d.waitForActivity(SceneTimeSetSelctActivity.class);
        d.waitForText("07:05");
        // The picker is opened and cancelled, which must leave the stored 07:05 unchanged.
        d.click(R.id.timeSetTv);
        ((TimePickerDialog) d.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        d.settle();
        submit();
        d.waitForActivity(AddSceneActivity.class);
        saveScene();
        // The cron is unchanged after the cancel: still minute 5, hour 7, every day.
        assertEquals("* 5 7 ? * 1-7 *", scene(phone, "早起").get("timepointexec").getAsString());
    }

    /** A user with a socket starts the scene "早起" with a timed start at 07:05 on every day; returns the user. */
    String timedStartAt705() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        newScene(phone);
        d.type(R.id.sceneNameEt, "早起");
        d.click(R.id.addCondIv);
        d.click("定时");
        d.waitForActivity(SceneTimeSetSelctActivity.class);
        // A new timed start has all seven days selected.
        waitForWeekdays("一", "二", "三", "四", "五", "六", "日");
        d.click(R.id.timeSetTv);
        // Leaves the time screen open and unsubmitted, so callers can change the days before
        // submitting.
        pickTime(7, 5);
        return phone;
    }
}
