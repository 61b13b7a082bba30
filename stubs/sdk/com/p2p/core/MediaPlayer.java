package com.p2p.core;

public class MediaPlayer {
}
