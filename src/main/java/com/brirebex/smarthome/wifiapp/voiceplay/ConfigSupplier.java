/*
 * Wraps a VoicePlayConfig in an RxJava Func0; each call builds a fresh value through
 * VoicePlayMainActivity.createCommand using that same captured config.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import rx.functions.Func0;

final class ConfigSupplier implements Func0 {
    private final VoicePlayConfig config;

    private ConfigSupplier(VoicePlayConfig config) {
        this.config = config;
    }

    public static Func0 create(VoicePlayConfig config) {
        return new ConfigSupplier(config);
    }

    @Override public Object call() {
        return VoicePlayMainActivity.createCommand(this.config);
    }
}
