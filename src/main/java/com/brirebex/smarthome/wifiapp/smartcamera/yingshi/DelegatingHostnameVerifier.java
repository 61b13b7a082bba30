/*
 * Singleton HostnameVerifier that hands every check to the static YsHttpClient.verifyHostname, so
 * that method can be used wherever a verifier object is needed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class DelegatingHostnameVerifier implements HostnameVerifier
{
    private static final DelegatingHostnameVerifier INSTANCE = new DelegatingHostnameVerifier();

    private DelegatingHostnameVerifier()
    {
    }

    public static HostnameVerifier getInstance()
    {
        return INSTANCE;
    }

    public boolean verify(String session, SSLSession sslSession)
    {
        // Under the HostnameVerifier contract, the first argument is the host name being checked.
        return YsHttpClient.verifyHostname(session, sslSession);
    }
}
