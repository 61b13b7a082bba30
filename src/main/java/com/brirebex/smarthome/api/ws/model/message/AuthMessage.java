/*
 * Authentication request that carries a token under "token" and the AUTH code 100 under "code".
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.google.gson.annotations.SerializedName;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * 鉴权消息, 客户端发给服务器
 */

public class AuthMessage extends Message {

    @SerializedName("token")
    public final String authToken;

    @SerializedName("code")
    private int requestCode;

    public AuthMessage(final String authToken) {
        super(MessageType.AUTH);
        this.authToken = authToken;
        // Copies the AUTH code so that the serialized "code" field reads 100. The type itself was
        // already set by super.
        setRequestCode(type.code);
    }

    /**
     * Equality and hash use the token only, ignoring type and requestCode.
     */
    @Override public boolean equals(final Object o) {
        return this == o || o instanceof AuthMessage && authToken.equals(((AuthMessage) o).authToken);
    }

    @Override public int hashCode() {
        return authToken.hashCode();
    }

    @Override public String toString() {
        return "RegisterRequest{" + "message='" + authToken + '\'' + "} " + super.toString();
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
