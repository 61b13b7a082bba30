/*
 * Groups the door lock screen's contracts and its function menu: the view interface the presenter
 * reports to, an empty presenter contract, the FunctionItem row model, and the fixed list that
 * getFunctions returns.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.util.ListBuilder;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

import java.util.List;

/**
 * 门锁功能
 */
public class DoorLockFunctions {

    /**
     * Adds second-password and remote-unlock callbacks to the timer view contract;
     * DoorLockFragment implements each one by showing a toast or starting the next step.
     */
    public interface DoorLockView extends DeviceContract.DeviceTimerView {

        /**
         * 提示添加二次密码
         */
        void promptAddSecondPassword();

        void showSecondCheckDialog();

        void showCheckCodeSent(String code, String message);

        void showSecondCheckNetworkError(Throwable e);

        void showSecondCheckSuccess();

        void showSecondCheckFailure(String code, String message);

        void showOpenLockCommandResult(String code, String message);

        void showOpenLockNetworkError(Throwable e);

        void showOpenLockCommandFailure(Throwable e);

        void showOpenLockCommandSuccess();
    }


    public interface DoorLockPresenterContract extends DeviceContract.DeviceTimerSource {

    }

    /**
     * 功能
     */
    public static class FunctionItem {
        /**
         * These are resource ids; a value of 0 or less makes FunctionListBinder skip setting that
         * icon or name.
         */
        public int iconRes;
        public int nameRes;
        /**
         * FunctionClickBinder switches on this value: 1 starts remote unlock, 3 opens the stream
         * log, and any other id does nothing.
         */
        public int functionId; //功能Id

        public FunctionItem(int functionId, int iconRes, int nameRes) {
            this.functionId = functionId;
            this.iconRes = iconRes;
            this.nameRes = nameRes;
        }
    }


    public static List<DoorLockFunctions.FunctionItem> getFunctions() {
        // Creates a new ListBuilder on each call and keeps display order: remote unlock (id 1),
        // then log (id 3). There is no entry with id 2.
        return new ListBuilder<DoorLockFunctions.FunctionItem>()
                .add(new DoorLockFunctions.FunctionItem(1, R.drawable.device_function_doorlock_remote_openlock, R.string.device_function_doorlock_remote_openlock))
                .add(new DoorLockFunctions.FunctionItem(3, R.drawable.device_function_doorlock_log, R.string.device_function_doorlock_log))
                .getItems();
    }


}
