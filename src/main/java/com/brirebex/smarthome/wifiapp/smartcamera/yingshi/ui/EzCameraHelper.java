/*
 * Static helpers for EZOpenSDK camera screens, holding no state of their own. They check that the
 * access token is still valid and belongs to the current login, pick cameras out of an
 * EZDeviceInfo, and format record times as hour:minute and day labels. They also load event images
 * through Glide. loadImage picks one of three paths from the URL's isEncrypted query flag and from
 * whether YsLocalStore holds a verify code for the device. With a code, the encrypted bytes are
 * read whole, passed through EZOpenSDK.decryptData and decoded into a pooled bitmap.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action0;

/**
 * Des:ezviz 摄像机工具类
 */
public class EzCameraHelper {


    /**
     * 获取当前登录所属的ezvizToken
     *
     * @return 此返回null, 表示需要重新登录获取token
     */
    public static String getAccessToken() {
        // The token counts only while its expiry, read as seconds and scaled by 1000, lies after
        // the current millisecond clock. For example, expire 100 gives 100000 ms, long past, so
        // accessToken stays null.
        EZAccessToken ezAccessToken = EZOpenSDK.getInstance().getEZAccessToken();
        String accessToken = null;
        if (ezAccessToken != null && ezAccessToken.getExpire() * 1000L > System.currentTimeMillis()) {
            accessToken = ezAccessToken.getAccessToken();
        }
        // Even a live token is dropped when the login name stored in YsLocalStore differs from the
        // app's login. TextUtils.equals treats two nulls as equal, so having both unset keeps the
        // token.
        final String loginName = AppApplication.getInstance().getLoginName();
        final String ysLoginName = YsLocalStore.getInstance().getLoginName();
        if (!TextUtils.equals(ysLoginName, loginName)) {
            accessToken = null;
        }
        return accessToken;
    }


    /**
     * Returns the camera only when the device reports exactly one and its list holds exactly one
     * entry. Zero, several or mismatched counts give null. ezDeviceInfo must be non-null, because
     * getCameraNum runs before any check.
     */
    public static EZCameraInfo getSingleCameraInfo(EZDeviceInfo ezDeviceInfo) {
        EZCameraInfo cameraInfo = null;
        int cameraNum = ezDeviceInfo.getCameraNum();
        List<EZCameraInfo> cameraInfoList = ezDeviceInfo.getCameraInfoList();
        // This branch only logs; control still falls through to the next check, which then leaves
        // cameraInfo null.
        if (cameraNum <= 0 || CollectionUtils.isEmpty(cameraInfoList)) {
            timber.log.Timber.i("cameralist is null or cameralist size is 0");
        }
        if (cameraNum == 1 && cameraInfoList != null && cameraInfoList.size() == 1) {

            timber.log.Timber.i("cameralist have one camera");
            cameraInfo = getCameraInfoAt(ezDeviceInfo, 0);

        }

        return cameraInfo;
    }

    public static EZCameraInfo getCameraInfoAt(EZDeviceInfo ezDeviceInfo, int cameraIndex) {
        if (ezDeviceInfo == null) {
            return null;
        }
        EZCameraInfo cameraInfo = null;
        List<EZCameraInfo> cameraInfoList = ezDeviceInfo.getCameraInfoList();
        // Only the upper bound is checked, so cameraIndex must not be negative. Index 2 on a
        // two-entry list gives null.
        if (ezDeviceInfo.getCameraNum() > 0 && cameraInfoList != null && cameraInfoList.size() > cameraIndex) {
            cameraInfo = cameraInfoList.get(cameraIndex);
        }
        return cameraInfo;
    }

    /**
     * 日期去掉时分秒
     */
    public static long getStartOfDay(Calendar day) {
        // Works on a new Calendar, so the caller's calendar is not modified.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day.getTimeInMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * eg:10:50
     */
    public static String formatHourMinute(Calendar calendarBegin) {
        int hour = calendarBegin.get(Calendar.HOUR_OF_DAY);
        int minute = calendarBegin.get(Calendar.MINUTE);
        // Single digits get a leading zero: 9 h 5 min gives 09:05, and 14 h 30 min gives 14:30.
        return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
    }

    /**
     * 获取日期的文字描述
     */
    public static String formatDayLabel(long tls) {
        // The full calendar date is compared with today in the same zone. A match gives 今天, the
        // day before today gives 昨天, and anything else gives the yyyy-MM-dd form.
        org.threeten.bp.ZonedDateTime localDate = DateUtils.fromMillis(tls);

        org.threeten.bp.LocalDate today = org.threeten.bp.LocalDate.now(localDate.getZone());
        if (today.equals(localDate.toLocalDate())) {
            return "今天";
        } else {
            if (today.minusDays(1).equals(localDate.toLocalDate())) {
                return "昨天";
            } else {
                // Formats the zoned value, so the zone returned by DateUtils.fromMillis decides
                // which calendar date is printed.
                return org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd").format(localDate);
            }
        }
    }


    /**
     * True only when the isEncrypted query parameter parses to exactly 1. A missing parameter, 0,
     * a non-number or any exception during parsing gives false, so such URLs take the plain Glide
     * path.
     */
    private static boolean isEncrypted(String url) {

        boolean isEncrypted = true;

        try {
            Uri uri = Uri.parse(url);
            int i = Integer.parseInt(uri.getQueryParameter("isEncrypted"));
            if (1 != i) {
                isEncrypted = false;
            }
        } catch (Exception e) {
            isEncrypted = false;
        }
        return isEncrypted;
    }


    public static void loadImage(final Context context, final ImageView imgView,
                                 final String url, final String deviceid, Drawable defaultPic, final Action0 onFailed) {

        // The verify code is looked up per device id before branching, though only the encrypted
        // path with a code uses it.
        final String sVerifyCode = YsLocalStore.getInstance().getValue(deviceid);

        // Plain images go straight to Glide's own decoding, with the given placeholder and the
        // failure picture on error.
        if (!isEncrypted(url)) {
            Glide.with(context).load(url)
                    .placeholder(defaultPic)
                    .error(R.drawable.event_list_fail_pic)
                    .into(imgView);
        } else {
            // Without a verify code the encrypted picture cannot be decrypted. The lock image is
            // set at once, no request is made, and onFailed runs synchronously on the caller's
            // thread.
            if (TextUtils.isEmpty(sVerifyCode)) {
                imgView.setImageResource(R.drawable.alarm_encrypt_image_mid);
                if (onFailed != null) {
                    onFailed.call();
                }
            } else {
                // asBitmap with a custom InputStream decoder lets the raw bytes be decrypted
                // before BitmapFactory sees them. RESULT stores the decoded bitmap, so later loads
                // from the disk cache skip decryption.
                Glide.with(context).load(url).asBitmap()
                        .placeholder(defaultPic)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .error(R.drawable.event_list_fail_pic)
                        .imageDecoder(new ResourceDecoder<InputStream, Bitmap>() {

                            @Override
                            public Resource<Bitmap> decode(InputStream source, int width, int height) throws IOException {
                                Bitmap decodedBitmap = null;

                                BufferedSource bufferedSource = Okio.buffer(Okio.source(source));

                                // Copies the whole stream into memory in 4096-byte chunks, because
                                // decryptData takes a complete byte array.
                                byte[] buffer = new byte[4096];
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                BufferedSink bufferedSink = Okio.buffer(Okio.sink(baos));
                                int bytesRead;
                                while ((bytesRead = bufferedSource.read(buffer)) != -1) {
                                    bufferedSink.write(buffer, 0, bytesRead);
                                }

                                // push the buffered tail into baos before reading it
                                bufferedSink.flush();
                                byte[] bytes = baos.toByteArray();
                                bufferedSink.close();
                                bufferedSource.close();
                                if (bytes != null && bytes.length > 0) {

                                    if (!isEncrypted(url)) {
                                        decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    } else {

                                        // Uses the verify code read before the request started. A
                                        // null or empty result is treated as a wrong code.
                                        bytes = EZOpenSDK.getInstance()
                                                .decryptData(bytes, sVerifyCode);

                                        if (bytes != null && bytes.length > 0) {

                                            decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        } else {

                                            LogUtil.d("EZUTils", "verifyCodeError！");
                                            if (onFailed != null) {
                                                onFailed.call();
                                            }
                                        }
                                    }

                                } else {
                                    // An empty stream leaves decodedBitmap null without calling
                                    // onFailed, so only the error drawable shows.
                                    LogUtil.d("EZUTils", "图片加载错误！");
                                }
                                if (null != decodedBitmap) {
                                    // Wrapping the bitmap with the store's BitmapPool lets Glide
                                    // hand it back to that pool when the resource is released.
                                    return new BitmapResource(decodedBitmap, YsLocalStore.getInstance().getBitmapPool());
                                } else {
                                    // Returning null from the decoder makes Glide treat the load
                                    // as failed and show the error drawable.
                                    return null;
                                }
                            }

                            @Override
                            public String getId() {
                                // The URL alone identifies this decoder's output in Glide's cache,
                                // so a different verify code for the same URL does not change the
                                // key.
                                return url;
                            }
                        })
                        .into(imgView);
            }
        }


    }
}
