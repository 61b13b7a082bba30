/*
 * Holds the music pad fragment's view and component contracts, and a formatter that turns a
 * duration in milliseconds into clock text.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class TimeFormatter {

    public static interface PadFragmentView extends DeviceContract.DeviceTimerView {
        void showSongName(String songName);
        void showArtist(String artist);
        void showAlbum(String album);
        void hideLoading();
        void showError(String s);
        void showPlaying();
        void showPaused();
        void showStopped();
    }

    public static interface PadFragmentComponent extends DeviceContract.DeviceTimerSource {

    }

    public static String formatTime(long time) {
        // Zero and negative durations both show as 00:00.
        if (time <= 0) {
            return "00:00";
        }
        // Integer division drops the sub-second part: 59999 becomes 59 seconds.
        long allSeconds = time / 1000;
        int hour = (int) (allSeconds / 60 / 60);
        // Minutes are what remains after whole hours: 3725000 gives 3725 seconds, hour 1, mins 2
        // and s 5, printed as "01:02:05".
        int mins = (int) ((allSeconds - hour*60*60) / 60);
        int s = (int) ((allSeconds % 60));

        // Each part is padded to two digits; hours of 100 or more simply print all their digits.
        String hourStr = hour >= 10 ? String.valueOf(hour) : "0"+String.valueOf(hour);
        String minStr = mins >= 10 ? String.valueOf(mins) : "0"+String.valueOf(mins);
        String sStr = s >= 10 ? String.valueOf(s) : "0"+String.valueOf(s);

        // The hour field appears only once at least one hour has passed, so 65000 prints "01:05".
        if (hour > 0) {
            return hourStr + ":" + minStr +":" + sStr;
        } else {
            return minStr +":" + sStr;
        }
    }

}
