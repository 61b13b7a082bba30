// Stand-in for the EZVIZ SDK's BaseException: a failed SDK or open-API call with its error code.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {

    private final int errorCode;
    private final ErrorInfo errorInfo;

    public BaseException(String message, int errorCode, ErrorInfo errorInfo) {
        super(message);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo != null ? errorInfo : new ErrorInfo(errorCode, message);
    }

    /** The code is the error info's, or 0 without one. */
    public BaseException(String message, ErrorInfo errorInfo) {
        this(message, errorInfo != null ? errorInfo.errorCode : 0, errorInfo);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
