/*
 * Turns a device's access grant (date range, daily time window and weekday bitmask) into concrete
 * begin and end instants, then decides whether a given moment falls inside that grant. The
 * constructor joins each date and time string and parses it with the shared formatter, using fixed
 * default Dates when parsing gives nothing. It then moves the begin forward and the end backward
 * to the nearest enabled weekday. isVaildStateAndSet checks a moment against those instants, the
 * weekday bits and the time of day, and stores the result in vaildState. The static
 * unNeedCheckRule helpers decide from the raw strings whether any of this checking is needed at
 * all.
 */
package com.brirebex.smarthome.base.model;

import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备有效授权信息
 */
public class DeviceVaildAccessInfo implements IDeviceVaildAccessInfo {
    /**
     * Defaults used when a date or time string is empty; the _PRE and _SUFF forms carry the
     * separating space so they can be joined to the other half. The bare forms are also the "no
     * restriction" values tested by isTimebeginEmpty, isTimeendEmpty and isDateendEmpty.
     */
    public static final String DATEBEGIN_DEF = "1970-01-01";
    public static final String DATEBEGIN_DEF_PRE = DATEBEGIN_DEF + " ";
    public static final String DATEEND_DEF = "2999-12-31";
    public static final String DATEEND_DEF_PRE = DATEEND_DEF + " ";
    public static final String TIMEBEGIN_DEF = "00:00:00";
    public static final String TIMEEND_DEF = "23:59:59";
    public static final String TIME_DEF_START_SUFF = " " + TIMEBEGIN_DEF;
    public static final String TIME_DEF_END_SUFF = " " + TIMEEND_DEF;
    /**
     * Fallbacks that getNotNullDateTime returns when joining or parsing yields no Date.
     */
    public static final Date DEF_DATE_TIME_START = new Date(1970, 1, 1, 0, 0, 0);
    public static final Date DEF_DATE_TIME_END = new Date(2999, 12, 31, 23, 59, 59);
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    public static final String TAG = "DeviceVaildAccessInfo";
    /**
     * All seven weekday bits set, Sunday as bit 0 through Saturday as bit 6.
     */
    public static final int WEEK_ALL_VALID_VALUE = 0x7F;
    /**
     * Shared by every parse and format in this class; the pattern matches the strings built by
     * getDateTimeStr, e.g. 2014-01-20 08:00:00.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_DEF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Results of isVaildState: NOT_YET covers a moment before the begin, on a disabled weekday or
     * outside the daily window; OUTDATE covers a moment past the end, an empty weekday mask or a
     * set isForeverVaild flag.
     */
    public static final int VAILDSTATE_VAILD = 1;      /* 有效 */
    public static final int VAILDSTATE_VAILD_NOT_YET = 2;      /* 有效但还没到 */
    public static final int VAILDSTATE_VAILD_OUTDATE = 3;      /* 有效期已过 */

    /**
     * Source-only marker for ints holding one of the VAILDSTATE_* values; it has no effect at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VaildState {
    }

    /**
     * Last result stored by isVaildStateAndSet; it stays VAILDSTATE_VAILD until that method is
     * first called.
     */
    public int vaildState = VAILDSTATE_VAILD;

    /**
     * 设备id
     */
    public final String uuid;

    /**
     * 子类型
     */
    public final int mainSubType;

    /**
     * 授权信息
     */
    public final String accesspermission;


    /**
     * 授权起始时间, 如08:00:00
     */
    public final String timebegin;


    /**
     * 授权结束时间，如22:00:00
     */
    public final String timeend;

    /**
     * 授权起始日期，如2014-01-20
     */
    public final String datebegin;

    /**
     * 授权结束日期，如2014-01-20
     */
    public final String dateend;
    /**
     * 授权星期，按位表示，第0位为周日
     */
    public final int weekvalid;

    /**
     * 去掉无关左位的weekvalid
     */
    public final int formatWeekvalid;

    /**
     * 格式化weekvalid是不是只是0x7F
     */
    public final boolean isWeekAllValid;

    /**
     * 开始日期时间
     */
    public final Date dateWithTimeVaildBegin;

    /**
     * 结束日期时间
     */
    public final Date dateWithTimeVaildEnd;

    /**
     * 是不是永远都有效
     */
    public final boolean isForeverVaild;

    /**
     * Keeps only the low seven weekday bits, e.g. 0xFF becomes 0x7F and 0x80 becomes 0.
     */
    public static int formatWeekvalid(int weekvalid) {
        return weekvalid & 0x7F;
    }

    /**
     * Masks first, so bits above Saturday never change the result.
     */
    public static boolean isWeekAllValid(int weekvalid) {
        return formatWeekvalid(weekvalid) == WEEK_ALL_VALID_VALUE;
    }

    /**
     * Reads the eight raw values from another grant source and derives the rest through the main
     * constructor.
     */
    public DeviceVaildAccessInfo(IDeviceVaildAccessInfo deviceInfo) {
        this(deviceInfo.uuid(), deviceInfo.mainSubType(), deviceInfo.accesspermission(), deviceInfo.timebegin(),
                deviceInfo.timeend(), deviceInfo.datebegin(), deviceInfo.dateend(), deviceInfo.weekvalid());
    }

    /**
     * Stores the raw values, then derives the masked weekday bits, the adjusted begin and end
     * instants and the forever flag, in that order.
     */
    public DeviceVaildAccessInfo(String uuid, int mainSubType, String accesspermission, String timebegin, String timeend, String datebegin, String dateend, int weekvalid) {
        this.uuid = uuid;
        this.mainSubType = mainSubType;
        this.accesspermission = accesspermission;
        this.timebegin = timebegin;
        this.timeend = timeend;
        this.datebegin = datebegin;
        this.dateend = dateend;
        this.weekvalid = weekvalid;

        // Assigned before the begin and end adjustment below, which reads this field.
        this.formatWeekvalid = formatWeekvalid(weekvalid);
        this.isWeekAllValid = isWeekAllValid(weekvalid);

        // Empty or unparseable values fall back to the default constants, so both Dates are
        // non-null here.
        Date dateWithTimeStart = getNotNullDateTime(datebegin, timebegin, true);
        Date dateWithTimeEnd = getNotNullDateTime(dateend, timeend, false);
        // Moves the begin forward to the first enabled weekday. For example, a begin on Monday
        // 2014-01-20 with only Friday (0x20) enabled gives a diff of 4 and a begin of 2014-01-24
        // at the same clock time. A negative result, from an empty mask, leaves the begin null.
        long beginMillis = getBeginValidDateMillis(formatWeekvalid, dateWithTimeStart);
        if (beginMillis < 0) {
            this.dateWithTimeVaildBegin = null;
        } else {
            this.dateWithTimeVaildBegin = new Date();
            this.dateWithTimeVaildBegin.setTime(beginMillis);
        }
        // Moves the end backward to the latest enabled weekday. For example, an end on Sunday
        // 2014-01-26 with only Friday enabled steps Sunday, Saturday, Friday for a diff of 2,
        // giving 2014-01-24.
        long endMillis = getEndValidDateMillis(formatWeekvalid, dateWithTimeEnd);
        if (endMillis < 0) {
            this.dateWithTimeVaildEnd = null;
        } else {
            this.dateWithTimeVaildEnd = new Date();
            this.dateWithTimeVaildEnd.setTime(endMillis);
        }

        // Runs last because it reads both Date fields set above.
        this.isForeverVaild = checkForeverVaild();
    }

    /**
     * 有相同的 只判断设备信息
     *
     * @param deviceInfo
     * @return
     */
    public boolean hasSameInfo(IDeviceInfo deviceInfo) {
        // Matches on uuid, the four date and time strings and the masked weekday bits. mainSubType
        // and accesspermission are not compared, a null argument gives false, and TextUtils.equals
        // counts two null strings as equal.
        return deviceInfo != null &&
                TextUtils.equals(deviceInfo.uuid(), this.uuid) &&
                TextUtils.equals(deviceInfo.timebegin(), this.timebegin) &&
                TextUtils.equals(deviceInfo.timeend(), this.timeend) &&
                TextUtils.equals(deviceInfo.datebegin(), this.datebegin) &&
                TextUtils.equals(deviceInfo.dateend(), this.dateend) &&
                formatWeekvalid(deviceInfo.weekvalid()) == this.formatWeekvalid;
    }

    /**
     * 检查是不是永远有效：开始或结束日期时间为空，或开始晚于结束
     *
     * @return true 永远有效
     */
    public boolean checkForeverVaild() {
        // In the Friday-only example both instants land on 2014-01-24 and compare as 0, so the
        // flag stays false; an adjusted begin one second after the end would set it.
        return this.dateWithTimeVaildBegin == null
                || this.dateWithTimeVaildEnd == null
                || compareDateAndTime(dateWithTimeVaildBegin, dateWithTimeVaildEnd) > 0;
    }

    /**
     * 返回设置的有效值
     *
     * @param date
     * @return
     */
    public @VaildState
    int isVaildStateAndSet(Date date) {
        // A null date is replaced by the current time, so isVaildState always receives a non-null
        // date.
        vaildState = isVaildState(date == null ? new Date() : date);
        return vaildState;
    }

    /**
     * 是否有效
     *
     * @param date
     * @return
     */
    private @VaildState
    int isVaildState(Date date) {

        // Starts as the outdate result and changes only on the not-yet paths. The checks run in a
        // fixed order (mask or forever flag, end passed, begin not reached, weekday, time of day),
        // and the first match decides the result.
        int staticIsVaildNotYet = VAILDSTATE_VAILD_OUTDATE;

        if (date != null) {
            // Date getters give the year minus 1900 and a zero-based month, so the logged numbers
            // read that way.
            Log.e("compareDateAndTime", uuid + "\n now=" + date.getYear() + "-" + date.getMonth() + "-" + date.getDate() + " " + date.getHours() + ":" + date.getMinutes() + ":" + date.getSeconds());
        }
        if (dateWithTimeVaildEnd != null) {
            Log.e("compareDateAndTime", uuid + "\n dateWithTimeVaildEnd=" + dateWithTimeVaildEnd.getYear() + "-" + dateWithTimeVaildEnd.getMonth() + "-" + dateWithTimeVaildEnd.getDate() + " " + dateWithTimeVaildEnd.getHours() + ":" + dateWithTimeVaildEnd.getMinutes() + ":" + dateWithTimeVaildEnd.getSeconds());
        }
        //未授权或者永远都有效
        if (this.formatWeekvalid == 0
                || this.isForeverVaild
                ) {
            Log.e("isVaildState", uuid + "1. isForeverVaild = " + isForeverVaild);
            // With no weekday bits, or an adjusted begin after the end, the outdate value is
            // returned before any comparison with date.
            return staticIsVaildNotYet;
        }

        //已经过了有效时间
        if (this.dateWithTimeVaildEnd != null && compareDateAndTime(date, dateWithTimeVaildEnd) > 0) {
            Log.e("isVaildState", uuid + "2");
            return staticIsVaildNotYet;
        }

        //还未到有效时间
        if (this.dateWithTimeVaildBegin != null && compareDateAndTime(date, dateWithTimeVaildBegin) < 0) {
            Log.e("isVaildState", uuid + "3");
            staticIsVaildNotYet = VAILDSTATE_VAILD_NOT_YET;
            return staticIsVaildNotYet;
        }

        //不是有效的星期
        if (!this.isWeekAllValid && !isWeekValid(this.formatWeekvalid, date.getDay())) {
            Log.e("isVaildState", uuid + "4");
            // date.getDay() gives 0 for Sunday, matching bit 0 of the mask; this check is skipped
            // when every day is enabled.
            staticIsVaildNotYet = VAILDSTATE_VAILD_NOT_YET;
            return staticIsVaildNotYet;
        }

        //不在当天的有效时间段内
        if ((this.dateWithTimeVaildEnd != null && compareOnlyTime(date, dateWithTimeVaildEnd) > 0)
                || (this.dateWithTimeVaildBegin != null && compareOnlyTime(date, dateWithTimeVaildBegin) < 0)) {
            // Compares only hours, minutes and seconds against the adjusted instants, so the daily
            // window is timebegin to timeend. For example, with 08:00:00 to 22:00:00, a moment at
            // 23:00:00 on an enabled day returns not-yet.
            Log.e("isVaildState", uuid + "5");
            staticIsVaildNotYet = VAILDSTATE_VAILD_NOT_YET;
            return staticIsVaildNotYet;
        }

        // Reached only inside the date range, on an enabled weekday and inside the daily window.
        Log.e("isVaildState", uuid + "6");
        return VAILDSTATE_VAILD;
    }

    /**
     * Joins a date and a time with one space and fills a missing half with the begin or end
     * default. For example, ("", "08:00:00", true) gives "1970-01-01 08:00:00", and ("2014-01-20",
     * null, false) gives "2014-01-20 23:59:59". Both halves empty returns null.
     */
    public static String getDateTimeStr(String date, String time, boolean begin) {
        if (TextUtils.isEmpty(date)) {
            if (TextUtils.isEmpty(time)) {
                return null;
            }
            return begin ? DATEBEGIN_DEF_PRE + time : DATEEND_DEF_PRE + time;
        } else if (TextUtils.isEmpty(time)) {
            return begin ? date + TIME_DEF_START_SUFF : date + TIME_DEF_END_SUFF;
        } else {
            return date + " " + time;
        }
    }

    /**
     * Any parse exception is swallowed, so a malformed string gives null, just like a null string.
     */
    public static Date getDateTime(String date, String time, boolean begin) {
        String dateTimeStr = getDateTimeStr(date, time, begin);
        if (!TextUtils.isEmpty(dateTimeStr)) {
            try {
                return SIMPLE_DATE_FORMAT_DEF.parse(dateTimeStr);
            } catch (Exception ignore) {
            }
        }

        return null;
    }

    /**
     * Never returns null: a missing value is replaced by the shared default constant that matches
     * begin.
     */
    public static Date getNotNullDateTime(String date, String time, boolean begin) {
        Date dateTime = getDateTime(date, time, begin);
        if (dateTime == null) {
            dateTime = begin ? DEF_DATE_TIME_START : DEF_DATE_TIME_END;
        }
        return dateTime;
    }

    /**
     * 比较两日期的日期和时间
     *
     * @param date
     * @param dateBase
     * @return 1 date较晚，-1 date较早，0 相同
     */
    public static int compareDateAndTime(Date date, Date dateBase) {
        // Compares field by field from year down to second and returns at the first difference, so
        // milliseconds are ignored and both arguments must be non-null. For example, 2014-01-20
        // 08:00:00 against 2014-01-20 07:59:59 first differs in hours and gives 1.
        if (date.getYear() != dateBase.getYear()) {
            return date.getYear() <= dateBase.getYear() ? -1 : 1;
        }
        if (date.getMonth() != dateBase.getMonth()) {
            return date.getMonth() <= dateBase.getMonth() ? -1 : 1;
        }
        if (date.getDate() != dateBase.getDate()) {
            return date.getDate() <= dateBase.getDate() ? -1 : 1;
        }
        if (date.getHours() != dateBase.getHours()) {
            return date.getHours() <= dateBase.getHours() ? -1 : 1;
        }
        if (date.getMinutes() != dateBase.getMinutes()) {
            return date.getMinutes() <= dateBase.getMinutes() ? -1 : 1;
        }
        if (date.getSeconds() != dateBase.getSeconds()) {
            return date.getSeconds() <= dateBase.getSeconds() ? -1 : 1;
        }

        return 0;
    }

    /**
     * 只比较两日期的日期部分
     *
     * @param date
     * @param dateBase
     * @return 1 date较晚，-1 date较早，0 相同
     */
    public static int compareOnlyDate(Date date, Date dateBase) {
        // Stops at the day of month, so two instants on the same calendar day compare as 0
        // whatever their clock times.
        if (date.getYear() != dateBase.getYear()) {
            return date.getYear() <= dateBase.getYear() ? -1 : 1;
        }
        if (date.getMonth() != dateBase.getMonth()) {
            return date.getMonth() <= dateBase.getMonth() ? -1 : 1;
        }
        if (date.getDate() != dateBase.getDate()) {
            return date.getDate() <= dateBase.getDate() ? -1 : 1;
        }

        return 0;
    }

    /**
     * 只比较两日期的时间部分
     *
     * @param date
     * @param dateBase
     * @return 1 date较晚，-1 date较早，0 相同
     */
    public static int compareOnlyTime(Date date, Date dateBase) {
        // Ignores the date entirely; for example, 23:00:00 on any day against 22:00:00 on any
        // other day gives 1.
        if (date.getHours() != dateBase.getHours()) {
            return date.getHours() <= dateBase.getHours() ? -1 : 1;
        }
        if (date.getMinutes() != dateBase.getMinutes()) {
            return date.getMinutes() <= dateBase.getMinutes() ? -1 : 1;
        }
        if (date.getSeconds() != dateBase.getSeconds()) {
            return date.getSeconds() <= dateBase.getSeconds() ? -1 : 1;
        }

        return 0;
    }

    /**
     * 是否是有效的星期
     *
     * @param weekValid
     * @param day       0~6
     * @return
     */
    public static boolean isWeekValid(int weekValid, int day) {
        boolean vaild;
        // Tests the bit for the given day, Sunday as bit 0. For example, 0x22 enables only Monday
        // (bit 1) and Friday (bit 5). A day outside 0 to 6 gives false.
        switch (day) {
            case 0:
                vaild = ((weekValid & 1) == 1);
                break;
            case 1:
                vaild = ((weekValid & (1 << 1)) == (1 << 1));
                break;
            case 2:
                vaild = ((weekValid & (1 << 2)) == (1 << 2));
                break;
            case 3:
                vaild = ((weekValid & (1 << 3)) == (1 << 3));
                break;
            case 4:
                vaild = ((weekValid & (1 << 4)) == (1 << 4));
                break;
            case 5:
                vaild = ((weekValid & (1 << 5)) == (1 << 5));
                break;
            case 6:
                vaild = ((weekValid & (1 << 6)) == (1 << 6));
                break;
            default:
                vaild = false;
        }
        return vaild;
    }

    public static long getBeginValidDateMillis(int formatWeekvalid, Date dateWithTimeVaildBegin) {
        // An empty mask yields -1, which the constructor turns into a null begin.
        if (formatWeekvalid == 0) {
            return -1;
        }
        int beginDiff = getBigenValidDateDayWeekDiff(formatWeekvalid, dateWithTimeVaildBegin.getDay());
        Log.e(TAG, "getBeginValidDateMillis diff = " + beginDiff);
        if (beginDiff < 0) {
            return -1;
        }
        // Adds whole days in milliseconds, keeping the clock time of the original begin.
        return dateWithTimeVaildBegin.getTime() + beginDiff * ONE_DAY_MILLIS;
    }

    public static long getEndValidDateMillis(int formatWeekvalid, Date dateWithTimeVaildEnd) {
        if (formatWeekvalid == 0) {
            return -1;
        }
        int endDiff = getEndValidDateDayWeekDiff(formatWeekvalid, dateWithTimeVaildEnd.getDay());
        Log.e(TAG, "getEndValidDateMillis diff = " + endDiff);
        if (endDiff < 0) {
            return -1;
        }
        // Subtracts whole days, keeping the clock time of the original end.
        return dateWithTimeVaildEnd.getTime() - endDiff * ONE_DAY_MILLIS;
    }

    /**
     * @param formatWeekvalid
     * @param dayWeek         当前星期
     * @return 向前到最近有效星期的天数，负数表示没有有效星期
     */
    public static int getEndValidDateDayWeekDiff(int formatWeekvalid, int dayWeek) {
        // Checks the given day first, then steps back up to six times. Starting from a day in 0 to
        // 6, all seven days are covered, so -1 comes only from an empty mask.
        for (int i = 0; i < 7; i++) {
            if (isWeekValid(formatWeekvalid, dayWeek)) {
                return i;
            }
            dayWeek = getBeforeDayOfWeek(dayWeek);
        }

        return -1;
    }

    /**
     * @param formatWeekvalid
     * @param dayWeek         当前星期
     * @return 向后到最近有效星期的天数，负数表示没有有效星期
     */
    public static int getBigenValidDateDayWeekDiff(int formatWeekvalid, int dayWeek) {
        // Checks the given day first, then steps forward up to six times; as in the backward
        // search, -1 comes only from an empty mask when starting from a day in 0 to 6.
        for (int i = 0; i < 7; i++) {
            if (isWeekValid(formatWeekvalid, dayWeek)) {
                return i;
            }
            dayWeek = getAfterDayOfWeek(dayWeek);
        }

        return -1;
    }

    public static int getBeforeDayOfWeek(int dayWeek) {
        // Wraps Sunday (0) to Saturday (6); any value outside 0 to 6 also gives 6.
        return dayWeek > 0 && dayWeek < 7 ? dayWeek - 1 : 6;
    }

    public static int getAfterDayOfWeek(int dayWeek) {
        // Wraps Saturday (6) to Sunday (0); any value outside 0 to 6 also gives 0.
        return dayWeek > -1 && dayWeek < 6 ? dayWeek + 1 : 0;
    }

    /**
     * 判断是否无需校验授权规则
     * 1、mainSubType为1主设备无需验证
     * 2、授权字段都为空，无需验证
     * 3、(timebegin timeend datebegin dateend weekvalid) 都没有限制，无需验证
     * 4、其他情况必须验证
     *
     * @return
     */
    public static boolean unNeedCheckRule(IDeviceVaildAccessInfo item, Date now) {
        // && binds tighter than ||, so the last five checks form one alternative that needs all
        // five to hold. A null item short-circuits to true before any accessor is called.
        return item == null
                || TextUtils.isEmpty(item.uuid())
                || unNeedCheckMainSubType(item.mainSubType())
                || isNullCheck(item)
                || isTimebeginEmpty(item.timebegin())
                && isTimeendEmpty(item.timeend())
                && isDatebeginEmpty(item.datebegin(), now)
                && isDateendEmpty(item.dateend())
                && isWeekAllValid(item.weekvalid());
    }

    private static boolean isNullCheck(IDeviceVaildAccessInfo item) {
        // Needs all four strings to be null, not merely empty, and the raw weekday value to be
        // exactly 0.
        return item.timebegin() == null
                && item.timeend() == null
                && item.datebegin() == null
                && item.dateend() == null
                && item.weekvalid() == 0;
    }

    public static boolean unNeedCheckMainSubType(int mainSubType) {
        return mainSubType == IDeviceInfo.TYPE_MAIN;
    }

    public static boolean isTimebeginEmpty(String timebegin) {
        // A start time equal to the full-day default counts as no restriction.
        return TextUtils.isEmpty(timebegin) || TIMEBEGIN_DEF.equals(timebegin);
    }

    public static boolean isTimeendEmpty(String timeend) {
        // An end time equal to the full-day default counts as no restriction.
        return TextUtils.isEmpty(timeend) || TIMEEND_DEF.equals(timeend);
    }

    public static boolean isDatebeginEmpty(String datebegin, Date now) {
        if (TextUtils.isEmpty(datebegin)) {
            return true;
        }


        if (now == null) {
            now = new Date();
        }

        try {
            // Only the date part is compared. A begin date after today's date counts as a
            // restriction; today, an earlier date or an unparseable string counts as empty. For
            // example, a now of 2014-01-20 with datebegin 2014-01-25 gives -1 and returns false.
            Date dateDef = SIMPLE_DATE_FORMAT_DEF.parse(datebegin + TIME_DEF_START_SUFF);
            if (compareOnlyDate(now, dateDef) <= -1) {
                return false;
            }
        } catch (Exception ignore) {

        }

        return true;

    }

    public static boolean isDateendEmpty(String dateend) {
        // Only the far-future default end date counts as unrestricted.
        return TextUtils.isEmpty(dateend) || DATEEND_DEF.equals(dateend);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DeviceVaildAccessInfo{");
        sb.append("uuid='").append(uuid).append('\'');
        sb.append(", mainSubType=").append(mainSubType);
        sb.append(", accesspermission='").append(accesspermission).append('\'');
        sb.append(", timebegin='").append(timebegin).append('\'');
        sb.append(", timeend='").append(timeend).append('\'');
        sb.append(", datebegin='").append(datebegin).append('\'');
        sb.append(", dateend='").append(dateend).append('\'');
        sb.append(", weekvalid=").append(weekvalid);
        sb.append(", formatWeekvalid=").append(formatWeekvalid);
        sb.append(", isWeekAllValid=").append(isWeekAllValid);
        // Null instants print as the word null; others use the shared formatter's pattern.
        sb.append(", dateWithTimeVaildBegin=")
                .append(dateWithTimeVaildBegin == null ? "null" : SIMPLE_DATE_FORMAT_DEF.format(dateWithTimeVaildBegin));
        sb.append(", dateWithTimeVaildEnd=").append(dateWithTimeVaildEnd == null ? "null" : SIMPLE_DATE_FORMAT_DEF.format(dateWithTimeVaildEnd));
        sb.append(", isForeverVaild=").append(isForeverVaild);
        sb.append('}');
        return sb.toString();
    }

    /**
     * These accessors return the raw constructor values, not the masked or adjusted ones.
     */
    @Override
    public String uuid() {
        return uuid;
    }

    @Override
    public int mainSubType() {
        return mainSubType;
    }

    @Override
    public String accesspermission() {
        return accesspermission;
    }

    @Override
    public String timebegin() {
        return timebegin;
    }

    @Override
    public String timeend() {
        return timeend;
    }

    @Override
    public String datebegin() {
        return datebegin;
    }

    @Override
    public String dateend() {
        return dateend;
    }

    @Override
    public int weekvalid() {
        return weekvalid;
    }
}
