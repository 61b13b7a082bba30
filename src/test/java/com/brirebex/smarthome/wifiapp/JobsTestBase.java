/*
 * Gives every jobs test a shared cloud server and a fresh AppDriver per test, which tearDown
 * closes. The server is reached through AppDriver.cloud() once before the class runs, so it exists
 * before any app starts.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** What the jobs tests share: the run's cloud stand-in, started before the app, and a driver of a fresh app per test. */
public abstract class JobsTestBase {
    static final String PWD = "abc12345";
    AppDriver d;
    CloudServer cloud;

    @BeforeClass
    public static void startCloud() {
        AppDriver.cloud();
    }

    @Before
    public void setUp() {
        d = new AppDriver();
        cloud = AppDriver.cloud();
    }

    @After
    public void tearDown() {
        d.close();
    }
}
