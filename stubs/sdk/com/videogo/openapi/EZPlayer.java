package com.videogo.openapi;

public class EZPlayer {
}
