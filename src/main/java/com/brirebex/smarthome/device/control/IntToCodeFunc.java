/*
 * Converts a spinner index from the open/close set back into its control code string. It is the
 * inverse of CodeToIntFunc for 1 and 2, and one shared stateless instance serves every caller.
 */
package com.brirebex.smarthome.device.control;

import rx.functions.Func1;

final class IntToCodeFunc implements Func1<Integer, String> {
    private static final IntToCodeFunc INSTANCE = new IntToCodeFunc();

    private IntToCodeFunc() {
    }

    public static Func1<Integer, String> getInstance() {
        return INSTANCE;
    }

    /**
     * @return 如果参数非法, 返回null
     */
    @Override
    public String call(Integer integer) {
        String fieldText = null;
        if (integer != null) {
            // Only 1 and 2 yield a code. Null, 0, 3 and anything else give null, so a pause index
            // from the longer list is dropped here.
            switch (integer) {
                case 0:
                    break;
                case 1:
                    fieldText = "1";
                    break;
                case 2:
                    fieldText = "2";
                    break;
            }
        }
        return fieldText;
    }
}
