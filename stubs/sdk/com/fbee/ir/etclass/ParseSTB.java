// Stand-in for the fbee IR library's ParseSTB: the IR packet of one key of a set-top box
// code set from the IR database.
package com.fbee.ir.etclass;

public class ParseSTB {

    /** codeSetIndex and codeSet are the database entry (index and hex data); key is the key code. */
    public static byte[] search(int codeSetIndex, String codeSet, int key) {
        return IrPackets.keyPacket(0x03, codeSetIndex, codeSet, key);
    }
}
