/*
 * Formats bytes as lowercase hex and packs an AIR state with an IR code into a byte packet that
 * ends with a one-byte checksum.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.fbee.ir.etclass.AIR;
import com.fbee.ir.etclass.Tool;

import java.util.Locale;

public class IrCodec {

    /**
     * Null gives null; for example, {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String toHexString(byte[] buffer) {
        if (buffer == null)
            return null;
        StringBuilder result = new StringBuilder();
        result.append(toHexString(buffer, 0, buffer.length));
        return result.toString();
    }

    /**
     * off + len must not exceed b.length. The & 0xFF makes negative bytes print as two digits, for
     * example -1 as "ff".
     */
    static String toHexString(byte[] b, int off, int len) {
        StringBuilder s = new StringBuilder();
        for (int i = off; i < off + len; ++i) {
            int num = b[i] & 0xFF;
            String ds = String.format(Locale.getDefault(), "%02x", num);
            s.append(ds);
        }
        return s.toString();
    }

    /**
     *
     * @param air
     *            air对象
     * @param codes
     *            红外码十六进制字符串
     */

    public static byte[] buildIrPacket(AIR air, int prestrain, String codes)
            throws Exception {
        // codes must decode to at least one byte, or code[0] throws.
        byte[] code = Tool.HexStringToBytes(codes);
        int size = code.length;
        // Length 13 + size: 11 fixed and state bytes, size code bytes, a trailing 0xFF and the
        // checksum. A 3-byte code gives 16 bytes.
        byte[] bytes = new byte[14 + size - 1];
        int i = 0;
        int checkSum = 0;
        bytes[i] = (byte) 0x30;
        // Bytes are added sign-extended, but only the low 8 bits are kept at the end, and those
        // equal the unsigned sum mod 256.
        checkSum += bytes[i++];
        bytes[i] = (byte) 0x01;
        checkSum += bytes[i++];
        // prestrain is written high byte first and only its low 16 bits are kept; for example,
        // 0x0123 gives 01 23.
        bytes[i] = (byte) ((prestrain >> 8) & 0xff); // 预压脉冲
        checkSum += bytes[i++];
        bytes[i] = (byte) (prestrain & 0xff);
        checkSum += bytes[i++];
        // Each AIR field is cut to its low byte.
        bytes[i] = (byte) air.mTemperature; // 温度
        checkSum += bytes[i++];
        bytes[i] = (byte) air.mWindRate; // 风速
        checkSum += bytes[i++];
        bytes[i] = (byte) air.mWindDirection; // 风向
        checkSum += bytes[i++];
        bytes[i] = (byte) air.mAutomaticWindDirection; // 自动风向
        checkSum += bytes[i++];
        bytes[i] = (byte) air.mPower; // 电源状态
        checkSum += bytes[i++];
        bytes[i] = (byte) air.mKey; // Key定义
        checkSum += bytes[i++];
        bytes[i] = (byte) air.mMode; // 模式值
        checkSum += bytes[i++];
        // The first code byte is written plus one at index 11.
        bytes[i] = (byte) (code[0] + 1);
        checkSum += bytes[i++];
        for (int j = 1; j < size; j++) {
            // The i + j - 1 offset puts code[1] at index 12, straight after the adjusted first
            // byte.
            bytes[i + j - 1] = code[j]; // 红外
            checkSum += bytes[i + j - 1];
        }
        // The 0xFF terminator sits at index 11 + size and the checksum at 12 + size, the last
        // slot.
        bytes[i + size - 1] = (byte) 0xff;
        checkSum += bytes[i + size - 1];
        bytes[i + size] = (byte) (checkSum & 0xff); // 校验和
        return bytes;
    }
}
