/*
 * Mode row linking a brand to one stored command, with queries that list a brand's modes and join
 * each mode to its command data.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDatabase;

/**
 * 遥控器品牌对应模式，具体指向到信号的0x符号
 */

public class IrBaseModle {

    /**
     * Here the cmdindex column is an alias of irbasecmd_id, the command row id, not
     * irbasecmd.cmdindex.
     */
    public static final String QUERY_MODLELIST = "select modlename,irbasecmd_id as cmdindex from " + IrBaseModle.tableName()
            + " where devtype = ? and irbasebrand_id = ?";

    /**
     * The left outer join keeps modes that have no matching command row; for those, cmdindex and
     * cmddata come back null. devtype must match on both sides of the join.
     */
    public static final String QUERY_MODLE_CMD_LIST = "select modlename,cmdindex,cmddata from irbasemodle"
            + " as modle left outer join irbasecmd as cmd on modle.devtype = cmd.devtype and modle.irbasecmd_id = cmd.id" +
            " where modle.irbasebrand_id = ?";
    public static final String QUERY_CMD_WITH_MODE = "select cmddata,cmdindex from irbasemodle"
            + " as modle left outer join irbasecmd as cmd on modle.devtype = cmd.devtype and modle.irbasecmd_id = cmd.id" +
            " where modle.irbasebrand_id = ? and modle.modlename = ?";

    public IrBaseBrand brand;//品牌数据

    public String modleName;

    //品牌下面对应的信号数据
    public IrBaseCmd cmd;

    public int devType;


    public static String tableName() {
        return IrDatabase.tableName(IrBaseModle.class);
    }


    public IrBaseCmd getCmdData() {
        return null;
    }


}
