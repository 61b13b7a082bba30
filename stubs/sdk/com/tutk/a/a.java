// Stand-in for the TUTK IOTC library's internal state holder: the guard of Camera.init.
package com.tutk.a;

public class a {

    /** Set by Camera.init(); while false, the next Camera.init() sets the module up again. */
    public static volatile boolean a;

    private a() {
    }
}
