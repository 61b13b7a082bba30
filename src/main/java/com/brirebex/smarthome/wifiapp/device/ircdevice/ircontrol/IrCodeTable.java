/*
 * Fixed lookup tables that translate IR key codes into positional indices and back for each key
 * type. Type 1 uses the fan list, types 3 and 4 share the temperature list, type 5 uses the mode
 * list, and type 2 uses a map from seven codes to 0..6. A list index is simply a code's position
 * in its list. One instance is built on the first getInstance call and then reused, and toIndex
 * and toCode cover the same types.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.base.util.MapBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 用于转化 code 与 index
 * <p>
 * 请注意添加一个代码，这两个方法就需要修改！
 */
class IrCodeTable {
    private static IrCodeTable instance;

    /**
     * 用于类型 1
     */
    private List<Integer> windSpeedCodes;
    /**
     * 用于类型 3 4
     */
    private List<Integer> temperatureCodes;
    /**
     * 用于类型 5
     */
    private List<Integer> modeCodes;

    /**
     * 用于类型 2
     */
    private Map<Integer, Integer> keyIndexMap;

    private IrCodeTable() {
        // Each list rises in steps of 2 from its first code, so position n holds first + 2n; for
        // example, position 2 of the fan list is 8197.
        windSpeedCodes = Arrays.asList(
                8193, 8195, 8197, 8199, 8201, 8203, 8205, 8207, 8209, 8211,
                8213, 8215, 8217, 8219, 8221, 8223, 8225, 8227, 8229, 8231,
                8233, 8235, 8237, 8239, 8241
        );
        temperatureCodes = Arrays.asList(
                16385, 16387, 16389, 16391, 16393, 16395, 16397, 16399, 16401, 16403,
                16405, 16407, 16409, 16411, 16413, 16415, 16417, 16419, 16421, 16423,
                16425, 16427, 16429
        );
        modeCodes = Arrays.asList(
                40961, 40963, 40965, 40967, 40969, 40971, 40973, 40975, 40977, 40979,
                40981, 40983, 40985, 40987, 40989, 40991, 40993, 40995, 40997, 40999,
                41001, 41003
        );

        // Indices 0..6 line up with AirIrDeviceControlFragment.getKeyIndex, which maps each index
        // to a button.
        keyIndexMap = new MapBuilder<Integer, Integer>()
                .put(49153, 0)
                .put(49154, 1)
                .put(49155, 2)
                .put(49156, 3)
                .put(49157, 4)
                .put(49158, 5)
                .put(49159, 6)
                .getMap();
    }

    /**
     * Creates the table on the first call and returns the same instance afterwards.
     */
    public static IrCodeTable getInstance() {
        if (instance == null) {
            instance = new IrCodeTable();
        }
        return instance;
    }

    public int toIndex(int keyType, int keyCode) {
        // Unknown codes give -1 through indexOf or the containsKey check, and unknown types also
        // leave -1. Example: toIndex(2, 49156) returns 3, and toIndex(1, 8197) returns 2.
        int keyIndex = -1;
        switch (keyType) {
            case 1: //风速
                keyIndex = windSpeedCodes.indexOf(keyCode);
                break;
            case 2:
                keyIndex = keyIndexMap.containsKey(keyCode) ? keyIndexMap.get(keyCode) : -1;
                break;
            case 3: //温度
            case 4: //温度
                keyIndex = temperatureCodes.indexOf(keyCode);
                break;
            case 5:
                keyIndex = modeCodes.indexOf(keyCode);
                break;
        }

        return keyIndex;
    }

    public int toCode(int keyType, int keyIndex) {
        // For list types, an index outside the list throws IndexOutOfBoundsException instead of
        // returning -1. Type 2 scans the map and returns -1 if no entry has that value.
        int keyCode = -1;
        switch (keyType) {
            case 1: //风速
                keyCode = windSpeedCodes.get(keyIndex);
                break;
            case 2:
                for (Map.Entry<Integer, Integer> entry : keyIndexMap.entrySet()) {
                    // The Integer value is unboxed against the int index, so the comparison is by
                    // value.
                    if (entry.getValue() == keyIndex) {
                        keyCode = entry.getKey();
                        break;
                    }
                }
                break;
            case 3: //温度
            case 4: //温度
                keyCode = temperatureCodes.get(keyIndex);
                break;
            case 5:
                keyCode = modeCodes.get(keyIndex);
                break;
        }
        return keyCode;
    }
}
