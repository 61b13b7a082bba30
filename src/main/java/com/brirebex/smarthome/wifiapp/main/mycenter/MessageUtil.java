/*
 * Groups a user's stored messages by day and supplies date-formatting and device-icon helpers.
 * loadMessages queries MessageDb on an IO thread, then on the main thread sorts the messages
 * newest first. It inserts a date entry before the first message of each calendar day, keyed by
 * the dateFormat pattern, and posts the flattened list as a GetMessageEvent. format2 produces the
 * day key, and getIconRes maps a message's deviceType to a drawable.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.database.message.MessageDb;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.GetMessageEvent;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.wifiapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageUtil {
    /**
     * 常量：一天
     */

    public static long dayMillis = 86400000l;
    /**
     * This pattern is the day key loadMessages groups by. These patterns are public, non-final
     * statics, so reassigning one changes every later caller, including the grouping.
     */
    public static String dateFormat = "yy/MM/dd";
    public static String timeFormat = "HH:mm";
    public static String dateTimeFormat = "yy-MM-dd HH:mm:ss";
    public static String compactDateTimeFormat = "yyyyMMddHHmmss";
    /**
     * 月/日辨认
     */
    public static String monthPattern = "MM";
    public static String dayPattern = "dd";
    /**
     * 24小时制，时分秒辨认
     */
    public static String timeWithSecondsPattern = "HH:mm:ss";

    /**
     * 星期辨认
     */
    public static String weekdayPattern = "EEEE";

    /**
     * 不带分隔标志的紧缩日期格式
     */
    public static String compactDatePattern = "yyyyMMdd";

    /**
     * 用设定的格式和默认区域格式化日期
     *
     * @param dateFormat
     *            日期格式，例如 "yyyyMMdd"
     * @param date
     *            日期
     * @return 格式化后的日期字符串
     */
    public static String format2(String dateFormat, long date) {
        // The dateFormat parameter shadows the static field, so callers pass the pattern
        // explicitly. A new formatter is made on each call and uses the default time zone. For
        // example, format2("yy/MM/dd", 0) gives 70/01/01 only in zones at or ahead of UTC, and
        // 69/12/31 in zones behind it.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(new Date((date)));
    }

    /**
     * 把符合日期格式的字符串转换为毫秒时间，解析失败返回 -1
     */
    public static long parse(String dateFormat, String dateStr) {
        SimpleDateFormat dd = new SimpleDateFormat(dateFormat);
        try {
            // A ParseException becomes -1 below. The formatter is lenient by default, so an
            // out-of-range field such as month 13 rolls over into the next year instead of
            // failing.
            return dd.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return -1;
    }

    public static void loadMessages(final MessageDb messageDb, final User user) {

        // These lists sit outside the subscriber, so every onNext reuses them. Each emission
        // clears them first, so a repeated emission replaces the previous grouping instead of
        // adding to it.
        final List<MessageModel> messages = new ArrayList<>();
        final List<MessageModel> result = new ArrayList<>();
        final List<String> dates = new ArrayList<>();

        // The query runs on the IO scheduler and results arrive on the Android main thread. user
        // must be non-null, because its login name keys the query.
        messageDb.queryMessages(user.getLoginname())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageModel>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MessageModel> messageModels) {


                        result.clear();
                        dates.clear();
                        messages.clear();

                        messages.addAll(messageModels);

//             messages 按时间降序排序
                        Collections.sort(messages, new Comparator() {
                            @Override
                            public int compare(Object o, Object t1) {
                                return compareModels((MessageModel) o, (MessageModel) t1);
                            }

                            public int compareModels(MessageModel obj1, MessageModel obj2) {
                                // Swapping the arguments gives descending time. For times 200 and
                                // 100, Long.compare(100, 200) is -1, so the message at 200 sorts
                                // first.
                                return Long.compare(obj2.time, obj1.time);
                            }
                        });

//          给Message加入日期Model
                        for (int j = 0; j < messages.size(); j++) {
                            // Example: sorted messages A and B on one day and C on an earlier day
                            // give [date(A), A, B, date(C), C]. Each date entry takes the time of
                            // the newest message of its day.
                            String monthDay = format2(dateFormat, messages.get(j).time);
                            if (j == 0) {
                                result.add(new MessageModel(1, messages.get(j).time));
                                result.add(messages.get(j));
                                dates.add(monthDay);
                            } else {
                                boolean isHadSameDate = false;

                                // Scans every recorded day. Because the list is sorted, a matching
                                // day can only be the last one added, but the loop does not stop
                                // early.
                                for (int k = 0; k < dates.size(); k++) {
                                    //                                    判断日期是否相同
                                    if (monthDay.equals(dates.get(k))) {
                                        isHadSameDate = true;
                                    }
                                }
                                if (isHadSameDate) {
//                                   日期相同直接添加到result中
                                    result.add(messages.get(j));
                                } else {
//                                  先将日期加到result中，再添加Message
                                    result.add(new MessageModel(1, messages.get(j).time));
                                    result.add(messages.get(j));
                                    dates.add(monthDay);
                                }
                            }

                        }

                        if (result != null) {
                            // The event carries the result list object itself, which the next
                            // onNext clears and refills.
                            RxBusHelper.post2(new GetMessageEvent(result));
                        }

                    }




                });
    }

    public static int getIconRes(MessageModel model){

        // A null model returns -1 instead of a drawable id.
        if (model == null) {
            return -1;
        }
        // This default covers any deviceType the switch does not list, so an unlisted code still
        // gets an icon.
        int iconRes = R.drawable.message_unknown;
        switch (model.deviceType) {

            case 7:
                iconRes = R.drawable.scene_device_door_magnetic;
                break;
            case 6:
                iconRes = R.drawable.scene_device_push_btn;
                break;
            case 5:
                iconRes = R.drawable.scene_device_zg_infrared;
                break;
            case 10:
                iconRes = R.drawable.scene_device_camera_c2;
                break;
            case 11:
                iconRes = R.drawable.scene_device_camera_c6;
                break;
            case 9:
                iconRes = R.drawable.scene_device_door_lock;
                break;
            case 2:
                iconRes = R.drawable.message_cateye;  //猫眼
                break;
            case 4:
                iconRes = R.drawable.message_sensor_temp_humi;
                break;

        }
        return iconRes;
    }
}
