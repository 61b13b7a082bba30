/*
 * Turns a value into its MD5 hex form through HashUtils before it goes into a request.
 */
package com.cydara.util;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes passwords and signatures before they are sent, so none travels as plain text.
 */
public class RequestHelper {

    public String encode(String value) {
        try {
            return HashUtils.hash(value);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            // The checked exceptions become unchecked. UTF-8 and MD5 are required on every Java
            // platform, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
