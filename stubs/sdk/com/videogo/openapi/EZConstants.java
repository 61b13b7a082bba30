package com.videogo.openapi;

public class EZConstants {
}
