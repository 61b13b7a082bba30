/*
 * Receives a code entered on the password keypad, shows a waiting toast, logs that a code arrived,
 * and passes the code's string form to the presenter's verifySecondCheck.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.util.Log;
import android.view.View;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action3;

final class FunctionStringBinder implements Action3<View, byte[], String> {
    private final DoorLockFragment owner;

    private FunctionStringBinder(DoorLockFragment owner) {
        this.owner = owner;
    }

    public static Action3<View, byte[], String> create(DoorLockFragment owner) {
        return new FunctionStringBinder(owner);
    }

    @Override
    public void call(View view, byte[] code, String codeStr) {
        owner.showShortToast(R.string.device_second_check_waitting);
        Log.e("showNumberCodeDialog", "codeStr entered");
        // Only codeStr is used here; the view and the byte array are ignored, and the log line
        // leaves out the code itself.
        owner.presenter2.verifySecondCheck(codeStr);
    }
}
