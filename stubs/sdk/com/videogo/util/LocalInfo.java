// Stand-in for the EZVIZ SDK's LocalInfo: the app's EZVIZ settings kept on the phone (access
// token, sound on or off) and the screen sizes the play views are laid out by.
package com.videogo.util;

import android.app.Application;
import android.content.SharedPreferences;

public class LocalInfo {

    private static LocalInfo instance;

    private final SharedPreferences prefs;
    private int screenWidth;
    private int screenHeight;
    private int navigationBarHeight;

    private LocalInfo(Application application) {
        prefs = application.getSharedPreferences("videogo_local_info", Application.MODE_PRIVATE);
        screenWidth = application.getResources().getDisplayMetrics().widthPixels;
        screenHeight = application.getResources().getDisplayMetrics().heightPixels;
    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new LocalInfo(application);
        }
    }

    /** Null until init has run. */
    public static LocalInfo getInstance() {
        return instance;
    }

    public String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    public void setAccessToken(String accessToken) {
        prefs.edit().putString("access_token", accessToken == null ? "" : accessToken).apply();
    }

    /** When the access token stops being valid, in epoch seconds. */
    public long getAccessTokenExpire() {
        return prefs.getLong("access_token_expire", 0);
    }

    public void setAccessTokenExpire(long expire) {
        prefs.edit().putLong("access_token_expire", expire).apply();
    }

    public boolean isSoundOpen() {
        return prefs.getBoolean("sound_open", true);
    }

    public void setSoundOpen(boolean open) {
        prefs.edit().putBoolean("sound_open", open).apply();
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenWidthHeight(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }
}
