/*
 * Mounts two fragments that no screen of the app opens into activities where sibling fragments
 * already live, then drives them through the UI and checks both the labels and the cloud's stream
 * values. The first puts a four-gang switch panel into a device screen opened for a three-gang
 * switch. The second puts the lamp panel into the scene action editor. Each test registers its own
 * user, so the two share no state.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.FragmentActivity;
import android.widget.SeekBar;

import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.switches4.Switches4Fragment;
import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.LampSceneConfFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Screens nothing in the app opens, hosted where their siblings are. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlinkedJobsTest extends JobsTestBase {
    /**
     * No way in (nothing opens the screen): the 4-gang panel put in a 3-gang switch's
     * device screen as that screen places its own; keys 4 and 1 reach the cloud, a report shows.
     */
    @Test
    public void fourGangSwitch() {
        String phone = AppDriver.newUser(PWD, "ATARWZA1:智控中心");
        // The hub is the user's first feed. The four-gang device is added beneath it under the
        // name the device list then shows, and its feed id is what the stream checks below read.
        long feed = cloud.addSubDevice(cloud.feedIdsOf(phone).get(0), "ATARZ4A3", 0, "餐厅开关");
        DeviceActivity a = DeviceJobsTest.open(d, phone, "餐厅开关");
        Switches4Fragment f = new Switches4Fragment();
        // The panel takes the content frame in place of the three-gang panel the screen placed
        // there. Its data source is then pointed at the added feed and the activity's uuid before
        // anything settles.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, f).commit();
        f.createDataSource(feed, a.getUuid());
        d.settle();
        DeviceJobsTest.loaded(d, a);
        d.waitForText("第四路：关");
        d.click(R.id.deviceIv4);
        d.waitForText("第四路：开");
        assertEquals("1", cloud.streamValue(feed, "power4"));
        d.click(R.id.deviceIv1);
        d.waitForText("第一路：开");
        assertEquals("1", cloud.streamValue(feed, "power1"));
        d.idle(1000); // the answers are in before the switch reports again
        // Only the cloud side changes here, yet the fourth key's label goes back to off, so a
        // reported value of 2 is read as off.
        cloud.setStream(feed, "power4", "2");
        d.waitForText("第四路：关");
    }

    /**
     * No way in (nothing opens the screen): the lamp panel put in the scene action editor
     * in place of a switch's; the state icon toggles, the colour bar's thumb takes the colour under it.
     */
    @Test
    public void lampActionPanel() {
        String phone = AppDriver.newUser(PWD, "ATARZ4A1:走廊开关");
        d.signIn(phone, PWD);
        d.click("场景");
        d.click(R.id.addscene);
        d.waitForActivity(AddSceneActivity.class);
        d.click(R.id.addActionIv);
        d.click("走廊开关");
        // The title matching the switch's name shows that the editor for that device is current.
        // Only then is its container swapped.
        d.waitFor("the action editor", () -> "走廊开关".contentEquals(d.current().getTitle()));
        ((FragmentActivity) d.current()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFL, new LampSceneConfFragment()).commit();
        d.settle();
        d.click(R.id.mDevStateIv);
        assertTrue(d.find(R.id.mDevStateIv).isSelected());
        SeekBar bar = d.find(R.id.devColorSeekBar);
        // The thumb's colour filter arrives after the bar is shown. Until it does, thumb() would
        // call getColor on null.
        d.waitFor("the bar's colours", () -> bar.getThumb().getCurrent().getColorFilter() != null);
        assertEquals(Color.RED, thumb(bar));
        // Progress 0 gives pure red. At 170 the thumb is expected to be cyan-like (red under 32,
        // green and blue over 200), and the hex colour becomes the failure message.
        bar.setProgress(170);
        int c = thumb(bar);
        assertTrue(Integer.toHexString(c), Color.red(c) < 32 && Color.green(c) > 200 && Color.blue(c) > 200);
    }

    /**
     * Reads the colour of the PorterDuff filter on the thumb's current state drawable. It throws
     * if the filter is missing or belongs to another class.
     */
    static int thumb(SeekBar bar) {
        return ((PorterDuffColorFilter) bar.getThumb().getCurrent().getColorFilter()).getColor();
    }
}
