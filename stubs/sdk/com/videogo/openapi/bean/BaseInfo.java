package com.videogo.openapi.bean;

public class BaseInfo {
}
