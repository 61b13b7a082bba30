/*
 * Integer codes for remote types, a relative JSON path for each of the six concrete types, and a
 * lookup from code to display label.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import android.support.v4.util.ArrayMap;

/**
 * 红外遥控器类型： 电视，空调，机顶盒，网络机顶盒，投影仪，DVD，自定义
 */

public class IrDeviceType {

    /**
     * Has no entry in typeStrMap, so getTypeString returns null for it, as it does for any
     * unmapped code.
     */
    public static final int TYPE_UNKNOW = 8;

    public static final int TYPE_TV = 1;// 电视
    public static final int TYPE_AIR = 2;// 空调
    public static final int TYPE_STB = 3;// 机顶盒
    public static final int TYPE_NET_STB = 4;// 网络机顶盒
    public static final int TYPE_PROJECTOR = 5;// 投影仪
    public static final int TYPE_DVD = 6;
    public static final int TYPE_CUSTOM = 7;// 自定义类型

    public static final String TV_COMMONJSON = "app/tv.json";
    public static final String AIR_COMMONJSON = "app/air.json";
    public static final String STB_COMMONJSON = "app/stb.json";
    public static final String NETSTB_COMMONJSON = "app/net_stb.json";
    public static final String PROJECTOR_COMMONJSON = "app/projector.json";
    public static final String DVD_COMMONJSON = "app/dvd.json";

    /**
     * Filled once in the static block with codes 1 to 7. Because it is public and static, any
     * change to it is seen by every caller.
     */
    public static ArrayMap<Integer, String> typeStrMap = new ArrayMap<Integer, String>();

    static {
        typeStrMap.put(TYPE_TV, "电视");
        typeStrMap.put(TYPE_AIR, "空调");
        typeStrMap.put(TYPE_STB, "机顶盒");
        typeStrMap.put(TYPE_NET_STB, "网络机顶盒");
        typeStrMap.put(TYPE_PROJECTOR, "投影仪");
        typeStrMap.put(TYPE_DVD, "DVD");
        typeStrMap.put(TYPE_CUSTOM, "自定义");
    }

    /**
     * The containsKey check autoboxes type; without a match the result stays null.
     */
    public static String getTypeString(int type) {
        String s = null;
        if (typeStrMap.containsKey(type))
            s = typeStrMap.get(type);
        return s;
    }
}
