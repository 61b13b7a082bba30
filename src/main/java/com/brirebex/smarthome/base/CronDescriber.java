/*
 * Turns a space-separated cron string into a Chinese description. describe counts fields from the
 * end: of the final seven, the last four are day of month, month, day of week and year. The time
 * text comes from the first two fields when there are nine, or from the third and second when
 * there are exactly seven. getFieldType classifies each field, and describeMonth, describeYear and
 * inline switches render it by type. The sentence is short when year, day and month are all every,
 * and a comma-joined list otherwise.
 */
package com.brirebex.smarthome.base;

import android.text.TextUtils;

/**
 * 解析cron排程的描述
 */

public class CronDescriber {

    /**
     * Day-of-week keys run from "1" to "7", with "1" for Sunday and "7" for Saturday; any other
     * key gets null from get.
     */
    private static android.support.v4.util.ArrayMap<String, String> WEEK_NAMES = new android.support.v4.util.ArrayMap<>();

    static {
        WEEK_NAMES.put("1", "周日");
        WEEK_NAMES.put("2", "周一");
        WEEK_NAMES.put("3", "周二");
        WEEK_NAMES.put("4", "周三");
        WEEK_NAMES.put("5", "周四");
        WEEK_NAMES.put("6", "周五");
        WEEK_NAMES.put("7", "周六");
    }

    private static String describeMonth(String month) {
        String str = "";
        CronFieldType type = getFieldType(month);
        switch (type) {
            case BETWWEN:
                // A range such as "3-5" becomes "3~5" followed by the month suffix; only the first
                // two parts of the split are used.
                str = rangeOf(month.split("-")) + "月";
                break;
            case SINGLE:
                str = joinWithComma(month.split(",")) + "月";
                break;
            case EVERY:
                str = "每月";
                break;
            case SINGLE_VALUE:
                str = month + "月";
                break;
        }
        return str;
    }

    private static String describeYear(String year) {
        String str = "";
        CronFieldType type = getFieldType(year);
        switch (type) {
            case BETWWEN:
                str = rangeOf(year.split("-")) + "年";
                break;
            case SINGLE:
                str = joinWithComma(year.split(",")) + "年";
                break;
            case EVERY:
                str = "每年";
                break;
            case SINGLE_VALUE:
                str = year + "年";
                break;
        }
        return str;
    }

    /**
     * 返回一个人可理解的配置描述
     *
     * @param cron string
     */
    public static String describe(String cron) {
        // Null or empty input returns null, while fewer than seven space-separated fields return
        // an empty string; the split is on single spaces, so repeated spaces produce empty fields.
        if (TextUtils.isEmpty(cron)) {
            return null;
        }

        String[] cronFields = cron.split(" ");

        if (cronFields.length < 7) {
            return "";
        }

        String effective = "";
        String hour = null, minute = null;
        // start counts the fields before the last seven. Example: "0 30 8 * * ? *" has seven
        // fields, so start is 0 and the time text is "8:30"; with eight fields, or more than nine,
        // no time text is set.
        int start = cronFields.length - 7;
        if (start == 2) {
            hour = cronFields[0];
            minute = cronFields[1];
        } else if (start == 0) {
            effective = cronFields[2] + ":" + cronFields[1];
        }

        String month = cronFields[start + 4];
        String dayOfMonth = cronFields[start + 3];
        String dayOfWeek = cronFields[start + 5];
        String year = cronFields[start + 6];

        CronFieldType monthType = getFieldType(month);
        CronFieldType dayType = getFieldType(dayOfMonth);
        CronFieldType yearType = getFieldType(year);
        CronFieldType weekType = getFieldType(dayOfWeek);

        //month
        String monthStr = describeMonth(month);
        //day
        String str = "";
        switch (dayType) {
            case BETWWEN:
                str = monthStr + "," + rangeOf(dayOfMonth.split("-")) + "号";
                break;
            case SINGLE:
                str = monthStr + "," + joinWithComma(dayOfMonth.split(",")) + "号";
                break;
            case EVERY:
                str = monthStr + ",每天";
                break;
            case SINGLE_VALUE:
                // A single day is appended to the month text without a comma, unlike the other
                // cases.
                str = monthStr + dayOfMonth + "号";
                break;
        }

        //time
        if (hour != null && minute != null) {
            // For nine-field input this replaces the time text with the first two fields joined by
            // "~".
            effective = hour + "~" + minute;
        }
        //week
        String week = "";
        switch (weekType) {
            case BETWWEN: {
                // "1-7" spans the whole week and is rendered as empty, the same as every day.
                if ("1-7".equals(dayOfWeek)) {
                    week = "";
                } else {
                    String[] range = dayOfWeek.split("-");
                    week = WEEK_NAMES.get(range[0]) + "~" + WEEK_NAMES.get(range[1]);
                }
                break;
            }
            case SINGLE: {
                String[] single = dayOfWeek.split(",");
                int count = single.length, i = 0;
                for (String s : single) {
                    // Joins the weekday names with commas, leaving none after the last one.
                    week += WEEK_NAMES.get(s) + (++i < count ? "," : "");
                }
                break;
            }
            case EVERY:
                week = "";
                break;
            case SINGLE_VALUE:
                week = WEEK_NAMES.get(dayOfWeek);
                break;
        }
        //effect
        String result;
        // Example: "0 30 8 * * ? *" has month, day and year all every and an empty week, giving
        // the every-day sentence with 8:30; changing the day-of-week field to "2-6" gives the
        // weekly sentence with Monday~Friday.
        if (yearType == CronFieldType.EVERY &&
                dayType == CronFieldType.EVERY &&
                monthType == CronFieldType.EVERY) {
            if (TextUtils.isEmpty(week)) {
                result = "每天的 " + effective + " 有效";
            } else {
                result = "每周的" + week + " " + effective + " 有效";
            }
        } else {
            // Otherwise the year text, the day text that already carries the month, the time and
            // the week are joined with commas, even when some of them are empty.
            result = describeYear(year) + "," + str + "," + effective + "," + week + "有效";
        }

        return result;
    }

    private static String joinWithComma(String[] strings) {
        String str = "";
        int count = strings.length, i = 0;
        for (String s : strings) {
            // Example: ["1", "15"] gives "1,15".
            str += s + (++i < count ? "," : "");
        }
        return str;
    }

    private static String rangeOf(String[] strings) {
        // Needs at least two parts; parts after the second are ignored.
        return strings[0] + "~" + strings[1];
    }

    public enum CronFieldType {
        BETWWEN(0),
        SINGLE(1),
        EVERY(2),
        SINGLE_VALUE(3);

        CronFieldType(int value) {
        }
    }

    public static CronFieldType getFieldType(String value) {
        CronFieldType type;
        // Order decides mixed values: anything containing "-" is a range even if it also has
        // commas, so "1-3,5" becomes the range "1~3,5". "*" and "?" both mean every, and anything
        // else is a single value.
        if (value.contains("-")) {
            type = CronFieldType.BETWWEN;
        } else if (value.contains(",")) {
            type = CronFieldType.SINGLE;
        } else if (value.equals("*") || value.equals("?")) {
            type = CronFieldType.EVERY;
        } else {
            type = CronFieldType.SINGLE_VALUE;
        }
        return type;
    }

}
