// Stand-in for the EZVIZ SDK's EZConstants: the command and status values the app passes and reads.
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZCommand {
        EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandUp, EZPTZCommandDown
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZPTZDisplayCommand {
        EZPTZDisplayCommandFlip
    }

    public enum EZDefenceStatus {
        EZDefence_IPC_OPEN, EZDefence_IPC_CLOSE
    }

    public enum EZWifiConfigStatus {
        DEVICE_WIFI_CONNECTED, DEVICE_PLATFORM_REGISTED
    }
}
