package com.tutk.IOTC;

public class MediaCodecMonitor {
}
