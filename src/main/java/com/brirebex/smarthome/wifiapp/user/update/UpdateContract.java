/*
 * Contract for the screen that receives update results: the presenter's success callbacks deliver
 * the version check response and the loaded sound settings through these methods.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.base.LifecycleProvider;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;

public class UpdateContract {

    public interface UpdateView extends LifecycleProvider {
        /**
         * Receives only responses whose isSuccess is true.
         */
        void onVersionChecked(CheckAppVersionResponse response);

        /**
         * @param isSound 声音开关
         * @param isShock 震动开关
         * @param noticeSound 铃声
         * */
        void onSoundSettingsLoaded(int isSound, int isShock, String noticeSound);
    }
}
