// Stand-in for the TUTK IOTC library's internal state holder: whether the IOTC module is set up.
package com.tutk.a;

public class a {

    /** Set by Camera.init(); while false, session checks answer IOTC_ER_NOT_INITIALIZED. */
    public static volatile boolean a;

    private a() {
    }
}
