/*
 * Mutable title and message holder; ConfigSupplier captures one and passes it to
 * VoicePlayMainActivity.createCommand.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

public class VoicePlayConfig {

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String title;
    private String message;
}
