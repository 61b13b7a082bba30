/*
 * Picks the HTTP base URL and the network timeouts for the API layer, and lets the user switch
 * between the production and test servers. getBaseUrl chooses the URL, and the cloud.host system
 * property overrides both servers. switchApiUrl writes the result into the shared statics BASE_URL
 * and apiUrl. The user's choice is kept in preferences under api_test and read back by
 * getEnvironment. The dialog only stores that choice, so switchApiUrl must still be called with it
 * for requests to change server.
 */
package com.brirebex.smarthome.api.service;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.brirebex.smarthome.base.util.SpUtils;

import rx.functions.Action0;

/**
 * 接口地址配置：正式服务器与测试服务器
 */
public class ApiConfig {

    private static final String PRODUCTION_URL = "http://live.server.example/";
    private static final String TEST_URL = "http://acs.server.example/";

    /**
     * Set (e.g. "127.0.0.1:8088") to point both environments at another host.
     */
    private static final String HOST_PROPERTY = "cloud.host";

    private static final String KEY_API_TEST = "api_test";

    /**
     * ApiServiceModule reads these when it builds a client, so changing them later affects only
     * clients built afterwards.
     */
    public static int connectTimeoutSeconds = 10;
    public static int readTimeoutSeconds = 30;

    /**
     * The base URL of the environment last chosen by switchApiUrl.
     */
    public static String BASE_URL = getBaseUrl(false);
    /**
     * Computed once at class load with the production choice; afterwards these change only through
     * switchApiUrl.
     */
    public static String apiUrl = BASE_URL;

    public static String getBaseUrl(boolean isTest) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null) {
            return "http://" + host + "/";
        }
        return isTest ? TEST_URL : PRODUCTION_URL;
    }

    public static String switchApiUrl(boolean isTest) {
        BASE_URL = getBaseUrl(isTest);
        apiUrl = BASE_URL;
        return BASE_URL;
    }

    /**
     * true: 测试服务器, false: 正式服务器
     */
    public static boolean getEnvironment(Context context) {
        // Defaults to false, the production server, when nothing has been stored.
        return (Boolean) SpUtils.getPreference(context, KEY_API_TEST, Boolean.FALSE);
    }

    public static boolean isApiTest(Context context) {
        return getEnvironment(context);
    }

    /**
     * Lets the user pick the server. A changed choice is stored and then onChanged runs; the new
     * server is used from the next start.
     */
    public static void showApiSwitchDialog(final Activity activity, final Action0 onChanged) {
        final boolean isTest = getEnvironment(activity);
        new AlertDialog.Builder(activity)
                .setTitle("切换服务器")
                .setSingleChoiceItems(new String[]{"正式服务器", "测试服务器"}, isTest ? 1 : 0, (dialog, which) -> {
                    dialog.dismiss();
                    // which is the list index, so index 1 is the test server. The dialog closes on
                    // any tap, and tapping the current choice stores nothing and skips onChanged.
                    boolean test = which == 1;
                    if (test != isTest) {
                        SpUtils.putPreference(activity, KEY_API_TEST, test);
                        onChanged.call();
                    }
                })
                .show();
    }
}
