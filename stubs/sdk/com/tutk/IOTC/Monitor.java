package com.tutk.IOTC;

public class Monitor {
}
