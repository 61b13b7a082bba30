// Stand-in for the Brivaro ICVSS (cat eye) SDK's NetWorkType: the shared NIO loop, or intents.
package com.brivaro.icvss.core.iface;

public enum NetWorkType {
    NIO, INTENT
}
