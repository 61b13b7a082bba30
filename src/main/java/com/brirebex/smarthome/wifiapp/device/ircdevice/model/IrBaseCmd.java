/*
 * A stored infrared command keyed by device type and command index. It also has helpers that build
 * the value list for QUERY_CMDLIST and convert an IrCmdModel.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDatabase;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class IrBaseCmd {

    /**
     * The string ends with "in ", so a value list must be appended before it can be run.
     */
    public static final String QUERY_CMDLIST = "select cmdindex,cmddata from irbasecmd where devtype = ? and cmdindex in ";
    public static final String QUERY_CMDONE = "select cmddata from irbasecmd where devtype = ? and cmdindex = ?";

    //遥控信号索引
    public int cmdIndex;

    //遥控信号内容
    public String cmdData;

    //遥控器类型
    public int devType;

    public List<IrBaseModle> modeList;

    public static String tableName() {
        return IrDatabase.tableName(IrBaseCmd.class);
    }

    public IrBaseCmd() {

    }

    public IrBaseCmd(int cmdIndex, String cmdData, int devType) {
        this.cmdIndex = cmdIndex;
        this.cmdData = cmdData;
        this.devType = devType;
    }



    /**
     * 生成部分查询语句  注意， 该方法所返回的字符串有可能为null注意！！！
     */
    public static String makeQueryInString(String cmds) {
        // Sorts numerically, removes duplicates through a HashSet, then sorts again because the
        // set loses the order; for example, elements 5, 3, 5, 12 give "3,5,12". Every element must
        // parse as an int, or the comparator throws NumberFormatException. An empty list gives an
        // empty string, and a null list from splitToList gives null.
        List<String> list = IrDatabase.splitToList(cmds);
        StringBuilder out = null;
        if (list != null) {
            Collections.sort(list, (o1, o2) -> Integer.parseInt(o1) - Integer.parseInt(o2));
            HashSet<String> set = new HashSet<String>(list);
            list.clear();
            list.addAll(set);
            Collections.sort(list, (o1, o2) -> Integer.parseInt(o1) - Integer.parseInt(o2));
            out = new StringBuilder();
            for (String i : list) {
                out.append(i).append(",");
            }
            if (out.length() > 0) {
                out.deleteCharAt(out.length() - 1);
            }
        }
        return out == null ? null : out.toString();//注意返回字符串有可能为null
    }

    /**
     * 转换为IrBaseCmd
     */
    public static IrBaseCmd toIrbaseCmd(IrCmdModel model) {
        // Copies the three fields; modeList stays null.
        return new IrBaseCmd(model.cmdIndex, model.cmdData, model.devType);
    }


}
