/*
 * Lists the device series groups. Each constant holds the string and drawable resource ids for the
 * series name, icon and background. DeviceUUIDAConstant.getDeviceSeriesList returns them in
 * display order.
 */
package com.brirebex.smarthome.device.uuida;

import com.brirebex.smarthome.wifiapp.R;

/**
 * The declaration order differs from the list built in getDeviceSeriesList. That list puts
 * Switch_Slot_System fourth and Cloud_Manager_System before Video_Music_System, so ordinal() and
 * values() do not give a series' position in it.
 */
public enum DeviceSeries {
    Control_Center(R.string.device_series_control_center,
            R.drawable.device_series_control_center_icon,
            R.drawable.device_series_control_center_bg),
    Environment_Monitor_System(R.string.device_series_environment_monitor_system,
            R.drawable.device_series_environment_monitor_system_icon,
            R.drawable.device_series_environment_monitor_system_bg),
    Door_System(R.string.device_series_door_system,
            R.drawable.device_series_door_system_icon,
            R.drawable.device_series_door_system_bg),
    Curtain_System(R.string.device_series_curtain_system,
            R.drawable.device_series_curtain_system_icon,
            R.drawable.device_series_curtain_system_bg),
    Lighting_System(R.string.device_series_lighting_system,
            R.drawable.device_series_lighting_system_icon,
            R.drawable.device_series_lighting_system_bg),
    Safe_Protect_System(R.string.device_series_safe_protect_system,
            R.drawable.device_series_safe_protect_system_icon,
            R.drawable.device_series_safe_protect_system_bg),
    Household_Control_System(R.string.device_series_household_control_system,
            R.drawable.device_series_household_control_system_icon,
            R.drawable.device_series_household_control_system_bg),
    Video_Music_System(R.string.device_series_video_music_system,
            R.drawable.device_series_video_music_system_icon,
            R.drawable.device_series_video_music_system_bg),

    Switch_Slot_System(R.string.device_series_switch_slot_system,
            R.drawable.device_series_switch_slot_system_icon,
            R.drawable.device_series_switch_slot_system_bg),

    Cloud_Manager_System(R.string.device_series_cloud_manager_system,
            R.drawable.device_series_cloud_manager_icon,
            R.drawable.device_series_cloud_manager_system_bg),
    ;

    /**
     * String resource id for the series name.
     */
    public int seriesNameResId;

    public int iconResId;

    /**
     * Drawable resource id for the series background, held separately from the icon.
     */
    public int bgResId;

    /**
     * Assigns the three resource ids; each constant is built once, when the enum class loads.
     */
    DeviceSeries(int seriesNameResId, int iconResId, int bgResId) {
        this.seriesNameResId = seriesNameResId;
        this.iconResId = iconResId;
        this.bgResId = bgResId;
    }
}
