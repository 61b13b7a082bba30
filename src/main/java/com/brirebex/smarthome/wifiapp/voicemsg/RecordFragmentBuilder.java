/*
 * Each setter writes one entry into a private Bundle and returns the builder, so calls chain in
 * any order; a setter that is called twice keeps its last value, and a setting that is never set
 * is simply absent from the arguments. build wraps the result in a new fragment.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.os.Bundle;

import com.brirebex.smarthome.wifiapp.voicemsg.audio.AudioChannel;
import com.brirebex.smarthome.wifiapp.voicemsg.audio.AudioSource;
import com.brirebex.smarthome.wifiapp.voicemsg.audio.SampleRate;

/**
 * Builds an EditVoiceMsgFragment; every setting goes into the arguments under the keys that
 * EditVoiceMsgFragment.onCreate reads.
 */
final class RecordFragmentBuilder {

    /**
     * Holds the settings until build; it is never handed out directly.
     */
    private final Bundle args = new Bundle();

    private RecordFragmentBuilder() {
    }

    public static RecordFragmentBuilder create() {
        return new RecordFragmentBuilder();
    }

    public RecordFragmentBuilder setFilePath(String filePath) {
        args.putString("filePath", filePath);
        return this;
    }

    public RecordFragmentBuilder setColor(int color) {
        args.putInt("color", color);
        return this;
    }

    public RecordFragmentBuilder setSource(AudioSource source) {
        args.putSerializable("source", source);
        return this;
    }

    public RecordFragmentBuilder setChannel(AudioChannel channel) {
        args.putSerializable("channel", channel);
        return this;
    }

    public RecordFragmentBuilder setSampleRate(SampleRate sampleRate) {
        args.putSerializable("sampleRate", sampleRate);
        return this;
    }

    public RecordFragmentBuilder setAutoStart(boolean autoStart) {
        args.putBoolean("autoStart", autoStart);
        return this;
    }

    public RecordFragmentBuilder setKeepScreenOn(boolean keepScreenOn) {
        // The key is "keepDisplayOn", not the method's name, because it must match what the
        // fragment reads.
        args.putBoolean("keepDisplayOn", keepScreenOn);
        return this;
    }

    public EditVoiceMsgFragment build() {
        EditVoiceMsgFragment fragment = new EditVoiceMsgFragment();
        // A copy of the Bundle is passed, so setters called on this builder after build do not
        // change the arguments of a fragment that was already built, and one builder can produce
        // several fragments.
        fragment.setArguments(new Bundle(args));
        return fragment;
    }
}
