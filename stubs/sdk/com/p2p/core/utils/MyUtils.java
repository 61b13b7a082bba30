package com.p2p.core.utils;

public class MyUtils {
}
