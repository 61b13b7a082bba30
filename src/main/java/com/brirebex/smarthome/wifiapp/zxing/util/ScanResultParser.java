package com.brirebex.smarthome.wifiapp.zxing.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 从扫码或输入的文本中提取设备编号
 */
public class ScanResultParser {

    /**
     * 文本为网址时取其最后一个查询参数的值，没有参数时取最后一段路径；其他文本去掉首尾空白后原样返回
     */
    public static String extractCode(String text) {
        String code = QrResultUtils.normalize(text);
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        if (code.startsWith("http://") || code.startsWith("https://")) {
            Uri uri = Uri.parse(code);
            String value = null;
            // The loop keeps the value of the last query name, so a query id=7&sn=AB12 gives AB12.
            // An empty value falls back to the last path segment, so /dev/AB12 gives AB12. If both
            // are empty, the whole URL is returned.
            for (String name : uri.getQueryParameterNames()) {
                value = uri.getQueryParameter(name);
            }
            if (TextUtils.isEmpty(value)) {
                value = uri.getLastPathSegment();
            }
            if (!TextUtils.isEmpty(value)) {
                code = value.trim();
            }
        }
        return code;
    }
}
