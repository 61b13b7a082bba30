/*
 * Edits a timer's schedule: an enabled flag, an hour and minute with a display string, and
 * selected weekdays keyed 1 to 7. The constructor either takes the current time or parses the
 * rule's space-separated expression. setTime and the toggles then change this state in place.
 */
package com.brirebex.smarthome.device.control;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import java.util.Calendar;
import java.util.Locale;

/**
 * 定时器的规期(星期/时间周期,开启/关闭)
 * <p>
 * 表达式以空格分隔, 第2项为分钟, 第3项为小时, 第6项为星期
 *
 */
public class TimerSchedule {
    /**
     * 规期(星期/时间周期)是否启用
     */
    public boolean enabled;

    /**
     * 小时刻度(24小时制)
     */
    public int hour;

    /**
     * 分钟刻度
     */
    public int minute;

    /**
     * 时间刻度(显示用)
     */
    public String timeText;

    /**
     * 星期刻度
     */
    public SparseBooleanArray weekdays = new SparseBooleanArray();

    /**
     * @param timeRuleItem 为null时使用当前时间
     */
    public TimerSchedule(TimeRuleItem timeRuleItem) {
        // Without a rule, enabled stays false and no weekday is selected. Only the time is set,
        // from the current hour of day and minute.
        if (timeRuleItem == null) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            int minute = calendar.get(Calendar.MINUTE);
            setTime(calendar.get(Calendar.HOUR_OF_DAY), minute);
        } else {
            //是否启用(1启用,0停用)
            this.enabled = 1 == timeRuleItem.state();

            String expression = timeRuleItem.expression();
            if (!TextUtils.isEmpty(expression)) {
                String[] fields = expression.split(" ");
                // Parsing runs only if there are at least six fields, fields 1 and 2 are digits,
                // and field 5 is non-empty. Otherwise hour and minute stay 0 and timeText stays
                // null. For example, "0 30 8 * * 1,3,5" gives minute 30 and hour 8.
                if (fields.length >= 6
                        && TextUtils.isDigitsOnly(fields[1])
                        && TextUtils.isDigitsOnly(fields[2])
                        && !TextUtils.isEmpty(fields[5])) {
                    int minute = Integer.parseInt(fields[1]);
                    int hour = Integer.parseInt(fields[2]);
                    setTime(hour, minute);
                    for (int i = 1; i < 8; i++) {
                        String string = String.valueOf(i);
                        // Weekdays are matched by substring on field 5. For "1,3,5", keys 1, 3 and
                        // 5 become true, and each of the other keys up to 7 gets an explicit
                        // false.
                        weekdays.put(i, fields[5].contains(string));
                    }
                }
            }
        }

    }

    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        // Values are not range-checked. Hour 8 and minute 5 display as "08  :  05", with two
        // spaces on each side of the colon.
        this.timeText = String.format(Locale.getDefault(), "%02d  :  %02d", hour, minute);
    }

    /**
     * 是否启用星期刻度
     *
     * @param key 星期(1-7)
     */
    public boolean isDaySelected(int key) {
        // A key that was never put reads as false.
        return weekdays.get(key, false);
    }

    public void toggleDay(int key) {
        weekdays.put(key, !isDaySelected(key));
    }

    public void toggleEnabled() {
        this.enabled = !enabled;
    }
}
