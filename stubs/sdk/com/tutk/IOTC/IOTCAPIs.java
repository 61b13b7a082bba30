// Stand-in for the TUTK IOTC library's IOTCAPIs: the session check against the simulated
// cameras (IpcSim).
package com.tutk.IOTC;

public class IOTCAPIs {

    public static final int IOTC_ER_NoERROR = 0;
    public static final int IOTC_ER_NOT_INITIALIZED = -12;
    public static final int IOTC_ER_TIMEOUT = -13;
    public static final int IOTC_ER_INVALID_SID = -14;

    /** Whether Camera.init() has set the module up. */
    static volatile boolean initialized;

    /** 0 while the session is open and its camera online; the errors above otherwise. */
    public static int IOTC_Session_Check(int sid, St_SInfo info) {
        if (!initialized) {
            return IOTC_ER_NOT_INITIALIZED;
        }
        // IOTCAPIs answers only from the simulated cameras in IpcSim, so a session opened with the
        // library itself and not through IpcSim gives IOTC_ER_INVALID_SID here.
        return IpcSim.checkSession(sid, info);
    }
}
