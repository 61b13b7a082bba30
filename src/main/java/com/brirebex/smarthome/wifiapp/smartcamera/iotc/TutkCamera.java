/*
 * Wraps the IOTC Camera for one device: it keeps uid and credentials, listens to its own IOCTRL
 * replies, and wraps disconnect, start and stopListening so exceptions are printed rather than
 * thrown. Replies of type 809 fill streamDefs and start each listed channel. Type 8191 flips
 * per-channel activity flags and counts activations. Types 929 and 945 store width, height, frame
 * rate and an info buffer, and 929 also schedules SnapshotInfoAction. Each request method sends
 * one command on channel 0, and snapshot events reach primaryListener or secondaryListener through
 * SnapshotListenerAdapter.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import android.graphics.Bitmap;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.SStreamDef;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.CameraListener;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.brirebex.smarthome.base.util2.RxTasks;

/**
 * IOT设备
 */
public class TutkCamera extends Camera implements IRegisterIOTCListener {

    /**
     * Stays null when the constructor gets null; each connect with a non-null UID overwrites it.
     */
    public String uid;
    /**
     * Read by SnapshotListenerAdapter, where the secondary listener takes precedence.
     */
    CameraListener primaryListener;
    CameraListener secondaryListener;

    private String cameraName;
    private String username;
    private String password;
    /**
     * width, height and frameRate start at 0 and are set only by 929 and 945 replies.
     */
    private int width = 0;
    private int height = 0;
    private int frameRate = 0;
    /**
     * Fixed 256-byte buffer; replies copy at most 256 bytes into it, and SnapshotInfoAction logs
     * all of it.
     */
    byte[] infoBytes = new byte[256];
    private UUID instanceId = UUID.randomUUID();
    /**
     * Counts transitions to active on either channel flag; the shown code only increments it.
     */
    private int streamCount = 0;
    private boolean channelOneActive;
    private boolean channelTwoActive;
    private int activeChannel = -1;
    /**
     * Stream definitions from the latest 809 reply; cleared on each such reply and on disconnect.
     */
    private List<SStreamDef> streamDefs = Collections.synchronizedList(new ArrayList<SStreamDef>());

    /**
     * Registers itself so its own receiveIOCtrlData sees each reply, and installs the snapshot
     * adapter; the credentials are used later by start for each stream channel.
     */
    public TutkCamera(String cameraName, String uid, String usr, String pwd) {
        this.cameraName = cameraName;
        if (uid != null) {
            this.uid = uid;
        }

        this.username = usr;
        this.password = pwd;

        registerIOTCListener(this);

        this.SetCameraListener(SnapshotListenerAdapter.create(this));
    }

    public void setPrimaryListener(CameraListener primaryListener) {
        this.primaryListener = primaryListener;
    }

    public void setSecondaryListener(CameraListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    /**
     * A null listener returns false without reaching the base class; unregister below does the
     * same.
     */
    @Override
    public boolean registerIOTCListener(IRegisterIOTCListener listener) {
        return listener != null && super.registerIOTCListener(listener);
    }

    @Override
    public boolean unregisterIOTCListener(IRegisterIOTCListener listener) {
        return listener != null && super.unregisterIOTCListener(listener);
    }

    /**
     * The base connect runs first; uid is updated afterwards and only for a non-null UID.
     */
    @Override
    public void connect(String UID) {
        super.connect(UID);
        if (UID != null) {
            this.uid = UID;
        }
    }

    @Override
    public void connect(String UID, String accPwd) {
        super.connect(UID, accPwd);
        if (UID != null) {
            this.uid = UID;
        }
    }

    /**
     * If the base disconnect throws, the exception is printed and streamDefs is not cleared.
     */
    @Override
    public void disconnect() {
        try {
            super.disconnect();
            streamDefs.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the lock on the inherited mAVChannels object during the base check.
     */
    @Override
    public boolean isChannelConnected(int channel) {
        boolean isConnected = false;
        synchronized (this.mAVChannels) {
            isConnected = super.isChannelConnected(channel);
        }

        return isConnected;
    }

    public String getPassword() {
        return password;
    }

    /**
     * True when bit 0x800 of the channel's service type is clear: 0x001 gives true, 0x801 gives
     * false.
     */
    public boolean isServiceSupported(int channel) {
        return (getChannelServiceType(channel) & 0x800L) == 0L;
    }

    @Override
    public void receiveChannelInfo(Camera camera, int channel, int type) {


    }

    @Override
    public void receiveFrameData(Camera camera, int channel, Bitmap bmp) {
    }

    @Override
    public void receiveFrameInfo(Camera camera, int channel, long avChannel, int arg3, int arg4, int arg5, int arg6) {
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int channel, int type, byte[] data) {
        // The 809 reply is a 4-byte little-endian count followed by 8-byte entries. The list is
        // emptied first, so a reply under 4 bytes leaves it empty.
        if (type == 809) {
            streamDefs.clear();
            if (data.length < 4) {
                return;
            }
            int channelCount = Packet.byteArrayToInt_Little(data, 0);

            // Entries are parsed only on channel 0 when its service check passes, and the loop
            // also stops at the end of data. Example: with 20 bytes and count 3, entries at
            // offsets 4 and 12 fit, but the third would end at 28 > 20 and is skipped. Each parsed
            // channel is started with this camera's credentials; start prints rather than throws,
            // so one failing channel does not stop the rest.
            if (channel == 0 && isServiceSupported(0)) {
                for (int i = 0; i < channelCount && 4 + (i + 1) * 8 <= data.length; i++) {
                    byte[] temp = new byte[8];
                    System.arraycopy(data, 4 + (i * 8), temp, 0, 8);
                    SStreamDef streamDef = new SStreamDef(temp);
                    streamDefs.add(streamDef);
                    camera.start(streamDef.channel, username, password);
                }
            }
        } else if (type == 8191 && data.length >= 16) {
            int avOnType = Packet.byteArrayToInt_Little(data, 12);

            if (avOnType != 0) {
                if (avOnType == 1) {
                    if (!channelOneActive) {
                        streamCount++;
                    }
                    channelOneActive = true;
                } else if (avOnType == 4) {
                    channelOneActive = false;
                } else if (avOnType == 3) {
                    if (!channelTwoActive) {
                        streamCount++;
                    }
                    channelTwoActive = true;
                } else if (avOnType == 6) {
                    channelTwoActive = false;
                }
            }
        } else if (type == 929 && data.length >= 12) {
            byte[] buf = new byte[4];

            System.arraycopy(data, 0, buf, 0, 4);
            width = Packet.byteArrayToInt_Little(buf);
            System.arraycopy(data, 4, buf, 0, 4);
            height = Packet.byteArrayToInt_Little(buf);
            System.arraycopy(data, 8, buf, 0, 4);
            frameRate = Packet.byteArrayToInt_Little(buf);

            System.arraycopy(data, 12, infoBytes, 0, Math.min(infoBytes.length, data.length - 12));

            RxTasks.runDelayed(20L, SnapshotInfoAction.create(this));
        } else if (type == 945 && data.length >= 12) {
            byte[] buf = new byte[4];
            System.arraycopy(data, 0, buf, 0, 4);
            width = Packet.byteArrayToInt_Little(buf);
            System.arraycopy(data, 4, buf, 0, 4);
            height = Packet.byteArrayToInt_Little(buf);
            System.arraycopy(data, 8, buf, 0, 4);
            frameRate = Packet.byteArrayToInt_Little(buf);

            System.arraycopy(data, 12, infoBytes, 0, Math.min(infoBytes.length, data.length - 12));
        }
    }

    /**
     * Empty: session results are handled by the listener that CameraConnector registers on this
     * camera.
     */
    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {


    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int channel, byte[] buf, int arg3, int arg4, byte[] buf2, boolean arg5, int arg6) {
    }

    /**
     * Each request method sends one command on channel 0 and returns 0 whatever sendIOCtrl does.
     */
    public int requestDeviceInfo() {
        byte[] req = AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent();
        sendIOCtrl(0, 816, req);

        return 0;
    }

    public int requestWifiApList() {
        byte[] req = AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent();
        sendIOCtrl(0, 832, req);

        return 0;
    }

    public int requestMotionDetect() {
        byte[] req = AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0);
        sendIOCtrl(0, 806, req);

        return 0;
    }

    public int requestEnvironment() {
        byte[] req = AVIOCTRLDEFs.SMsgAVIoctrlGetEnvironmentReq.parseContent(0);
        sendIOCtrl(0, 866, req);

        return 0;
    }

    /**
     * Same request payload as requestMotionDetect, sent with command 786 instead of 806.
     */
    public int requestMotionDetectConfig() {
        byte[] req = AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0);
        sendIOCtrl(0, 786, req);

        return 0;
    }

    public int requestExtStorageFormat() {
        byte[] req = AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0);
        sendIOCtrl(0, 882, req);

        return 0;
    }

    /**
     * Same payload as requestExtStorageFormat, sent with command 802 instead of 882.
     */
    public int requestStorageFormat() {
        byte[] req = AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0);
        sendIOCtrl(0, 802, req);

        return 0;
    }

    /**
     * Exceptions from the base start are printed, not thrown.
     */
    @Override
    public void start(int channel, String username, String password) {
        try {
            super.start(channel, username, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches Throwable, so even Errors from the base stopListening are printed and swallowed.
     */
    @Override
    public void stopListening(int paramInt) {
        try {
            super.stopListening(paramInt);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
