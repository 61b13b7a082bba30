/*
 * Turns one clock record into editable fields for a clock screen, and turns the edited fields back
 * into a cron string. The constructor reads the record's seven-field cron (seconds, minute, hour,
 * day of month, month, day of week, year) into time, date and weekday state. setTime and setDate
 * keep the numeric fields and their display strings in step, and the toggle methods flip the flags
 * and weekday picks. getCorn then rebuilds a cron from whichever of the date or weekday state
 * useDate selects.
 */
package com.brirebex.smarthome.base.entity.voice;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import java.util.Calendar;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 请求闹钟
 */
public class VoiceClockInfo {

    /**
     * The record being edited; null means a new clock, which gets the current time and date as
     * defaults.
     */
    public VoiceClockItem item;

    public boolean use;
    /**
     * When true, getCorn emits a one-time cron built from year, month and dayOfMonth; when false,
     * it emits a weekly cron built from weekArray.
     */
    public boolean useDate;

    public String markStr;
    public String timeStr;
    public String timeEditStr;

    /**
     * Display text: "每天", "周/" plus weekday characters, or the date as year/month/day. It stays
     * null for a new clock or for a cron that cannot be parsed.
     */
    public String weekOrDateStr;
    public String dateStr;

    /**
     * Keys 1 to 7 are weekdays, read by the constructor from the cron's day-of-week digits and
     * written back by getCorn; a missing key counts as unselected.
     */
    public SparseBooleanArray weekArray = new SparseBooleanArray();

    public int year;
    /**
     * Month is 1-based here, unlike Calendar.MONTH; getCorn subtracts 1 again before building its
     * Calendar.
     */
    public int month;
    public int dayOfMonth;

    public int hourOfDay;
    public int minute;


    public VoiceClockInfo(VoiceClockItem item) {
        this.item = item;
        // For a new clock, time and date are seeded from the device clock. use stays false and
        // weekArray stays empty, so getCorn in weekly mode reports error 1 until a day is picked.
        if (item == null) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            int minute = calendar.get(Calendar.MINUTE);

            setTime(calendar.get(Calendar.HOUR_OF_DAY),minute);

            // Calendar months count from 0, so 1 is added to store a 1-based month.
            setDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH));

            useDate = false;
        } else {
            // Only open equal to 1 switches the clock on; any other value leaves it off.
            use = 1 == item.open;
            markStr = item.mark;
            String cron = item.cron;
            if (!TextUtils.isEmpty(cron)) {// 判断参数格式是否有效，如果无效，直接显示默认值

                // Fields are split on single spaces. If fewer than six come back, or minute and
                // hour are not digits, every time, date and weekday field keeps its default of
                // zero, null or empty.
                String[] split = cron.split(" ");
                if (split.length >= 6
                        && TextUtils.isDigitsOnly(split[1])
                        && TextUtils.isDigitsOnly(split[2])
                        && !TextUtils.isEmpty(split[5])) {

                    int minute = Integer.parseInt(split[1]);
                    int hour = Integer.parseInt(split[2]);
                    setTime(hour,minute);

                    // A "*" or "?" day of week means either a one-time date or every day. "0 40 6
                    // * * ? *" has a non-numeric seventh field and so becomes daily with all seven
                    // weekdays selected. A cron whose day, month and year fields are all digits
                    // becomes a one-time date.
                    if ("*".equals(split[5]) || "?".equals(split[5])) {
                        if (split.length > 6 && TextUtils.isDigitsOnly(split[6])
                                && TextUtils.isDigitsOnly(split[4])
                                && TextUtils.isDigitsOnly(split[3])) {
                            // Fields 3, 4 and 6 are day of month, month and year, the same
                            // positions getCorn writes them in.
                            int year = Integer.parseInt(split[6]);
                            int month = Integer.parseInt(split[4]);
                            int dayOfMonth = Integer.parseInt(split[3]);
                            weekOrDateStr = String.format(Locale.getDefault(), "%d/%d/%d", year, month, dayOfMonth);

                            setDate(year,month,dayOfMonth);

                            useDate = true;
                        } else {
                            weekOrDateStr = "每天";
                            for (int i = 1; i < 8; i++) {
                                weekArray.put(i, true);
                            }
                            useDate = false;
                        }
                    } else {
                        // Otherwise field 5 is a comma list of weekday digits. For example "1,3"
                        // becomes "13", then "一三", giving "周/一三", and weekArray keys 1 and 3 are
                        // set true.
                        String week = split[5].replace(",", "");
                        week = week
                                .replace("1", "一")
                                .replace("2", "二")
                                .replace("3", "三")
                                .replace("4", "四")
                                .replace("5", "五")
                                .replace("6", "六")
                                .replace("7", "日");

                        // A field made only of commas leaves week empty, and then weekOrDateStr
                        // stays null.
                        if (!TextUtils.isEmpty(week)) {
                            weekOrDateStr = "周/" + week;
                        }

                        // Each key 1 to 7 is tested by substring, so the digit appearing anywhere
                        // in the field selects that day.
                        for (int i = 1; i < 8; i++) {
                            weekArray.put(i, split[5].contains(String.valueOf(i)));
                        }
                        useDate = false;
                    }


                }
            }
        }
    }

    /**
     * Stores hour and minute unchecked and rebuilds both display strings. For 7 and 5, timeStr is
     * "07:05" and timeEditStr is "07  :  05".
     */
    public void setTime(int hour,int minute){
        this.hourOfDay = hour;
        this.minute = minute;

        timeStr = String.format(Locale.getDefault(),"%02d:%02d", hour, minute);

        timeEditStr = String.format(Locale.getDefault(), "%02d  :  %02d", hour, minute);
    }

    /**
     * Stores a 1-based month. dateStr is not zero-padded, so month 3 and day 9 end in "/3/9".
     */
    public void setDate(int year ,int month, int dayOfMonth){
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;

        dateStr = String.format(Locale.getDefault(), "%d/%d/%d", year, month, dayOfMonth);
    }

    /**
     * Returns false for any index never put into weekArray.
     */
    public boolean isWeekSelected(int index){
        return weekArray.get(index,false);
    }

    /**
     * Flips one weekday pick; an index that was never set becomes true.
     */
    public void reverseWeekSelected(int index){
        weekArray.put(index,!isWeekSelected(index));
    }

    public void reverseUseDate(){
        useDate = !useDate;
    }

    public void reverseUse(){use = !use;}

    /**
     * Builds the cron to save, or returns null after passing an error code to error when one is
     * given. The code is 0 if the chosen date and time is not later than now, and 1 if no weekday
     * is selected in weekly mode. Seconds are always 0, and minute and hour are not padded.
     */
    public String getCorn(final Action1<Integer> error) {
        if (useDate) {
            Calendar cSet = Calendar.getInstance(Locale.getDefault());
            // Seconds are set to 0, and month is converted back to Calendar's 0-based form, before
            // comparing with the current time.
            cSet.set(year, month - 1, dayOfMonth, hourOfDay, minute, 0);
            Calendar cNow = Calendar.getInstance(Locale.getDefault());
            // Only a strictly later moment passes; a time equal to or before now falls through to
            // error code 0.
            if (cNow.compareTo(cSet) < 0) {
                // cron: 0 55 13 1 11 ? 2017
                return String.format(Locale.getDefault(), "0 %d %d %d %d ? %d", minute, hourOfDay,
                        dayOfMonth, month, year);
            } else {
                if (error != null) {
                    error.call(0);
                }
                return null;
            }
        } else {
            String selectWeek = null;
            boolean weekAll = true;
            // Walks days 1 to 7 in order, so the list is ascending; picks 2 and 5 give "2,5".
            // weekAll stays true only if every day is picked.
            for (int i = 1; i < 8; i++) {
                if (!isWeekSelected(i)) {
                    weekAll = false;
                } else {
                    if (TextUtils.isEmpty(selectWeek)) {
                        selectWeek = String.valueOf(i);
                    } else {
                        selectWeek = selectWeek + "," + String.valueOf(i);
                    }
                }
            }

            if (TextUtils.isEmpty(selectWeek)) {
                if (error != null) {
                    error.call(1);
                }
                return null;
            }

            // With all days picked, the day of week is written as "?", which the constructor reads
            // back as daily. With only some days picked, 8:05 on days 2 and 5 gives "0 5 8 ? * 2,5
            // *".
            if (weekAll) {
                // cron: 0 40 6 * * ? *
                return String.format(Locale.getDefault(), "0 %d %d * * ? *", minute, hourOfDay);
            } else {
                // cron: 0 40 6 ? * 1,2 *
                return String.format(Locale.getDefault(), "0 %d %d ? * %s *", minute, hourOfDay, selectWeek);
            }
        }
    }


}
