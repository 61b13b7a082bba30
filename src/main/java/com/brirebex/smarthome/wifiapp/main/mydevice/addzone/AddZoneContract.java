/*
 * The contract between the zone screen's presenter and its view: the view receives its presenter
 * and receives zone update responses.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import com.brirebex.smarthome.base.Consumer2;
import com.brirebex.smarthome.base.entity.http.BaseResponse;

public class AddZoneContract {

    public interface Presenter {
    }

    public interface View2 extends Consumer2<Presenter> {
        void onResponse(BaseResponse resp);
    }
}
