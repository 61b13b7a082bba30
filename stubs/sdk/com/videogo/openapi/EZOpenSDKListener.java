package com.videogo.openapi;

public class EZOpenSDKListener {
}
