// Part of the fbee IR library stand-in: the packet the IR transmitter is sent for one key of
// one code set.
package com.fbee.ir.etclass;

final class IrPackets {

    private IrPackets() {
    }

    /**
     * 0x30, the remote kind, the code set index (2 bytes), the key (2 bytes), the code set's
     * bytes, 0xff, then the low byte of the sum of all earlier bytes.
     */
    static byte[] keyPacket(int kind, int codeSetIndex, String codeSet, int key) {
        final byte[] code = Tool.HexStringToBytes(codeSet);
        if (code == null || code.length == 0) {
            throw new IllegalArgumentException("no IR code data");
        }
        final byte[] head = {0x30, (byte) kind, (byte) (codeSetIndex >> 8), (byte) codeSetIndex, (byte) (key >> 8), (byte) key};
        return withChecksum(head, code);
    }

    static byte[] withChecksum(byte[] head, byte[] code) {
        final byte[] out = new byte[head.length + code.length + 2];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(code, 0, out, head.length, code.length);
        out[out.length - 2] = (byte) 0xff;
        int sum = 0;
        for (int i = 0; i < out.length - 1; i++) {
            sum += out[i];
        }
        out[out.length - 1] = (byte) sum;
        return out;
    }
}
