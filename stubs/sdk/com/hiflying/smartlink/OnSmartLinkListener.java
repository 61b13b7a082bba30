// Stand-in for the HF smartlink SDK's OnSmartLinkListener: the outcome of a smart link run.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {

    /** A device joined the network. */
    void onLinked(SmartLinkedModule module);

    /** The run's time ran out after at least one device joined. */
    void onCompleted();

    /** The run's time ran out and no device joined. */
    void onTimeOut();
}
