// Stand-in for Espressif's IEsptouchListener: told of each device as it answers.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
