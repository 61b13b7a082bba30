package com.videogo.util;

public class SDCardUtil {
}
