/*
 * Groups the log screen's view and presenter types, each of which only narrows the shared streams
 * log contract.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.wifiapp.device.StreamsLogContract;

class LogContract {

    public interface View2 extends StreamsLogContract.LogsView {

    }

    public interface Presenter extends StreamsLogContract.LogsPresenter {

    }
    
}
