/*
 * Turns a numeric server code into an unchecked exception; new ApiException(998) has the message
 * "998".
 */
package com.cydara.common;

/**
 * An error code from the server. The message is the code itself, which ProgressSubscriber reads
 * back as a number.
 */
public class ApiException extends RuntimeException {

    public ApiException(int code) {
        super(String.valueOf(code));
    }
}
