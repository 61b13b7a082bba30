/*
 * Holds one infrared remote: its type, names, sort position, matching and learning state, learned
 * key data and brand command. Lists sort entries by sortNo. A placeholder entry built by
 * getLastEntity is recognised by shouldLoadMore through its devName.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

/**
 * 用来保存红外遥控器的所有信息
 */

public class IrDeviceEntity implements Comparable {

    public static final int IRSTATE_NORMAL = 0;
    public static final int IRSTATE_MATCH = 1;

    /**
     * 排序，越小越靠前
     */
    public int sortNo;

    /**
     * 遥控器类型
     */
    public int devType = IrDeviceType.TYPE_CUSTOM;

    /**
     * @see #deviceId
     * 设备id
     */
    public String id;

    /**
     * A second identifier kept beside id; the two are separate fields, and neither is set from the
     * other here.
     */
    public String deviceId;

    /**
     * 设备名
     */
    public String devName = "";
    /**
     * 品牌
     */
    public String devBrand = "";
    /**
     * 型号
     */
    public String devMode = "";
    /**
     * 模板ID
     * 默认写1即可
     */
    public int templateIndex = 1;

    /**
     * 匹配红外遥控的状态
     *
     * @see #ETDEVICE_STATE_NONE
     * @see #ETDEVICE_STATE_KNOWN
     * @see #ETDEVICE_STATE_STUDY
     * @see #ETDEVICE_STATE_STUDYING
     */
    public int devState = ETDEVICE_STATE;

    /**
     * 自学习时保存的所有红外数据
     *
     * @see #devState
     */
    public ArrayMap<String, IrLearnDataEntity> learnDataEntities;

    /**
     * 当前状态
     *
     * @see #IRSTATE_NORMAL
     * @see #IRSTATE_MATCH
     */
    public int state = IRSTATE_NORMAL;

    /**
     * 品牌遥控器信号
     */
    public IrBaseCmd cmd;

    /**
     * 空构造函数，用于new 默认红外
     */
    public IrDeviceEntity() {
    }

    /**
     * True for the placeholder from getLastEntity, matched by exact devName. A real device given
     * that same name would match too.
     */
    public boolean shouldLoadMore() {
        return TextUtils.equals("更多...", this.devName);
    }

    /**
     * 获取最后一个功能的实体： 更多..
     *
     * @return 最后一个功能实体
     */
    public static IrDeviceEntity getLastEntity() {
        IrDeviceEntity entity = new IrDeviceEntity();
        entity.devName = "更多...";
        return entity;
    }

    /**
     * 红外遥控匹配的各个阶段状态
     *
     * @see #ETDEVICE_STATE_NONE
     * @see #ETDEVICE_STATE_KNOWN
     * @see #ETDEVICE_STATE_STUDY
     * @see #ETDEVICE_STATE_STUDYING
     */
    public static final int ETDEVICE_STATE = 0x3000000;
    /**
     * Each stage ORs a low byte onto the shared base; for example, base | 0x3 = 0x3000003 for
     * KNOWN. devState starts at the bare base, which equals none of these four.
     */
    public static final int ETDEVICE_STATE_NONE = ETDEVICE_STATE | 0xff;
    public static final int ETDEVICE_STATE_KNOWN = ETDEVICE_STATE | 0x3;
    public static final int ETDEVICE_STATE_STUDY = ETDEVICE_STATE | 0x2;
    public static final int ETDEVICE_STATE_STUDYING = ETDEVICE_STATE | 0x1;

    /**
     * Prints most fields but leaves out sortNo, deviceId and templateIndex.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IrDeviceEntity{");
        sb.append("devType=").append(devType);
        sb.append(", devName='").append(devName).append('\'');
        sb.append(", devBrand='").append(devBrand).append('\'');
        sb.append(", devMode='").append(devMode).append('\'');
        sb.append(", devState=").append(devState);
        sb.append(", learnDataEntities=").append(learnDataEntities);
        sb.append(", state=").append(state);
        sb.append(", cmd=").append(cmd);
        sb.append(", id='").append(id).append('\'');
        sb.append(", isSync=").append(isSync);
        sb.append('}');
        return sb.toString();
    }

    /**
     * 默认是同步
     */
    public boolean isSync = true;

    /**
     * Sorts ascending by sortNo: 3 against 5 gives -2, so the smaller number comes first. Any
     * object that is not an IrDeviceEntity, including null, compares as equal.
     */
    @Override
    public int compareTo(Object another) {
        int i = 0;
        if (another instanceof IrDeviceEntity) {
            i = ((IrDeviceEntity) another).sortNo;
            return this.sortNo - i;
        }
        return 0;
    }
}
