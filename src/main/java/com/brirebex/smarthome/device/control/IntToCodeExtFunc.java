/*
 * Converts a spinner index from the open/close/pause set back into its control code string. It is
 * the inverse of CodeToIntExtFunc for 1 to 3, and one shared stateless instance serves every
 * caller.
 */
package com.brirebex.smarthome.device.control;

import rx.functions.Func1;

final class IntToCodeExtFunc implements Func1<Integer, String> {
    private static final IntToCodeExtFunc INSTANCE = new IntToCodeExtFunc();

    private IntToCodeExtFunc() {
    }

    public static Func1<Integer, String> getInstance() {
        return INSTANCE;
    }

    /**
     * @param integer 如果为0, 返回null
     */
    @Override
    public String call(Integer integer) {
        String fieldText = null;
        if (integer != null) {
            // The null check comes before the switch because unboxing a null Integer would throw.
            // Null, 0, negatives and values above 3 leave the result null; 2 becomes "2" and 4
            // becomes null.
            switch (integer) {
                case 0:
                    break;
                case 1:
                    fieldText = "1";
                    break;
                case 2:
                    fieldText = "2";
                    break;
                case 3:
                    fieldText = "3";
                    break;
            }
        }
        return fieldText;
    }
}
