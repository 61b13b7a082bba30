// Stand-in for the HF smartlink SDK's ISmartLinker: sends a network's credentials to devices
// waiting to join it and reports the devices that answer.
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String... ssid) throws Exception;

    void stop();

    boolean isSmartLinking();
}
