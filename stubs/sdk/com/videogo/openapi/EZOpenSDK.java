package com.videogo.openapi;

public class EZOpenSDK {
}
