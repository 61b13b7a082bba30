package com.videogo.openapi;

public class EzvizAPI {
}
