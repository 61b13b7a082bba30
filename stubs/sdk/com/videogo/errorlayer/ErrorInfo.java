package com.videogo.errorlayer;

public class ErrorInfo {
}
