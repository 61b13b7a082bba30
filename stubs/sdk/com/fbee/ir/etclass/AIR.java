// Stand-in for the fbee IR library's AIR: an air conditioner's state (power, mode, temperature,
// wind) that its keys change, and the IR packet of a key for a code set from the IR database.
package com.fbee.ir.etclass;

public class AIR {

    private static final int KEY_POWER = 0xC001;
    private static final int KEY_MODE = 0xC002;
    private static final int KEY_WIND_RATE = 0xC003;
    private static final int KEY_WIND_DIRECTION = 0xC004;
    private static final int KEY_AUTO_WIND_DIRECTION = 0xC005;
    private static final int KEY_TEMP_UP = 0xC006;
    private static final int KEY_TEMP_DOWN = 0xC007;
    private static final int MIN_TEMP = 16;
    private static final int MAX_TEMP = 30;

    /** Degrees Celsius, 16 to 30. */
    public byte mTemperature = 25;
    /** 1 automatic, 2 to 4 low to high. */
    public byte mWindRate = 1;
    /** 1 to 3, used while mAutomaticWindDirection is 0. */
    public byte mWindDirection = 1;
    /** 1 swinging automatically, 0 fixed at mWindDirection. */
    public byte mAutomaticWindDirection = 1;
    /** 1 on, 0 off. */
    public byte mPower = 0;
    /** Low byte of the last key. */
    public byte mKey = 1;
    /** 1 automatic, 2 cool, 3 dry, 4 fan, 5 heat. */
    public byte mMode = 1;

    private int state;

    /** 0: keys change this air conditioner; 1 (matching a code set): packets only, state kept. */
    public void setState(int state) {
        this.state = state;
    }

    /** Presses the key: in state 0 the state changes as the key says. */
    public void setKey(int key) {
        if (state == 0) {
            apply(this, key);
        }
    }

    public byte getTemp() {
        return mTemperature;
    }

    public byte getWindRate() {
        return mWindRate;
    }

    public byte getWindDir() {
        return mWindDirection;
    }

    public byte getAutoWindDir() {
        return mAutomaticWindDirection;
    }

    public byte getPower() {
        return mPower;
    }

    public byte getMode() {
        return mMode;
    }

    /**
     * Presses the key (see setKey) and returns the packet carrying the resulting state: 0x30,
     * 0x01, the code set index (2 bytes), temperature, wind rate, wind direction, automatic wind
     * direction, power, key, mode, the code set's bytes, 0xff and the checksum.
     */
    public byte[] search(int codeSetIndex, String codeSet, int key) {
        final byte[] code = Tool.HexStringToBytes(codeSet);
        if (code == null || code.length == 0) {
            throw new IllegalArgumentException("no IR code data");
        }
        final AIR next = state == 0 ? this : copy();
        apply(next, key);
        final byte[] head = {0x30, 0x01, (byte) (codeSetIndex >> 8), (byte) codeSetIndex,
                next.mTemperature, next.mWindRate, next.mWindDirection, next.mAutomaticWindDirection,
                next.mPower, next.mKey, next.mMode};
        return IrPackets.withChecksum(head, code);
    }

    private AIR copy() {
        final AIR c = new AIR();
        c.mTemperature = mTemperature;
        c.mWindRate = mWindRate;
        c.mWindDirection = mWindDirection;
        c.mAutomaticWindDirection = mAutomaticWindDirection;
        c.mPower = mPower;
        c.mKey = mKey;
        c.mMode = mMode;
        return c;
    }

    /** Only the power key works while the air conditioner is off. */
    private static void apply(AIR air, int key) {
        air.mKey = (byte) key;
        if (key == KEY_POWER) {
            air.mPower = (byte) (air.mPower == 1 ? 0 : 1);
            return;
        }
        if (air.mPower != 1) {
            return;
        }
        switch (key) {
            case KEY_MODE:
                air.mMode = (byte) (air.mMode % 5 + 1);
                break;
            case KEY_WIND_RATE:
                air.mWindRate = (byte) (air.mWindRate % 4 + 1);
                break;
            case KEY_WIND_DIRECTION:
                if (air.mAutomaticWindDirection == 1) {
                    air.mAutomaticWindDirection = 0;
                    air.mWindDirection = 1;
                } else if (air.mWindDirection < 3) {
                    air.mWindDirection++;
                }
                break;
            case KEY_AUTO_WIND_DIRECTION:
                air.mAutomaticWindDirection = 1;
                break;
            case KEY_TEMP_UP:
                if (air.mTemperature < MAX_TEMP) {
                    air.mTemperature++;
                }
                break;
            case KEY_TEMP_DOWN:
                if (air.mTemperature > MIN_TEMP) {
                    air.mTemperature--;
                }
                break;
            default:
                break;
        }
    }
}
