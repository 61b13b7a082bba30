/*
 * Parses a control code from the open/close/pause set into its spinner index; one shared stateless
 * instance serves every caller.
 */
package com.brirebex.smarthome.device.control;

import android.text.TextUtils;

import rx.functions.Func1;

final class CodeToIntExtFunc implements Func1<String, Integer> {
    private static final CodeToIntExtFunc INSTANCE = new CodeToIntExtFunc();

    private CodeToIntExtFunc() {
    }

    public static Func1<String, Integer> getInstance() {
        return INSTANCE;
    }

    /**
     * @param code 控制类型(0无 1打开 2关闭 3暂停)
     */
    @Override
    public Integer call(String code) {
        // Only the exact strings "1", "2" and "3" map to 1 to 3. Null, empty, "0", " 1" or "4" all
        // stay at 0, the no-action index.
        int item = 0;
        if (TextUtils.isEmpty(code)) {
            item = 0;
        } else if ("1".equals(code)) {
            item = 1;
        } else if ("2".equals(code)) {
            item = 2;
        } else if ("3".equals(code)) {
            item = 3;
        }
        return item;
    }
}
