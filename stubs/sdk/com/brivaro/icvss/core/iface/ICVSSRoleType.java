// Stand-in for the Brivaro ICVSS (cat eye) SDK's ICVSSRoleType: who opens the connection.
package com.brivaro.icvss.core.iface;

public enum ICVSSRoleType {
    CLIENT
}
