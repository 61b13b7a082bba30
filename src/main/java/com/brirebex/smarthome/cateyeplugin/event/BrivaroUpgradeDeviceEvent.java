/*
 * Result of a device upgrade between a from and a to party. It carries the current and required
 * battery and storage levels along with a numeric result. Five predicates each test result for one
 * exact value from 0 to 4. Any other value makes all of them false, and none of them looks at the
 * battery or storage fields.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class BrivaroUpgradeDeviceEvent extends BaseBrivaroEvent {
    public String from;
    public String to;
    /**
     * 当前电量
     */
    public int curBattery;
    /**
     * 需要的电量
     */
    public int enoughBattery;
    /**
     * 当前存储
     */
    public int curStorage;
    /**
     * 需要的存储
     */
    public int enoughStorage;

    /**
     * 设备升级返回的结果
     */
    public int result;

    /**
     * Each isResult method checks one exact value and no method groups values, so callers choose
     * the branch themselves.
     */
    public boolean isResultZero() {
        return result == 0;
    }
    public boolean isResultOne() {
        return result == 1;
    }
    public boolean isResultTwo() {
        return result == 2;
    }
    public boolean isResultThree() {
        return result == 3;
    }
    public boolean isResultFour() {
        return result == 4;
    }

    public BrivaroUpgradeDeviceEvent() {
    }

    /**
     * The arguments run from, to, current and required battery, current and required storage, and
     * result last. Each snake_case parameter maps to its camelCase field one for one.
     */
    public BrivaroUpgradeDeviceEvent(String userName, String from, String to, int cur_battery, int enough_battery, int cur_storage, int enough_storage, int result) {
        super(userName);
        this.from = from;
        this.to = to;
        this.curBattery = cur_battery;
        this.enoughBattery = enough_battery;
        this.curStorage = cur_storage;
        this.enoughStorage = enough_storage;
        this.result = result;
    }


    @Override
    public String toString() {
        // The output uses the snake_case parameter names as labels, for example cur_battery,
        // rather than the field names.
        return "BrivaroUpgradeDeviceEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", cur_battery=" + curBattery +
                ", enough_battery=" + enoughBattery +
                ", cur_storage=" + curStorage +
                ", enough_storage=" + enoughStorage +
                ", result=" + result +
                '}';
    }
}
