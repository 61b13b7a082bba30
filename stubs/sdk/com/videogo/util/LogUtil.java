package com.videogo.util;

public class LogUtil {
}
