// Stand-in for the Brivaro ICVSS (cat eye) SDK's connection settings.
package com.brivaro.icvss.api;

import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.core.iface.NetWorkType;

public class ICVSSConfig {

    /** How every connection of the process reaches the cloud. */
    public static NetWorkType netWorkType = NetWorkType.NIO;

    public ICVSSRoleType roleType = ICVSSRoleType.CLIENT;
}
