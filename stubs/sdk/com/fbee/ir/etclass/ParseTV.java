// Stand-in for the fbee IR library's ParseTV: the IR packet of one key of a TV
// code set from the IR database.
package com.fbee.ir.etclass;

public class ParseTV {

    /** codeSetIndex and codeSet are the database entry (index and hex data); key is the key code. */
    public static byte[] search(int codeSetIndex, String codeSet, int key) {
        return IrPackets.keyPacket(0x02, codeSetIndex, codeSet, key);
    }
}
