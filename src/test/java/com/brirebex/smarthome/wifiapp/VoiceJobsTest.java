/*
 * Exercises the voice panel and the music pad through their device screens: tests seed stream
 * values, music libraries and scenes into the cloud helper, then check both the shown text and the
 * stream values the app writes back. function and tick find a grid cell or list row by its visible
 * text and climb to the ancestor that holds the icon or select mark to click. inPhoneZone wraps
 * the two message tests so their date and time conversions run in Asia/Shanghai, and it restores
 * the JVM's default zone afterwards; openPanelMessages is the setup both of them call first.
 * panelClockWithoutYear skips the UI and posts a control command over HTTP to the cloud before
 * opening the clock list.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.*;

import com.brirebex.smarthome.wifiapp.device.DeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The voice panel (readings, voice config, clocks, music, messages, play modes) and the music pad, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VoiceJobsTest extends JobsTestBase {
    /** Taps the icon of the grid cell named by the text (only the icons take taps). */
    void function(String name) {
        d.waitForText(name);
        android.view.View cell = d.findText(name);
        while (cell.findViewById(R.id.iconIv) == null) cell = (android.view.View) cell.getParent();
        // findViewById searches the whole subtree, so the first ancestor that contains an iconIv
        // is the cell; the click goes to that icon, and settle runs before returning.
        cell.findViewById(R.id.iconIv).performClick();
        d.settle();
    }

    /** The panel's home shows its readings live; its presence and temperature open their pages. */
    @Test
    public void panelHome() {
        String phone = AppDriver.newUser(PWD, "ATARWBA1:客厅面板");
        long feed = cloud.feedIdsOf(phone).get(0);
        // Readings are seeded as decimals: the page shows 23.6 as 24 and 41.2 as 41%, airquality1
        // 1 reads 良好, state1 2 reads 无人 and, later, state1 1 reads 有人.
        cloud.setStream(feed, "temperature1", "23.6");
        cloud.setStream(feed, "humidity1", "41.2");
        cloud.setStream(feed, "airquality1", "1");
        cloud.setStream(feed, "state1", "2");
        DeviceJobsTest.open(d, phone, "客厅面板");
        d.waitForText("24");
        d.waitForText("41%");
        d.waitForText("良好");
        d.waitForText("无人");
        d.waitForText("语音配置");
        cloud.setStream(feed, "state1", "1");
        d.waitForText("有人");
        d.click(R.id.stateLayout);
        // The page is awaited by its view before its text is read, since find can come back empty
        // while the page is still opening.
        d.waitFor("the presence page", () -> d.find(R.id.stateTV) != null);
        d.waitFor("its state", () -> "有人".contentEquals(((android.widget.TextView) d.find(R.id.stateTV)).getText()));
        d.back();
        d.click(R.id.tempTv);
        d.waitFor("the temperature chart", () -> d.find(R.id.locallogTV) != null);
        // The temperature page shows the same 23.6, rounded to 24.
        d.waitFor("its reading", () -> "24".contentEquals(((android.widget.TextView) d.find(R.id.temperatureTV)).getText()));
    }

    /** Ticks the row with the text (its select mark). */
    void tick(String name) {
        d.waitForText(name);
        android.view.View row = d.findText(name);
        while (row.findViewById(R.id.selectIv) == null) row = (android.view.View) row.getParent();
        // Same ancestor climb as function, stopping at the row that holds a selectIv.
        row.findViewById(R.id.selectIv).performClick();
        d.settle();
    }

    /** A scene and a device are chosen for voice control and synced; the list then shows them synced. */
    @Test
    public void voiceConfig() {
        String phone = AppDriver.newUser(PWD, "ATARWBA1:客厅面板", "ATARW1A1:客厅插座", "ATARW5A1:卧室窗帘");
        // Index 1 follows the device order given to newUser, so this is the socket; its row label
        // carries this feed id in parentheses.
        long socket = cloud.feedIdsOf(phone).get(1);
        cloud.addScene(phone, "回家模式");
        DeviceJobsTest.open(d, phone, "客厅面板");
        function("语音配置");
        d.waitForText("回家模式");
        // Before any configuration the scene and the two other devices each read 未同步, three rows
        // in all.
        assertEquals(3, d.texts().stream().filter("未同步"::equals).count());
        tick("回家模式");
        tick("客厅插座(" + socket + ")");
        DeviceJobsTest.menu(d, d.current(), "开始配置");
        // After 配置成功 is tapped, the config screen closes back to the device screen, which the next
        // wait checks.
        d.click("配置成功");
        d.waitFor("the config screen closed", () -> d.current() instanceof DeviceActivity);
        function("语音配置");
        d.waitForText("回家模式");
        // After syncing, the two ticked rows read 已同步 and the untouched row still reads 未同步.
        d.waitFor("two synced rows", () -> d.texts().stream().filter("已同步"::equals).count() == 2);
        d.waitForText("未同步");
    }

    /** Alarm clocks of the panel are added (one try without a day), edited and deleted. */
    @Test
    public void panelClocks() {
        String phone = AppDriver.newUser(PWD, "ATARWBA1:客厅面板");
        DeviceJobsTest.open(d, phone, "客厅面板");
        function("闹钟");
        android.app.Activity clocks = d.waitForActivity(com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockActivity.class);
        DeviceJobsTest.menu(d, clocks, "添加闹钟");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockEditActivity.class);
        d.click(R.id.timeSetLayout);
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) d.dialog();
        picker.updateTime(6, 40);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The editor shows the picked time with spaced separators; the list later shows it as
        // 06:40.
        d.waitForText("06  :  40");
        d.click(R.id.saveBtn);
        // Saving with no weekday chosen is refused, and the screen stays on the editor.
        d.waitFor("the no-day toast", () -> "重复选项没有一个选择！".equals(d.toast()));
        d.click(R.id.weekIv1);
        // Days 1 and 5 give the list summary 周/一五.
        d.click(R.id.weekIv5);
        d.click(R.id.saveBtn);
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockActivity.class);
        d.waitForText("06:40");
        d.waitForText("周/一五");

        d.click("06:40");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockEditActivity.class);
        // markLayout opens a label input; the typed label appears in the clock list after saving.
        d.click(R.id.markLayout);
        d.type(R.id.editText, "起床");
        d.click("确定");
        d.click(R.id.saveBtn);
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockActivity.class);
        d.waitForText("起床");

        d.click("06:40");
        android.app.Activity edit = d.waitForActivity(com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockEditActivity.class);
        // Deleting from the editor's menu returns to the list, which must no longer show the
        // clock.
        DeviceJobsTest.menu(d, edit, "删除");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockActivity.class);
        d.waitFor("the clock gone", () -> d.findText("06:40") == null);
    }

    /** The panel's music: play, next, collect, pause; history and favourites follow. */
    @Test
    public void panelMusic() {
        String phone = AppDriver.newUser(PWD, "ATARWBA1:客厅面板");
        long panel = cloud.feedIdsOf(phone).get(0);
        // Each library item carries an id, a song name and a preformatted duration, which the
        // player shows as given.
        cloud.setMusicLibrary(panel, "[{\"musicitemid\":301,\"songname\":\"小幸运\",\"time\":\"04:25\"},"
                + "{\"musicitemid\":302,\"songname\":\"平凡之路\",\"time\":\"05:01\"}]");
        DeviceJobsTest.open(d, phone, "客厅面板");
        function("音乐");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceMusicActivity.class);
        d.waitForText("播放");
        d.click(R.id.playBtn);
        d.waitFor("the first song playing", () -> d.findText("暂停") != null && d.findText("04:25") != null);
        d.click(R.id.nextBtn);
        d.waitForText("05:01");
        d.click(R.id.collectBtn);
        d.waitForText("取消收藏");
        d.click(R.id.playBtn);
        d.waitForText("播放");
        // Counts are over every text on screen: after both songs have played, 平凡之路 appears twice
        // and 小幸运 once.
        d.waitFor("both songs in the history", () -> d.texts().stream().filter("小幸运"::equals).count() == 1
                && d.texts().stream().filter("平凡之路"::equals).count() == 2);
        // The favourites tab then lists only the collected second song.
        d.click(R.id.collectTitleTv);
        d.waitFor("the favourite", () -> d.findText("小幸运") == null && d.findText("平凡之路") != null);
    }

    /** Text messages are left on the panel (an empty one refused), one at a set time; the list reloads them. */
    @Test
    public void panelMessages() {
        inPhoneZone(this::leaveMessages);
    }

    /** Runs the steps in the phone's zone (Asia/Shanghai), as the app's clock assumes. */
    static void inPhoneZone(Runnable steps) {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // Restoring in finally puts the original zone back even when a step fails, so later
            // tests in the same JVM see it.
            steps.run();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** A user with the panel "客厅面板" opens its voice messages; returns the panel's feed id. */
    long openPanelMessages() {
        String phone = AppDriver.newUser(PWD, "ATARWBA1:客厅面板");
        DeviceJobsTest.open(d, phone, "客厅面板");
        function("语音留言");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.voicemsg.VoiceMsgMainActivity.class);
        // The feed id is read after the page has opened; callers use it to check the panel's
        // speaktext and speakvoice streams.
        return cloud.feedIdsOf(phone).get(0);
    }

    void leaveMessages() {
        long panel = openPanelMessages();
        d.click(R.id.submitTv);
        d.waitFor("the empty-text toast", () -> "请输入文字".equals(d.toast()));
        d.type(R.id.inputWordEt, "晚上回来吃饭");
        d.click(R.id.submitTv);
        // An emptied input field is the sign that the message was sent.
        d.waitFor("the field cleared", () -> ((android.widget.TextView) d.find(R.id.inputWordEt)).length() == 0);
        d.waitForText("晚上回来吃饭");
        assertTrue(cloud.streamValue(panel, "speaktext").contains("晚上回来吃饭"));

        d.click(R.id.timeSetIv);
        d.click(R.id.selectTimeTv);
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) d.dialog();
        picker.updateTime(8, 5);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen time shows unpadded as 8时5分, while the reloaded list shows it as 08:05.
        d.waitForText("8时5分");
        d.click(R.id.okSubmitTv);
        d.type(R.id.inputWordEt, "明早开会");
        d.click(R.id.submitTv);
        d.waitFor("the field cleared", () -> ((android.widget.TextView) d.find(R.id.inputWordEt)).length() == 0);
        d.back();
        function("语音留言");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.voicemsg.VoiceMsgMainActivity.class);
        d.waitForText("晚上回来吃饭");
        d.waitForText("明早开会");
        d.waitForText("08:05");

        // a recorded message: the microphone's AMR lands in the recorder's file, which is uploaded and sent
        d.click(R.id.speakVoiceBtn);
        d.click(R.id.recordIv);
        // The short idle gives the first tap's recording time to start before the file is written;
        // the second recordIv tap then ends it.
        d.idle(300);
        // Bytes starting with the AMR file header, written over the recorder's output path so that
        // the upload carries known content.
        byte[] amr = "#!AMR\n recorded".getBytes();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(
                android.os.Environment.getExternalStorageDirectory().getPath() + "/recorded_audio.amr")) {
            out.write(amr);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        d.click(R.id.recordIv);
        d.click(R.id.okSubmitTv);
        d.waitFor("the voice message sent", () -> cloud.streamValue(panel, "speakvoice") != null);
        String sent = cloud.streamValue(panel, "speakvoice");
        // Cuts the uploaded file's relative path out of the sent JSON: a url value ending in
        // upload/a.amr yields upload/a.amr, which uploadedFile then looks up.
        String url = sent.replaceAll(".*\"url\":\"[^\"]*?(upload/[^\"]*)\".*", "$1");
        // The sent JSON is the failure message; the uploaded bytes must equal those written.
        assertArrayEquals(sent, amr, cloud.uploadedFile(url));
    }

    /** A message set for a chosen date keeps that date when the date picker is opened again and dismissed. */
    @Test
    public void panelMessageKeepsChosenDate() {
        inPhoneZone(this::leaveMessageForTomorrow);
    }

    void leaveMessageForTomorrow() {
        long panel = openPanelMessages();
        java.time.LocalDate tomorrow = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).plusDays(1);
        // The expected text joins year, month and day without zero padding, with 年, 月 and 日 after
        // each.
        String shown = tomorrow.getYear() + "年" + tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日";

        d.click(R.id.timeSetIv);
        d.click(R.id.selectDateTv);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) d.dialog();
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitForText(shown);
        d.click(R.id.selectDateTv);
        ((android.app.DatePickerDialog) d.dialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        d.settle();
        d.waitForText(shown);
        d.click(R.id.okSubmitTv);
        d.type(R.id.inputWordEt, "明天见");
        d.click(R.id.submitTv);
        d.waitFor("the field cleared", () -> ((android.widget.TextView) d.find(R.id.inputWordEt)).length() == 0);
        // The sent speaktext is JSON whose time field holds epoch milliseconds; read in
        // Asia/Shanghai, it must fall on tomorrow.
        long time = com.google.gson.JsonParser.parseString(cloud.streamValue(panel, "speaktext"))
                .getAsJsonObject().get("time").getAsLong();
        assertEquals(tomorrow, java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.of("Asia/Shanghai")).toLocalDate());
    }

    /** A play mode is sent to the panel; a long press edits the text the panel says for "remind". */
    @Test
    public void panelPlayModes() {
        String phone = AppDriver.newUser(PWD, "ATARWBA1:客厅面板");
        long panel = cloud.feedIdsOf(phone).get(0);
        DeviceJobsTest.open(d, phone, "客厅面板");
        function("语音播放");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.voiceplay.VoicePlayMainActivity.class);
        function("自我介绍");
        d.waitFor("the sent toast", () -> d.toast() != null && d.toast().endsWith("发送成功"));
        // The selfintroduce stream carries the chosen mode's key; after 聊天 is tapped it holds talk
        // instead.
        assertTrue(cloud.streamValue(panel, "selfintroduce").contains("\"selfintroduce\""));
        function("聊天");
        d.waitFor("the chat mode", () -> cloud.streamValue(panel, "selfintroduce").contains("\"talk\""));

        d.waitForText("提醒");
        android.view.View cell = d.findText("提醒");
        while (cell.findViewById(R.id.iconIv) == null) cell = (android.view.View) cell.getParent();
        // A long click on the same icon opens the text editor for that mode instead of sending it.
        cell.findViewById(R.id.iconIv).performLongClick();
        d.settle();
        d.waitForActivity(com.brirebex.smarthome.wifiapp.voiceplay.VoicePlayEditActivity.class);
        d.type(R.id.voice_play_content, "记得吃药");
        d.click(R.id.voice_play_submit);
        d.waitForActivity(com.brirebex.smarthome.wifiapp.voiceplay.VoicePlayMainActivity.class);
        // The edited text goes to the saveintroduce stream together with the remind key.
        String saved = cloud.streamValue(panel, "saveintroduce");
        assertTrue(saved, saved.contains("\"remind\"") && saved.contains("记得吃药"));
    }

    /**
     * Durations are in milliseconds: 269000 ms is 269 s, shown in the list as (04:29).
     */
    static final String SONGS = "[{\"id\":11,\"title\":\"晴天\",\"duration\":269000},"
            + "{\"id\":12,\"title\":\"稻香\",\"duration\":223000},{\"id\":13,\"title\":\"七里香\",\"duration\":299000}]";

    /** The music pad's song list is synced from the cloud; a tapped song plays and shows as playing. */
    @Test
    public void musicPadLibrary() {
        String phone = AppDriver.newUser(PWD, "ATARWAA1:音乐平板");
        long pad = cloud.feedIdsOf(phone).get(0);
        cloud.setMusicLibrary(pad, SONGS);
        DeviceJobsTest.open(d, phone, "音乐平板");
        d.waitForText("晴天");
        d.waitForText("七里香");
        d.waitForText("(04:29)");
        d.click("稻香");
        // Tapping a song writes its id, 12 for 稻香, to play_music and brings up the playing bar.
        d.waitFor("the song playing", () -> "12".equals(cloud.streamValue(pad, "play_music"))
                && d.find(R.id.playingsongNameTV) != null);
        assertEquals("稻香", ((android.widget.TextView) d.find(R.id.playingsongNameTV)).getText().toString());
    }

    /** The player: next, pause, loop mode and volume; another song is picked from the list. */
    @Test
    public void musicPadPlayer() {
        String phone = AppDriver.newUser(PWD, "ATARWAA1:音乐平板");
        long pad = cloud.feedIdsOf(phone).get(0);
        cloud.setMusicLibrary(pad, SONGS);
        DeviceJobsTest.open(d, phone, "音乐平板");
        d.click("稻香");
        d.waitFor("the song playing", () -> d.find(R.id.playingsongNameTV) != null);
        d.click(R.id.playingsongNameTV);
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.musicpad.MusicPadPlayActivity.class);
        d.waitForText("稻香");
        // Next moves from 稻香 to the following entry, 七里香.
        d.click(R.id.nextmusic);
        d.waitForText("七里香");
        d.waitForText("列表循环");
        // One tap turns 列表循环 into 顺序播放 and writes 2 to change_mode.
        d.click(R.id.songModeLL);
        d.waitForText("顺序播放");
        assertEquals("2", cloud.streamValue(pad, "change_mode"));
        d.click(R.id.voiceup);
        d.waitFor("one step over the volume the pad reported", () -> "8".equals(cloud.streamValue(pad, "change_voice")));
        d.click(R.id.musicplay);
        d.waitFor("the pause", () -> cloud.streamValue(pad, "pause_music") != null);
        d.click(R.id.musiclistLL);
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.musicpad.MusicPadListActivity.class);
        d.click("晴天");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.musicpad.MusicPadPlayActivity.class);
        d.waitForText("晴天");
        // Picking from the list writes 11, the id of 晴天, to play_music.
        assertEquals("11", cloud.streamValue(pad, "play_music"));
    }

    /** A daily clock set on the panel itself, its cron without the year field, is listed. */
    @Test
    public void panelClockWithoutYear() throws java.io.IOException {
        String phone = AppDriver.newUser(PWD, "ATARWBA1:客厅面板");
        long panel = cloud.feedIdsOf(phone).get(0);
        DeviceJobsTest.open(d, phone, "客厅面板");
        com.google.gson.JsonObject clock = new com.google.gson.JsonObject();
        // A six-field cron without a year: second 0, minute 30, hour 7, every day of the month and
        // every month, ? for the day of the week; the list must show it as 07:30 每天.
        clock.addProperty("cron", "0 30 7 * * ?");
        clock.addProperty("open", 1);
        com.google.gson.JsonObject command = new com.google.gson.JsonObject();
        command.addProperty("stream_id", "edit_clock");
        // The clock goes in as a JSON string inside current_value, not as a nested object.
        command.addProperty("current_value", clock.toString());
        com.google.gson.JsonArray commands = new com.google.gson.JsonArray();
        commands.add(command);
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("sceneid", "0");
        body.addProperty("feed_id", panel);
        body.add("commands", commands);
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(cloud.baseUrl() + "device/control?token=" + cloud.tokenOf(phone))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString()))
                .build();
        // try-with-resources closes the response; only a successful status is required before the
        // clock list is opened.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
        function("闹钟");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockActivity.class);
        d.waitForText("07:30");
        d.waitForText("每天");
    }
}
