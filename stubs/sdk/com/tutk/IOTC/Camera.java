package com.tutk.IOTC;

public class Camera {
}
