/*
 * Builds the two outgoing pairing datagrams, which share one frame layout. Bytes 0–1 hold HEADER,
 * byte 2 the total length, byte 3 the fixed 0x81 and byte 4 the command, followed by the ASCII
 * payload. The frame ends with an XOR checksum at length−3 and FOOTER in the last two bytes. A
 * frame is always 8 bytes longer than its payload, and both builders return null instead of a
 * frame when their input checks fail.
 */
package com.brirebex.smarthome.device.pairing;

import android.text.TextUtils;

/**
 * UDP包组包拆包
 */
public class UdpPacketCodec {

    public static final byte[] HEADER = new byte[]{(byte) 0xBB, 0x44};

    public static final byte[] FOOTER = new byte[]{0x44, (byte) 0xBB};

    /**
     * 上报设备UID
     */
    public static byte[] buildUuidPacket(String userid) {
        // Stays null when userid is null or empty.
        byte[] udpUUIDData = null;
        if (!TextUtils.isEmpty(userid)) {
            byte[] userdata = ("RSDWIFI:" + userid).getBytes();
            // The 8 extra bytes are the 2 header bytes, length, 0x81, command, checksum and the 2
            // footer bytes. A payload of "RSDWIFI:ab" (10 bytes) gives an 18-byte frame.
            udpUUIDData = new byte[8 + userdata.length];
            udpUUIDData[0] = HEADER[0];
            udpUUIDData[1] = HEADER[1];
            // The cast keeps only the low 8 bits, so a 258-byte frame would carry 2 here.
            udpUUIDData[2] = (byte) (udpUUIDData.length);
            udpUUIDData[3] = (byte) 0x81;
            udpUUIDData[4] = 0x01;//cmd
            System.arraycopy(userdata, 0, udpUUIDData, 5, userdata.length);
            // The footer is written before the checksum is computed. The checksum loop stops three
            // bytes short of the end, so it never reads the footer or its own slot.
            udpUUIDData[udpUUIDData.length - 2] = FOOTER[0];
            udpUUIDData[udpUUIDData.length - 1] = FOOTER[1];
            byte check = computeChecksum(udpUUIDData);
            udpUUIDData[udpUUIDData.length - 3] = check;
        }
        return udpUUIDData;
    }

    /**
     * 上报FEED_ID和ACCESS_KEY和绑定模式
     *
     * @return bindType小于0或accessKey为空时返回null
     */
    public static byte[] buildFeedIdPacket(int feed_id, String accessKey, int bindType) {
        byte[] udpFeedIdAccessKeyData = null;
        // The payload is "<feed_id>:<accessKey>:<bindType>". Feed 12, key "k" and type 0 give
        // "12:k:0", which makes a 14-byte frame.
        if (!TextUtils.isEmpty(accessKey) && bindType >= 0) {
            byte[] userdata = (feed_id + ":" + accessKey + ":" + bindType).getBytes();//通过FEED_ID绑定设备
            udpFeedIdAccessKeyData = new byte[8 + userdata.length];
            udpFeedIdAccessKeyData[0] = HEADER[0];
            udpFeedIdAccessKeyData[1] = HEADER[1];
            udpFeedIdAccessKeyData[2] = (byte) (udpFeedIdAccessKeyData.length);
            udpFeedIdAccessKeyData[3] = (byte) 0x81;
            udpFeedIdAccessKeyData[4] = 0x02;//cmd
            System.arraycopy(userdata, 0, udpFeedIdAccessKeyData, 5, userdata.length);
            udpFeedIdAccessKeyData[udpFeedIdAccessKeyData.length - 2] = FOOTER[0];
            udpFeedIdAccessKeyData[udpFeedIdAccessKeyData.length - 1] = FOOTER[1];
            byte check = computeChecksum(udpFeedIdAccessKeyData);
            udpFeedIdAccessKeyData[udpFeedIdAccessKeyData.length - 3] = check;
        }
        return udpFeedIdAccessKeyData;
    }

    /**
     * 异或校验：从长度字节起，异或到校验位之前
     */
    private static byte computeChecksum(byte[] data) {
        // Starts at the length byte and XORs through index length−4, covering byte 3, the command
        // and the payload. For an 18-byte frame that is indices 2 to 14.
        byte res = data[2];
        for (int i = 3; i < data.length - 3; ++i) {
            res = (byte) (res ^ data[i]);
        }

        return res;
    }
}
