package com.videogo.openapi.bean;

public class EZStorageStatus {
}
