/*
 * Runs the IR-hub jobs end to end. Each test starts with a new account owning one hub and may seed
 * remotes for that hub in the cloud. It then opens the hub through the app's devices tab and
 * checks either the packets the hub is told to send or the remotes stored for it. The sendcontrol1
 * stream carries outgoing packets and virtualDevicesOf holds the saved remotes, so assertions read
 * the cloud wherever they can. IrCatUi is used wherever the target may lie below the visible part
 * of the screen.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrDeviceMatchActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.SelectBrandActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.SelectModeActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.IrDeviceStudyActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** IR remotes on an IR hub, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class IrJobsTest extends JobsTestBase {
    String phone;
    long hub;

    @Before
    public void newUserWithHub() {
        phone = AppDriver.newUser(PWD, "ATARW2A1:客厅红外");
        hub = cloud.feedIdsOf(phone).get(0);
    }

    /** Logs in and opens the IR hub from the device list. */
    IrcDevListActivity openHub() {
        d.signIn(phone, PWD);
        d.click("设备");
        d.click("客厅红外");
        return d.waitForActivity(IrcDevListActivity.class);
    }

    /** What the hub was last told to send (the IR packet after the "fafbfcfe" prefix). */
    String sent() {
        String v = cloud.streamValue(hub, "sendcontrol1");
        assertTrue(v, v != null && v.startsWith("fafbfcfe"));
        return v.substring(8);
    }

    /**
     * Matches by contains on the latest stream value only, so it passes at once if the previous
     * packet already holds part. A test that sends the same packet twice must clear the stream in
     * between, as customRemoteLearnsKeys does.
     */
    void waitSent(String part) {
        d.waitFor("the hub to send " + part, () -> {
            String v = cloud.streamValue(hub, "sendcontrol1");
            return v != null && v.contains(part);
        });
    }

    /**
     * Returns the names in the cloud's order for the hub. The list is fetched afresh for every
     * index.
     */
    List<String> remoteNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cloud.virtualDevicesOf(hub).size(); i++) {
            names.add(cloud.virtualDevicesOf(hub).get(i).getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** The hub lists its remotes; the chosen one is deleted; also a delete with nothing selected. */
    @Test
    public void hubListsAndDeletesRemotes() {
        cloud.addVirtualDevice(hub, "客厅电视", "三星", 1, 1004);
        cloud.addVirtualDevice(hub, "卧室空调", "格力", 2, 2001);
        openHub();
        d.waitForText("客厅电视");
        d.waitForText("卧室空调");

        // The long press and the tap that follow leave no remote selected, which is the
        // nothing-selected case in the test's doc, so this first delete must remove nothing.
        IrCatUi.longClick(d, "客厅电视");
        d.click("客厅电视");
        d.click("删除");
        d.click("确定");
        // A fixed pause is used here because the absence of a delete cannot be waited for. The
        // count must still be 2 afterwards.
        d.idle(300);
        assertEquals(2, remoteNames().size());

        // A plain tap now selects the row, so this delete goes through and leaves only the other
        // remote.
        d.click("客厅电视");
        d.click("删除");
        d.click("确定");
        d.waitFor("the delete", () -> remoteNames().size() == 1);
        assertEquals("卧室空调", remoteNames().get(0));
        d.waitFor("the row to go", () -> d.findText("客厅电视") == null);
        d.waitForText("卧室空调");
    }

    /** The common brands come from the bundled list, "more" lists the database's brands by letter, then their models. */
    @Test
    public void brandIndexAndModelsComeFromIrDatabase() {
        openHub();
        d.click(R.id.fab);
        d.click("电视");
        // TCL shows from the bundled list of common brands. The more entry may lie below that
        // list, hence the scrolling click.
        d.waitForText("TCL");
        IrCatUi.click(d, "更多...");
        d.waitForActivity(SelectBrandActivity.class);
        IrCatUi.click(d, "长虹");
        d.waitForActivity(SelectModeActivity.class);
        d.click("3D42B4000i");
        d.waitForActivity(IrDeviceMatchActivity.class);
        // The counter reads 1/1, so the chosen model has a single code set and the test key sends
        // that set's packet.
        d.waitForText("正在匹配第1/1套");

        d.click("测试（长按自动匹配）");
        waitSent("300203f12009");
    }

    /** Automatic stepping, a jump to a set, and both test keys confirmed; also a set number out of range. */
    @Test
    public void matchStepsThroughCodeSets() {
        openHub();
        d.click(R.id.fab);
        d.click("电视");
        d.click("索尼");
        d.waitForText("正在匹配第1/3套");

        // Holding the key starts automatic stepping. Set 1's packet is sent, the counter moves on
        // to set 3 and its packet is sent, and only then is the finger lifted.
        IrCatUi.press(d, R.id.click_match);
        waitSent("300203e92009");
        d.waitForText("正在匹配第3/3套");
        waitSent("300203eb2009");
        IrCatUi.release(d, R.id.click_match);

        // Tapping the counter opens a number dialog. The value 9 is outside 1 to 3 and is refused
        // with the range message, which leaves the dialog open for the second value.
        d.click(R.id.curr_match_text);
        d.type(R.id.editText, "9");
        d.click("确定");
        d.waitForText("请输入1-3");
        d.type(R.id.editText, "2");
        d.click("确定");
        d.waitForText("正在匹配第2/3套");

        // Two test-and-confirm rounds, each sending a different packet from set 2, lead to the
        // remote's control screen, which offers to save it.
        d.click("测试（长按自动匹配）");
        waitSent("300203ea2009");
        d.click("设备有响应");
        d.click("测试（长按自动匹配）");
        waitSent("300203ea2003");
        d.click("设备有响应");
        d.waitForActivity(IrcDevControlActivity.class);
        d.waitForText("保存遥控器");
    }

    /** Opens a remote saved on the hub from the hub's list. */
    IrcDevControlActivity openRemote(String name) {
        openHub();
        d.click(name);
        IrcDevControlActivity remote = d.waitForActivity(IrcDevControlActivity.class);
        d.waitForText(name);
        d.idle(200);
        return remote;
    }

    /** The TV remote sends the code set's packet for each key (kind 02, set 1004). */
    @Test
    public void tvRemoteSendsKeys() {
        cloud.addVirtualDevice(hub, "客厅电视", "三星", 1, 1004);
        openRemote("客厅电视");
        d.click("电源");
        waitSent("300203ec200b");
        d.click(R.id.volume_add);
        waitSent("300203ec2009");
        d.click(R.id.channel_minus);
        waitSent("300203ec2007");
        // The digit keys may sit off screen, so this click scrolls first.
        IrCatUi.click(d, "5");
        waitSent("300203ec2017");
        d.click("OK");
        waitSent("300203ec2029");
    }

    /** Power, mode and temperature reach the hub and the screen; also a key while the air conditioner is off. */
    @Test
    public void airConditionerRemote() {
        cloud.addVirtualDevice(hub, "卧室空调", "格力", 2, 2001);
        openRemote("卧室空调");
        d.click(R.id.temp_add);
        // While the air conditioner is off, a key only shows a toast. The stream has never been
        // written, so it must still be null.
        d.waitFor("the off toast", () -> "请按电源键打开空调".equals(d.toast()));
        assertNull(cloud.streamValue(hub, "sendcontrol1"));

        d.click("电源");
        waitSent("300107d1190101010101");
        // One press of temperature-up shows 26, split over the tens and units views.
        d.click(R.id.temp_add);
        waitSent("300107d11a");
        assertEquals("2", ((android.widget.TextView) d.find(R.id.decadeText)).getText().toString());
        assertEquals("6", ((android.widget.TextView) d.find(R.id.unitText)).getText().toString());
        // The wind-rate key may need scrolling to reach.
        IrCatUi.click(d, R.id.wind_rate);
        waitSent("300107d11a02");
    }

    /** The set-top-box remote (kind 03, set 3001). */
    @Test
    public void setTopBoxRemoteSendsKeys() {
        cloud.addVirtualDevice(hub, "客厅机顶盒", "华为", 3, 3001);
        openRemote("客厅机顶盒");
        d.click("电源");
        waitSent("30030bb94001");
        d.click("菜单");
        waitSent("30030bb9402d");
        d.click(R.id.img_top);
        waitSent("30030bb9401b");
        IrCatUi.click(d, "导视");
        waitSent("30030bb94015");
    }

    /** The projector remote (kind 04, set 5001). */
    @Test
    public void projectorRemoteSendsKeys() {
        cloud.addVirtualDevice(hub, "投影仪", "爱普生", 5, 5001);
        openRemote("投影仪");
        d.click("开");
        waitSent("30041389a001");
        d.click("关");
        waitSent("30041389a003");
        IrCatUi.click(d, "电脑");
        waitSent("30041389a005");
        d.click(R.id.volume_add);
        waitSent("30041389a021");
    }

    /** A matched remote is saved under a name, then renamed; also an empty name, then a taken one. */
    @Test
    public void matchedRemoteIsSavedAndRenamed() {
        // A seeded remote already holds the name typed first below, so that save is refused as
        // taken.
        cloud.addVirtualDevice(hub, "客厅电视", "三星", 1, 1004);
        openHub();
        d.waitForText("客厅电视");
        d.click(R.id.fab);
        d.click("电视");
        d.click("海信");
        d.waitForText("正在匹配第1/2套");
        // Both test keys of the first of the two code sets are confirmed, so the saved remote
        // carries code id 1007.
        d.click("测试（长按自动匹配）");
        d.click("设备有响应");
        d.click("测试（长按自动匹配）");
        d.click("设备有响应");
        d.waitForActivity(IrcDevControlActivity.class);
        // The first save, with an empty name field, is refused with the enter-text prompt.
        d.click("保存");
        d.waitForText("请输入文字");
        d.type(R.id.editText, "客厅电视");
        d.click("保存");
        d.waitForText("该遥控器名称已存在");
        d.type(R.id.editText, "卧室电视");
        d.click("保存");
        d.waitFor("the saved toast", () -> "添加遥控器成功".equals(d.toast()));
        assertEquals(2, remoteNames().size());
        // The new remote is appended after the seeded one, hence index 1.
        JsonObject saved = cloud.virtualDevicesOf(hub).get(1).getAsJsonObject();
        assertEquals("1", saved.get("devicetype").getAsString());
        assertEquals("1007", saved.get("codeid").getAsString());
        assertEquals("海信", saved.get("brand").getAsString());

        d.back();
        d.waitForActivity(IrcDevListActivity.class);
        d.click("卧室电视");
        d.waitForActivity(IrcDevControlActivity.class);
        // Renaming from the control screen updates the cloud record, and the hub's list then shows
        // the new name.
        d.click("重命名");
        d.type(R.id.editText, "主卧电视");
        d.click("确定");
        d.waitFor("the rename", () -> remoteNames().contains("主卧电视"));
        d.waitForText("主卧电视");
        d.back();
        d.waitForActivity(IrcDevListActivity.class);
        d.waitForText("主卧电视");
    }

    /** A custom remote from a template learns a key from a physical remote, saves it and sends it; also a key saved without a name. */
    @Test
    public void customRemoteLearnsKeys() {
        openHub();
        d.click(R.id.fab);
        d.click("自定义");
        d.click("选择");
        d.waitForActivity(IrDeviceStudyActivity.class);
        // Confirming the name stores the template-based remote on the hub at once, with devicetype
        // 7, codetype 2 and ext1 1.
        d.type(R.id.editText, "音箱");
        d.click("确定");
        d.waitFor("the name dialog to close", () -> d.dialog() == null);
        assertEquals("[音箱]", remoteNames().toString());
        JsonObject remote = cloud.virtualDevicesOf(hub).get(0).getAsJsonObject();
        assertEquals("7", remote.get("devicetype").getAsString());
        assertEquals("2", remote.get("codetype").getAsString());
        assertEquals("1", remote.get("ext1").getAsString());

        android.support.v7.widget.RecyclerView keys = d.current().findViewById(R.id.recyclerView);
        d.waitFor("the template keys", () -> keys.getChildCount() > 0);
        // A long press on the first template key offers learning. Choosing 学习 makes the app write
        // the learn command to learn1, and irLearned then reports a captured code from the hub.
        keys.getChildAt(0).performLongClick();
        d.settle();
        d.click("学习");
        d.waitFor("the learn command", () -> "fafbfcfd".equals(cloud.streamValue(hub, "learn1")));
        cloud.irLearned(hub, "0102a0b0c0");
        d.waitFor("the learned toast", () -> "学习成功".equals(d.toast()));
        // An empty key name is refused before the named save. The saved key keeps the learned data
        // as cmddata, with cmdindex 1.
        d.type(R.id.inputKeyNameET, "");
        d.click(R.id.saveIrTv);
        d.waitForText("请输入文字");
        d.type(R.id.inputKeyNameET, "静音");
        d.click(R.id.saveIrTv);
        d.waitFor("the saved key", () -> cloud.virtualDevicesOf(hub).get(0).getAsJsonObject().getAsJsonArray("keys").size() == 1);
        JsonObject key = cloud.virtualDevicesOf(hub).get(0).getAsJsonObject().getAsJsonArray("keys").get(0).getAsJsonObject();
        assertEquals("静音", key.get("keyname").getAsString());
        assertEquals("0102a0b0c0", key.get("cmddata").getAsString());
        assertEquals(1, key.get("cmdindex").getAsInt());
        d.waitFor("the learn dialog closed", () -> d.dialog() == null); // its name field shows 静音 too

        d.click("静音");
        waitSent("0102a0b0c0");

        // Clearing the stream means the second waitSent passes only on a new send, made after the
        // remote is left and reopened from the hub's list.
        cloud.setStream(hub, "sendcontrol1", "");
        d.back();
        d.back();
        d.click("客厅红外");
        d.click("音箱");
        d.waitForActivity(IrDeviceStudyActivity.class);
        d.click("静音");
        waitSent("0102a0b0c0");
    }
}
