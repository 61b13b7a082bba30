/*
 * Decodes camera response messages by numeric type and passes the results on. handleMessage parses
 * the payload and writes the decoded value into the current CameraDevInfo when one is set. It then
 * notifies each registered CameraEventListener, sending the code together with display text from
 * the text helpers. Result-only types go to the single ControlStateListener as a success flag. A
 * null devInfo, empty listener list or missing state listener just skips that step, so setters may
 * be called at any time.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import com.brirebex.smarthome.wifiapp.smartcamera.event.CameraEventListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.ControlStateListener;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraDevInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.tutk.IOTC.Packet;

import java.util.ArrayList;
import java.util.List;

//摄像头消息处理
public class CameraMessageHandler {

    //摄像机设备信息
    CameraDevInfo devInfo;
    //流信息显示及控制
    private List<CameraEventListener> listeners;
    //摄像头控制状态监听
    private ControlStateListener stateListener;

    //注册监听
    public void addListener(CameraEventListener l) {
        // Created lazily on first registration; messages that arrive before any listener is added
        // notify no one.
        if (null == listeners) {
            listeners = new ArrayList<>();
        }
        // A listener added twice is kept once, so it gets one callback per message.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    //移除监听
    public void removeListener(CameraEventListener l) {
        if (null != listeners && !listeners.isEmpty()) {
            listeners.remove(l);
        }
    }

    //设置摄像头状态监听
    public void setStateListener(ControlStateListener listener) {
        this.stateListener = listener;
    }

    //更新摄像机信息
    public void setDevInfo(CameraDevInfo info) {
        this.devInfo = info;
    }

    //处理消息响应
    public void handleMessage(int type, byte[] data) {
        // Types not listed fall through with no effect. data must be long enough for the offsets
        // each case reads, or array copy or indexing throws.
        switch (type) {
            // This case never reads data, so any payload, even an empty one, is accepted.
            case 833:
                if (null != listeners && !listeners.isEmpty()) {
                    for (CameraEventListener l : listeners) {
                        l.onWifiInfo();
                    }
                }
                break;
            case 817://设备型号、版本及SD卡容量
                // Payload layout: bytes 0-15 model string, 16-31 device type string, int at 32
                // version, int at 40 total SD size, int at 44 free SD size, so at least 48 bytes
                // are needed.
                byte[] bType = new byte[16];
                byte[] bDeviceType = new byte[16];
                System.arraycopy(data, 0, bType, 0, 16);
                System.arraycopy(data, 16, bDeviceType, 0, 16);
                String type2 = CameraUtils.bytesToString(bType);
                String deviceType = CameraUtils.bytesToString(bDeviceType);
                int version = Packet.byteArrayToInt_Little(data, 32);
                int sdResiSize = Packet.byteArrayToInt_Little(data, 44);
                int sdTotalSize = Packet.byteArrayToInt_Little(data, 40);
                if (null != devInfo) {
                    devInfo.devMode = type2 + "(" + deviceType + ")";
                    devInfo.version = formatVersion(version);
                    // Sizes are stored as received with an MB suffix added, with no unit
                    // conversion.
                    devInfo.sdFresSize = sdResiSize + "MB";
                    devInfo.sdTotalSize = sdTotalSize + "MB";
                }
                if (null != listeners && !listeners.isEmpty()) {
                    for (CameraEventListener l : listeners) {
                        l.onDeviceInfo(type2 + "(" + deviceType + ")");
                        // The card counts as present only when the total size is positive; with
                        // total 0 it is reported absent whatever the free size says.
                        l.onSdCardInfo(sdTotalSize > 0, sdResiSize, sdTotalSize);
                    }
                }
                break;
            case 803://视频质量回应
                // Reads one signed byte at offset 4; values outside 0-5 are dropped without
                // updating devInfo or notifying listeners.
                int quality = data[4];
                if (quality >= 0 && quality <= 5) {//视频质量：0未知，1超清，2高清，3标清，4一般，5流畅
                    if (null != devInfo) {
                        devInfo.videoQuality = quality;
                    }
                    if (null != listeners && !listeners.isEmpty()) {
                        for (CameraEventListener l : listeners) {
                            l.onVideoQuality(quality, getVideoQualityText(quality));
                        }
                    }
                }
                break;
            case 867://环境模式
                // Codes 0-3 are stored and reported, but getEnvModeText only has text for 0 and 1,
                // so 2 and 3 go out with an empty string.
                int env = data[4];
                if (env >= 0 && env <= 3) {
                    if (null != devInfo) {
                        devInfo.envMode = env;
                    }
                    if (null != listeners && !listeners.isEmpty()) {
                        for (CameraEventListener l : listeners) {
                            l.onEnvMode(env, getEnvModeText(env));
                        }
                    }
                }
                break;
            case 883://视频模式
                // Codes 0-3 are accepted; anything else is ignored entirely.
                int mode = data[4];
                if (mode >= 0 && mode <= 3) {
                    if (null != devInfo) {
                        devInfo.videoMode = mode;
                    }
                    if (null != listeners && !listeners.isEmpty()) {
                        for (CameraEventListener l : listeners) {
                            l.onVideoMode(mode, getVideoModeText(mode));
                        }
                    }
                }
                break;
            case 807://移动侦测灵敏度
                // Sensitivity is a 4-byte int at offset 4 and is stored with no range check.
                // Detection is reported as enabled only for 1-100, so 0 or -1 reports disabled.
                int switchStatus = Packet.byteArrayToInt_Little(data, 4);
                if (null != devInfo) {
                    devInfo.sensitivity = switchStatus;
                }
                if (null != listeners && !listeners.isEmpty()) {
                    for (CameraEventListener l : listeners) {
                        l.onMotionDetect(switchStatus > 0 && switchStatus <= 100, switchStatus, getSensitivityText(switchStatus));
                    }
                }
                break;
            case 787://录像类型
                // Only 0-2 are accepted; 0 is reported as recording off, while 1 and 2 report it
                // on.
                int recordType = Packet.byteArrayToInt_Little(data, 4);
                if (recordType >= 0 && recordType <= 2) {
                    if (null != devInfo) {
                        devInfo.recordType = recordType;
                    }
                    if (null != listeners && !listeners.isEmpty()) {
                        for (CameraEventListener l : listeners) {
                            l.onRecordMode(recordType != 0, recordType, getRecordModeText(recordType));
                        }
                    }
                }
                break;

            //以下响应首字节为0表示成功
            case 785:
                // With no state listener the result is dropped. Only one state listener is held,
                // so the most recent setStateListener wins.
                if (null != stateListener) {
                    stateListener.onRecordModeResult(data[0] == 0);
                }
                break;
            case 801:
                if (null != stateListener) {
                    stateListener.onVideoQualityResult(data[0] == 0);
                }
                break;
            case 805:
                if (null != stateListener) {
                    stateListener.onMotionSensitivityResult(data[0] == 0);
                }
                break;
            case 819:
                if (null != stateListener) {
                    stateListener.onRecordEnableResult(data[0] == 0);
                }
                break;
            case 835:
                if (null != stateListener) {
                    stateListener.onPtzResult(data[0] == 0);
                }
                break;
            case 865:
                if (null != stateListener) {
                    stateListener.onEnvModeResult(data[0] == 0);
                }
                break;
            case 881:
                if (null != stateListener) {
                    stateListener.onVideoModeResult(data[0] == 0);
                }
                break;
            case 897:
                if (null != stateListener) {
                    // The answer holds the storage index (bytes 0-3), then the result.
                    stateListener.onFormatSdResult(data[4] == 0);
                }
                break;
        }
    }

    //返回视频模式
    public String getVideoModeText(int mode) {
        // Two separate if chains cover 0-1 and 2-3; any other mode returns an empty string.
        String msg = "";
        if (mode == 0) {
            msg = "视频模式: 正常";
        } else if (mode == 1) {
            msg = "视频模式: 垂直翻转";
        }
        if (mode == 2) {
            msg = "视频模式: 水平翻转（镜像）";
        } else if (mode == 3) {
            msg = "视频模式: 垂直于水平翻转";
        }
        return msg;
    }

    //返回视频质量
    public String getVideoQualityText(int quality) {
        // Starts from the unknown text, so codes outside 0-5 read the same as 0.
        String msg = "未知";
        if (quality == 0) {
            msg = "未知";
        } else if (quality == 1) {
            msg = "超清";
        } else if (quality == 2) {
            msg = "高清";
        } else if (quality == 3) {
            msg = "标清";
        } else if (quality == 4) {
            msg = "一般";
        } else if (quality == 5) {
            msg = "流畅";
        }
        return msg;
    }

    //返回录像模式
    public String getRecordModeText(int mode) {
        String msg = "";
        if (mode == 0) {
            msg = "录像模式: 关闭";
        } else if (mode == 1) {
            msg = "录像模式: 全天录像";
        } else if (mode == 2) {
            msg = "录像模式: 有人时录像";
        }
        return msg;
    }

    //返回灵敏度
    public String getSensitivityText(int sensitivity) {
        // Bands: 0 off, 1-25 low, 26-50 medium, 51-75 high, exactly 100 highest; any other value,
        // -1 included, yields an empty string.
        String msg = "";
        if (sensitivity == 0) {
            msg = "关闭";
        } else if (sensitivity > 0 && sensitivity <= 25) {
            msg = "低";
        } else if (sensitivity > 25 && sensitivity <= 50) {
            msg = "中";
        } else if (sensitivity > 50 && sensitivity <= 75) {
            msg = "高";
        } else if (sensitivity == 100) {
            msg = "最高";
        } else if (sensitivity == -1) {
            msg = "";
        }
        return msg;
    }

    //返回环境状态
    public String getEnvModeText(int flag) {
        // Only 0 and 1 have text; other flags return an empty string.
        String msg = "";
        if (flag == 0) {
            msg = "环境模式: 50Hz";
        } else if (flag == 1) {
            msg = "环境模式: 60Hz";
        }
        return msg;
    }

    //格式化版本
    public String formatVersion(int v) {
        byte[] data = new byte[4];
        StringBuilder sb = new StringBuilder();
        data[3] = (byte) v;
        data[2] = (byte) (v >>> 8);
        data[1] = (byte) (v >>> 16);
        data[0] = (byte) (v >>> 24);
        sb.append(data[0] & 0xff).append('.');
        sb.append(data[1] & 0xff).append('.');
        sb.append(data[2] & 0xff).append('.');
        sb.append(data[3] & 0xff);
        return sb.toString();
    }

}
