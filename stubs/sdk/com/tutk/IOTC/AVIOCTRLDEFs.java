// Stand-in for the TUTK IOTC library's AVIOCTRLDEFs: the IO control request bodies the app sends
// and the structures it reads from replies. Integers are little-endian; IpcSim reads the same
// layouts.
package com.tutk.IOTC;

import java.util.Calendar;
import java.util.TimeZone;

public class AVIOCTRLDEFs {

    static byte[] ints(int... values) {
        final byte[] out = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            out[i * 4] = (byte) values[i];
            out[i * 4 + 1] = (byte) (values[i] >> 8);
            out[i * 4 + 2] = (byte) (values[i] >> 16);
            out[i * 4 + 3] = (byte) (values[i] >> 24);
        }
        return out;
    }

    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlGetSupportStreamReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlListWifiApReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlTimeZone {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    /** channel, then 4 reserved bytes. */
    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        public static byte[] parseContent() {
            return ints(0, 0);
        }
    }

    /** storage index, then 4 reserved bytes. */
    public static class SMsgAVIoctrlFormatExtStorageReq {
        public static byte[] parseContent(int storage) {
            return ints(storage, 0);
        }
    }

    /** channel, then 4 reserved bytes. */
    public static class SMsgAVIoctrlGetEnvironmentReq {
        public static byte[] parseContent(int channel) {
            return ints(channel, 0);
        }
    }

    /** channel, then 4 reserved bytes. */
    public static class SMsgAVIoctrlGetMotionDetectReq {
        public static byte[] parseContent(int channel) {
            return ints(channel, 0);
        }
    }

    /** channel, sensitivity (0 off, 1 to 100). */
    public static class SMsgAVIoctrlSetMotionDetectReq {
        public static byte[] parseContent(int channel, int sensitivity) {
            return ints(channel, sensitivity);
        }
    }

    /** channel, record type (0 off, 1 full time, 2 on alarm), then 4 reserved bytes. */
    public static class SMsgAVIoctrlSetRecordReq {
        public static byte[] parseContent(int channel, int recordType) {
            return ints(channel, recordType, 0);
        }
    }

    /** channel, preset index. */
    public static class SMsgAVIoctrlSetPresetReq {
        public static byte[] parseContent(int channel, int index) {
            return ints(channel, index);
        }
    }

    /** channel, preset index. */
    public static class SMsgAVIoctrlGetPresetReq {
        public static byte[] parseContent(int channel, int index) {
            return ints(channel, index);
        }
    }

    /** channel, then the mode byte at 4 and 3 reserved bytes. */
    public static class SMsgAVIoctrlSetEnvironmentReq {
        public static byte[] parseContent(int channel, byte mode) {
            final byte[] out = ints(channel, 0);
            out[4] = mode;
            return out;
        }
    }

    /** channel, then the quality byte at 4 and 3 reserved bytes. */
    public static class SMsgAVIoctrlSetStreamCtrlReq {
        public static byte[] parseContent(int channel, byte quality) {
            final byte[] out = ints(channel, 0);
            out[4] = quality;
            return out;
        }
    }

    /** control, speed, point, limit, aux, channel, then 2 reserved bytes. */
    public static class SMsgAVIoctrlPtzCmd {
        public static byte[] parseContent(byte control, byte speed, byte point, byte limit, byte aux, byte channel) {
            return new byte[]{control, speed, point, limit, aux, channel, 0, 0};
        }
    }

    /** old password (32 bytes), new password (32 bytes). */
    public static class SMsgAVIoctrlSetPasswdReq {
        public static byte[] parseContent(String oldPassword, String newPassword) {
            final byte[] out = new byte[64];
            final byte[] o = oldPassword.getBytes();
            final byte[] n = newPassword.getBytes();
            System.arraycopy(o, 0, out, 0, Math.min(o.length, 32));
            System.arraycopy(n, 0, out, 32, Math.min(n.length, 32));
            return out;
        }
    }

    /** ssid (32 bytes), password (32 bytes), mode, enctype, then 10 reserved bytes. */
    public static class SMsgAVIoctrlSetWifiReq {
        public static byte[] parseContent(byte[] ssid, byte[] password, byte mode, byte enctype) {
            final byte[] out = new byte[76];
            System.arraycopy(ssid, 0, out, 0, Math.min(ssid.length, 32));
            System.arraycopy(password, 0, out, 32, Math.min(password.length, 32));
            out[64] = mode;
            out[65] = enctype;
            return out;
        }
    }

    /** One stream of a camera: index and AV channel, each 2 bytes, then 4 reserved bytes. */
    public static class SStreamDef {
        public int index;
        public int channel;

        public SStreamDef(byte[] data) {
            index = (data[0] & 0xff) | (data[1] & 0xff) << 8;
            channel = (data[2] & 0xff) | (data[3] & 0xff) << 8;
        }

        static byte[] parseContent(int index, int channel) {
            return new byte[]{(byte) index, (byte) (index >> 8), (byte) channel, (byte) (channel >> 8), 0, 0, 0, 0};
        }
    }

    /** A moment: year (2 bytes), month, day, weekday, hour, minute, second. */
    public static class STimeDay {
        public short year;
        public byte month;
        public byte day;
        public byte wday;
        public byte hour;
        public byte minute;
        public byte second;

        public STimeDay(byte[] data) {
            year = (short) ((data[0] & 0xff) | (data[1] & 0xff) << 8);
            month = data[2];
            day = data[3];
            wday = data[4];
            hour = data[5];
            minute = data[6];
            second = data[7];
        }

        public long getTimeInMillis() {
            final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.clear();
            calendar.set(year, month - 1, day, hour, minute, second);
            return calendar.getTimeInMillis();
        }

        static byte[] parseContent(long millis) {
            final Calendar c = Calendar.getInstance(TimeZone.getDefault());
            c.setTimeInMillis(millis);
            final int year = c.get(Calendar.YEAR);
            return new byte[]{(byte) year, (byte) (year >> 8), (byte) (c.get(Calendar.MONTH) + 1),
                    (byte) c.get(Calendar.DAY_OF_MONTH), (byte) (c.get(Calendar.DAY_OF_WEEK) - 1),
                    (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)};
        }
    }

    /** A Wi-Fi network a camera sees: ssid (32 bytes), mode, enctype, signal, status (1: joined). */
    public static class SWifiAp {
        public byte[] ssid = new byte[32];
        public byte mode;
        public byte enctype;
        public byte signal;
        public byte status;

        public SWifiAp(byte[] ssid, byte mode, byte enctype, byte signal, byte status) {
            System.arraycopy(ssid, 0, this.ssid, 0, Math.min(ssid.length, 32));
            this.mode = mode;
            this.enctype = enctype;
            this.signal = signal;
            this.status = status;
        }

        public static int getTotalSize() {
            return 36;
        }

        byte[] toBytes() {
            final byte[] out = new byte[getTotalSize()];
            System.arraycopy(ssid, 0, out, 0, 32);
            out[32] = mode;
            out[33] = enctype;
            out[34] = signal;
            out[35] = status;
            return out;
        }
    }
}
