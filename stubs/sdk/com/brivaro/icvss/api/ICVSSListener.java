// Stand-in for the Brivaro ICVSS (cat eye) SDK's ICVSSListener: what the cloud tells a client.
package com.brivaro.icvss.api;

import org.json.JSONObject;

public interface ICVSSListener {

    void onDisconnect(int errorCode);

    void onPingPong(int sequence);

    /** Every reply and notice, as JSON with its kind in "method". */
    void onMeaasgeResponse(JSONObject message);
}
