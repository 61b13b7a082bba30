package com.videogo.widget;

public class CustomRect {
}
