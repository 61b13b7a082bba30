/*
 * Parses a control code from the open/close set into its spinner index; one shared stateless
 * instance serves every caller.
 */
package com.brirebex.smarthome.device.control;

import android.text.TextUtils;

import rx.functions.Func1;

final class CodeToIntFunc implements Func1<String, Integer> {
    private static final CodeToIntFunc INSTANCE = new CodeToIntFunc();

    private CodeToIntFunc() {
    }

    public static Func1<String, Integer> getInstance() {
        return INSTANCE;
    }

    /**
     * @param code 控制类型(0无 1打开 2关闭)
     */
    @Override
    public Integer call(String code) {
        // Only "1" and "2" map to 1 and 2. Null, empty, "3" or any other text give 0, so a pause
        // code reads as no action here.
        int item = 0;
        if (TextUtils.isEmpty(code)) {
            item = 0;
        } else if ("1".equals(code)) {
            item = 1;
        } else if ("2".equals(code)) {
            item = 2;
        }
        return item;
    }
}
