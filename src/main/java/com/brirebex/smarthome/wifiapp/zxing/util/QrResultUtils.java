/*
 * Cleans up scanned text before it is parsed. A null result stays null, and one leading U+FEFF
 * mark is removed first, because trim() only strips characters up to U+0020.
 */
package com.brirebex.smarthome.wifiapp.zxing.util;

/**
 * 扫码结果整理
 */
public class QrResultUtils {

    /**
     * 去掉扫码文本首尾的空白、换行和字节顺序标记，中间的内容（如摄像头二维码的分隔符）保持不变
     */
    public static String normalize(String result) {
        if (result == null) {
            return null;
        }
        String text = result;
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        return text.trim();
    }
}
