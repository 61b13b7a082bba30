package com.p2p.core;

public class P2P_WINDOW_READY_TO_START {
}
