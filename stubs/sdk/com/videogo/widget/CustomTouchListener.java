package com.videogo.widget;

public class CustomTouchListener {
}
