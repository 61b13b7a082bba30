// Stand-in for the TUTK IOTC library's MonitorClickListener: a tap on the video view.
package com.tutk.IOTC;

public interface MonitorClickListener {
    void OnClick();
}
