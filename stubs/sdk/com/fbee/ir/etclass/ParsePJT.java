// Stand-in for the fbee IR library's ParsePJT: the IR packet of one key of a projector
// code set from the IR database.
package com.fbee.ir.etclass;

public class ParsePJT {

    /** codeSetIndex and codeSet are the database entry (index and hex data); key is the key code. */
    public static byte[] search(int codeSetIndex, String codeSet, int key) {
        return IrPackets.keyPacket(0x04, codeSetIndex, codeSet, key);
    }
}
