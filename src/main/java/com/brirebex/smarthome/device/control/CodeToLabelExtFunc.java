/*
 * Turns a code from the open/close/pause set into its display label; one shared stateless instance
 * serves every caller.
 */
package com.brirebex.smarthome.device.control;

import rx.functions.Func1;

final class CodeToLabelExtFunc implements Func1<String, String> {
    private static final CodeToLabelExtFunc INSTANCE = new CodeToLabelExtFunc();

    private CodeToLabelExtFunc() {
    }

    public static Func1<String, String> getInstance() {
        return INSTANCE;
    }

    /**
     * @param code 控制类型(0无 1打开 2关闭 3暂停)
     * @return null表示无
     */
    @Override
    public String call(String code) {
        // Null, "0" and any unknown code return null rather than an empty string, so callers must
        // handle null as the no-action label.
        String fieldText = null;
        if ("1".equals(code)) {
            fieldText = "打开";
        } else if ("2".equals(code)) {
            fieldText = "关闭";
        } else if ("3".equals(code)) {
            fieldText = "暂停";
        }
        return fieldText;
    }
}
