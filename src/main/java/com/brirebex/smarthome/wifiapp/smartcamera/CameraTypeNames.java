/*
 * Maps a camera type code to a label: 1002 gives Yoosee, 1003 gives Ys, and any other value falls
 * back to Iotc.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

public class CameraTypeNames {
    public static String getTypeName(int type){
        String typeName = "Iotc";
        switch (type) {
            case 1002:
                typeName = "Yoosee";
                break;
            case 1003:
                typeName = "Ys";
                break;
        }
        return typeName;
    }
}
