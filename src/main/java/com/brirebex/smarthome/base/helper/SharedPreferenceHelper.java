/*
 * Gives access to named SharedPreferences files wrapped in RxSharedPreferences, clears saved login
 * credentials, and keeps a per-device table of music titles. That table is one JSON object in the
 * login preferences, under a fixed prefix plus the MD5 hex of the uuid. saveVoiceMasterMusic
 * reads, changes and rewrites the whole object, and the two getters parse it back. Entries are
 * keyed by the hashCode of the key's decimal string.
 */
package com.brirebex.smarthome.base.helper;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util.Md5Utils;

public class SharedPreferenceHelper {

    static SharedPreferenceHelper instance;

    public static SharedPreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (SharedPreferenceHelper.class) {
                if (instance == null) {
                    instance = new SharedPreferenceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each call wraps the named file in a new RxSharedPreferences object.
     */
    public RxSharedPreferences getPrefs(String preferenceName, int mode) {

        //获取SharedPreferences对象
        return RxSharedPreferences.create(BaseContext.getContext().getSharedPreferences(preferenceName, mode));
    }

    public RxSharedPreferences getLoginPrefs() {

        return getPrefs("login_prefrece", Context.MODE_PRIVATE);
    }

    public RxSharedPreferences getCameraYsPrefs() {

        return getPrefs("camerainfo_ys", Context.MODE_PRIVATE);
    }

    public RxSharedPreferences getCameraYooseePrefs() {

        return getPrefs("camerainfo_yoosee", Context.MODE_PRIVATE);
    }

    public void clearLoginInfo() {
        RxSharedPreferences prefs = getLoginPrefs();

        // Only the password and the remember flag are reset; all other login entries stay.
        prefs.getString("login_pwd", "").set("");
        prefs.getBoolean("login_rember_pwd", Boolean.valueOf(false)).set(Boolean.valueOf(false));
    }


    //存储语音大管家－音乐标题
    public void saveVoiceMasterMusic(String uuid, long key, String value) {

        Preference musicStore = SharedPreferenceHelper.getInstance().getLoginPrefs().getString("VOICE_MASTER_MUSICID_INFO_" + Md5Utils.md5Hex(uuid));

        ArrayMap<String, String> musicMap;
        // An empty stored string, or JSON that parses to null, starts a new map.
        if (TextUtils.isEmpty((CharSequence) musicStore.get())) {
            musicMap = new ArrayMap<>();
        } else {
            musicMap = GsonUtils.fromJson2((String) musicStore.get(), ArrayMap.class);

            if (musicMap == null) {
                musicMap = new ArrayMap<>();
            }
        }

        // Example: key 42 becomes the string "42", whose hashCode is 1662, so the entry is stored
        // under "1662"; two keys whose strings share a hash share one entry.
        musicMap.put("" + String.valueOf(key).hashCode(), value);

        // Writes the whole map back as JSON, replacing the previous value.
        musicStore.set(GsonUtils.toJson2(musicMap));
    }

    public ArrayMap<String, String> getVoiceMasterMusics(String uuid) {

        Preference musicStore = SharedPreferenceHelper.getInstance().getLoginPrefs().getString("VOICE_MASTER_MUSICID_INFO_" + Md5Utils.md5Hex(uuid));

        System.out.println("SharedPreferenceHelper.getVoiceMasterMusicsByUUid##" + (String) musicStore.get());

        // Returns null, not an empty map, when nothing has been stored for this uuid.
        if (TextUtils.isEmpty((CharSequence) musicStore.get())) {
            return null;
        } else {
            return GsonUtils.fromJson2((String) musicStore.get(), ArrayMap.class);
        }
    }

    public String getVoiceMasterMusic(String uuid, long key) {

        ArrayMap<String, String> musicMap = getVoiceMasterMusics(uuid);

        // The key must be derived exactly as in saveVoiceMasterMusic, or lookups miss.
        String keystring = "" + String.valueOf(key).hashCode();

        if (musicMap != null) {
            return musicMap.containsKey(keystring) ? musicMap.get(keystring) : null;
        }

        return null;
    }
}
