package com.videogo.exception;

public class BaseException {
}
