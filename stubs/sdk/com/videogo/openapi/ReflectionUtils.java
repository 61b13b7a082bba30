package com.videogo.openapi;

public class ReflectionUtils {
}
