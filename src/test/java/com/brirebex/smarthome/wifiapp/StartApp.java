/*
 * Prints the cloud's base URL once for the class, then launches the app as the home screen would.
 * After a second it saves a picture of the foreground activity and prints the launcher class, the
 * shown class and the visible texts.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): the stand-in cloud on 127.0.0.1, then the app's launcher activity from the
 * manifest under Robolectric, as the phone's home screen starts it. The first screen the user
 * sees is drawn into target/first-screen.png and its texts are printed.
 * Run with: mvn -q test -Dtest=StartApp   (-Dstart.wait=N keeps the app and the cloud running N seconds)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startCloud() {
        // Calling cloud() before any test means its URL is known and printed before the app
        // starts.
        System.out.println("cloud: " + AppDriver.cloud().baseUrl());
    }

    @Test
    public void start() throws Exception {
        // try-with-resources closes AppDriver even when a step throws, so nothing outlives the
        // test.
        try (AppDriver d = new AppDriver()) {
            d.launch();
            // One second of idling lets the launch reach its first screen before it is captured.
            d.idle(1000);
            Activity shown = d.current();
            File png = d.screenshot(new File("target/first-screen.png"));
            System.out.println("launcher (manifest): " + d.launcher().getClassName());
            System.out.println("first screen: " + shown.getClass().getName() + " -> " + png.getAbsolutePath());
            System.out.println("texts: " + d.texts());
            // start.wait is in seconds and defaults to 0; for example, -Dstart.wait=30 idles 30000
            // ms before the close.
            d.idle(Long.getLong("start.wait", 0L) * 1000);
        }
    }
}
