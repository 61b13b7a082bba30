/*
 * The smart-connect sender and the UDP listener are independent: startSmartConnect and
 * stopSmartConnect drive the native library, while start and stop own the socket and a listener
 * thread. The listener parses each packet and posts every camera it recognises to the callback on
 * the main thread. The callback field is read each time a camera arrives, so a callback set after
 * start still receives cameras.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeDevice;
import com.mediatek.elian.ElianNative;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Puts a Yoosee camera on the phone's Wi-Fi. startSmartConnect sends the network's name and
 * password with the smart connection library, and start listens on UDP port 9988, where a camera
 * announces itself once it has joined the network.
 */
public class SmartConnectManager {

    private static final int DEVICE_PORT = 9988;

    private static final SmartConnectManager instance = new SmartConnectManager();

    private Action1<YooseeDevice> callback;
    private DatagramSocket socket;
    private Thread listenThread;

    public static SmartConnectManager getInstance() {
        return instance;
    }

    /**
     * Called on the main thread for every camera that announces itself.
     */
    public void setCallback(Action1<YooseeDevice> callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        // While a listener runs, start does nothing, so calling it twice binds the port once; stop
        // clears listenThread so that a later start can open a new socket.
        if (listenThread != null) {
            return;
        }
        try {
            socket = new DatagramSocket(DEVICE_PORT);
        } catch (SocketException e) {
            e.printStackTrace();
            return;
        }
        // The thread keeps its own reference, so after stop clears the field, or a later start
        // replaces it, the loop still checks and reads the socket it began with.
        final DatagramSocket listenSocket = socket;
        listenThread = new Thread(() -> listen(listenSocket), "SmartConnectManager");
        listenThread.start();
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        listenThread = null;
    }

    public void startSmartConnect(String ssid, String password, byte authMode) {
        ElianNative.InitSmartConnection(null, 1, 1);
        ElianNative.StartSmartConnection(ssid, password, "", authMode);
    }

    public void stopSmartConnect() {
        ElianNative.StopSmartConnection();
    }

    private void listen(DatagramSocket listenSocket) {
        byte[] buffer = new byte[1024];
        while (!listenSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                listenSocket.receive(packet);
            } catch (IOException e) {
                // closed by stop()
                return;
            }
            YooseeDevice device = parse(packet);
            if (device != null) {
                // The buffer is overwritten by the next receive, but parse has already copied
                // every field into device, so the posted task never sees later bytes.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    if (callback != null) {
                        callback.call(device);
                    }
                });
            }
        }
    }

    /**
     * Layout of an announcement: byte 0 is the command (1: a camera joined the network), then
     * little-endian ints: the camera's id at offset 16, its type at 20, its flag at 24 and its sub
     * type at 28. Anything else is ignored.
     */
    static YooseeDevice parse(DatagramPacket packet) {
        byte[] data = packet.getData();
        // The length check ensures every int up to offset 31 was received; a 20-byte packet, or
        // one whose first byte is not 1, yields null and is dropped.
        if (packet.getLength() < 32 || data[0] != 1) {
            return null;
        }
        YooseeDevice device = new YooseeDevice();
        // The id is the decimal text of a signed int: bytes 0x39 0x30 0x00 0x00 give "12345", and
        // a top byte of 0x80 or more gives a negative number.
        device.deviceId = String.valueOf(readInt(data, 16));
        device.type = readInt(data, 20);
        device.frag = String.valueOf(readInt(data, 24));
        device.subType = readInt(data, 28);
        device.ip = packet.getAddress().getHostAddress();
        return device;
    }

    private static int readInt(byte[] data, int offset) {
        // Masking with 0xff stops each signed byte from spreading sign bits over the higher bytes;
        // without it, the byte 0xff would read as -1.
        return (data[offset] & 0xff)
                | (data[offset + 1] & 0xff) << 8
                | (data[offset + 2] & 0xff) << 16
                | (data[offset + 3] & 0xff) << 24;
    }
}
