/*
 * Converts between a 7-bit weekday mask, lists of weekday numbers 1 to 7, and display text. Bit n
 * stands for weekday n for 1 to 6, and bit 0 stands for weekday 7, so toWeekdayMask and
 * toWeekdayList undo each other for masks 0 to 127. describeTimeCond builds one line of text from
 * a SceneTimeCond's dates, weekday mask and times.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WeekdayUtils {

    private static ArrayMap<String, String> weekdayNames = new ArrayMap<>();
    static {
        weekdayNames.put("1", "周一");
        weekdayNames.put("2", "周二");
        weekdayNames.put("3", "周三");
        weekdayNames.put("4", "周四");
        weekdayNames.put("5", "周五");
        weekdayNames.put("6", "周六");
        weekdayNames.put("7", "周日");
    }

    public static String getWeekdayName(int weekday) {
        // Keys are the strings 1 to 7, so any other number, such as 0, returns null.
        return weekdayNames.get(weekday + "");
    }

    /**
     * 掩码转换为星期
     * @param mask 返回星期 1-7
     */
    public static List<Integer> toWeekdayList(int mask) {
        // toBinaryString gives the bit pattern, and parseInt reads it as a decimal number so %07d
        // can left-pad it to seven digits; mask 5 becomes 0000101.
        int iMask = Integer.parseInt(Integer.toBinaryString(mask));
        String sMask = String.format(Locale.US, "%07d", iMask);

        List<Integer> list = new ArrayList<>();
        // Character i holds bit 6 - i, so positions 0 to 5 map to weekdays 6 down to 1 and
        // position 6 (bit 0) maps to 7; mask 65 (1000001) yields [6, 7].
        for (int i=0; i<sMask.length(); i++) {
            char weekday = sMask.charAt(i);
            if (weekday == '1') {
                if (i == 6) {
                    list.add(7);
                } else {
                    list.add(6 - i);
                }
            }
        }

        Collections.sort(list);
        return list;
    }

    /**
     * 掩码转换为星期描述
     */
    public static String toWeekdayNames(int mask) {
        StringBuilder sb = new StringBuilder();

        int iMask = Integer.parseInt(Integer.toBinaryString(mask));
        String sMask = String.format(Locale.US, "%07d", iMask);

        String day7 = "";
        // Scanning from the right visits bit 0 first, but its weekday 7 is held in day7 and
        // appended last; mask 3 gives the name of day 1, a comma, then day 7.
        for (int i=sMask.length()-1; i>=0; i--) {
            char weekday = sMask.charAt(i);
            if (weekday != '0') {
                if (i == 6) {
                    day7 = getWeekdayName(7);
                } else sb.append(getWeekdayName(6 - i)).append(",");
            }
        }
        sb.append(day7);

        // A trailing comma remains only when bit 0 is clear, and it is removed here; mask 0 yields
        // an empty string.
        int lastIndex = sb.lastIndexOf(",");
        if (lastIndex >= 0 && lastIndex == sb.length() - 1) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    public static String describeTimeCond(SceneTimeCond timeCond) {

        String weeks = "";
        // 127 means all seven bits are set, so weeks stays empty and no day names appear.
        if (timeCond.weekvalid == Math.pow(2, 7) - 1) {

        } else {
            weeks = toWeekdayNames(timeCond.weekvalid);
        }

        StringBuilder buffer = new StringBuilder(timeCond.datebeg);

        // Without an end date, the start date is wrapped in fixed leading and trailing text
        // instead of forming a range.
        if(!TextUtils.isEmpty(timeCond.dateend)) buffer.append("~").append(timeCond.dateend);
        else {
            buffer.insert(0, "从").insert(buffer.length(), "开始");
        }
        buffer.append(" ").append(weeks);

        buffer.append(" 每天").append(timeCond.timebegin).append("~").append(timeCond.timeend).append("有效");
        return buffer.toString();
    }

    /**
     * 星期转换为为掩码
     * @param weeks 需要是1 - 7 的
     */
    public static int toWeekdayMask(List<Integer> weeks) {
        int mask = 0;

        for (Integer weekday : weeks) {
            // Weekday 7 moves to bit 0; for example, [1, 7] gives 2 | 1 = 3.
            if (weekday == 7) weekday = 0;
            mask = mask | (1 << weekday);  //掩码,低位为周日;
        }

        // Masking with 127 drops any bit above 6, so a number such as 8 adds nothing to the
        // result.
        return mask & (int)(Math.pow(2, 7) - 1);
    }

}
