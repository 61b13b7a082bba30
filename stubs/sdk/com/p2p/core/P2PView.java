package com.p2p.core;

public class P2PView {
}
