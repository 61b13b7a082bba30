/*
 * A process-wide store for camera settings: a lazily created singleton reads and writes strings in
 * the camera SharedPreferences under formatted keys, and also lazily builds one Glide
 * LruBitmapPool. Each preference method is synchronized on that single instance, so calls made
 * through it run one at a time.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util.NumberUtils;

import java.util.Locale;

public class YsLocalStore {

    private com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool bitmapPool;

    private static YsLocalStore instance;

    private YsLocalStore() {
    }

    public static YsLocalStore getInstance() {
        if (instance == null) {
            instance = new YsLocalStore();
        }
        return instance;
    }

    /**
     * Built on the first request, sized by the bitmap pool size that Glide's MemorySizeCalculator
     * computes for the app context, then reused on later calls.
     */
    public com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool getBitmapPool() {
        if (this.bitmapPool == null) {
            com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator(BaseContext.getContext());
            int size = calculator.getBitmapPoolSize();
            this.bitmapPool = new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(size);
        }
        return this.bitmapPool;
    }

    /**
     * Key template: saveValue("abc", v) stores v under "key_abc", and getValue builds the same key
     * to find it.
     */
    private static final String KEY_YS_PREFIX = "key_%1$s";

    public synchronized void saveValue(String key, String value) {
        SharedPreferenceHelper.getInstance().getCameraYsPrefs()
                .getString(String.format(Locale.getDefault(), KEY_YS_PREFIX, key))
                .set(value);
    }

    public synchronized String getValue(String key) {
        return SharedPreferenceHelper.getInstance().getCameraYsPrefs()
                .getString(String.format(Locale.getDefault(), KEY_YS_PREFIX, key))
                .get();
    }

    /**
     * Template for preset entries: ("p1", 2) becomes "preCode_p1_index2", with no separator before
     * the index; save and get must format keys identically.
     */
    private static final String KEY_YS_PREFIX_PRECODE_INDEX = "preCode_%1$s_index%2$d";

    /**
     * Stores the id as its decimal string because this preference is read and written as a string.
     */
    public synchronized void savePreCodeIndex(String preCodeValue, int index, int preCodeID){
        SharedPreferenceHelper.getInstance().getCameraYsPrefs()
                .getString(String.format(Locale.getDefault(), KEY_YS_PREFIX_PRECODE_INDEX, preCodeValue, index))
                .set(String.valueOf(preCodeID));
    }

    /**
     * Reads the stored string back and converts it with NumberUtils.parseIntOrDefault, passing -1
     * as the fallback.
     */
    public synchronized int getPreCodeIndex(String preCodeValue, int index){
        int preCodeId = NumberUtils.parseIntOrDefault(SharedPreferenceHelper.getInstance().getCameraYsPrefs()
                .getString(String.format(Locale.getDefault(), KEY_YS_PREFIX_PRECODE_INDEX, preCodeValue, index))
                .get(),-1);
        return preCodeId;
    }

    /**
     * A fixed key, used as it is rather than through the "key_" template.
     */
    private static final String KEY_YS_LOGINNAME = "KEY_YS_LOGINNAME";

    public synchronized String getLoginName(){
        return SharedPreferenceHelper.getInstance().getCameraYsPrefs().getString(KEY_YS_LOGINNAME).get();
    }

    public synchronized void setLoginName(String loginName){
        SharedPreferenceHelper.getInstance().getCameraYsPrefs().getString(KEY_YS_LOGINNAME).set(loginName);
    }
}
