package com.videogo.util;

public class MediaScanner {
}
