/*
 * Base of all reply types; the code is a string, so success is tested with "0".equals(...).
 */
package com.cydara.entity;

/**
 * Every reply carries error_code; "0" means success.
 */
public class HttpResult {

    /**
     * Nothing in this class assigns it and it has no setter, so only reflection fills it.
     */
    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
