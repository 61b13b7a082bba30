/*
 * Turns a code from the open/close set into its short display label; one shared stateless instance
 * serves every caller.
 */
package com.brirebex.smarthome.device.control;

import rx.functions.Func1;

final class CodeToLabelFunc implements Func1<String, String> {
    private static final CodeToLabelFunc INSTANCE = new CodeToLabelFunc();

    private CodeToLabelFunc() {
    }

    public static Func1<String, String> getInstance() {
        return INSTANCE;
    }

    /**
     * @param code 控制类型(0无 1打开 2关闭)
     * @return null表示无
     */
    @Override
    public String call(String code) {
        // Only "1" and "2" get a label. Null, "0", "3" and every other code return null.
        String fieldText = null;
        if ("1".equals(code)) {
            fieldText = "开";
        } else if ("2".equals(code)) {
            fieldText = "关";
        }
        return fieldText;
    }
}
