/*
 * Delays building a play-music command until call() runs, then delegates to the static
 * MusicPadPresenter2.playMusicCommand with the music name fixed at create() time.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Func0;

final class LoadMusicCheckFunc implements Func0 {
    private final String musicName;

    private LoadMusicCheckFunc(String musicName) {
        this.musicName = musicName;
    }

    public static Func0 create(String musicName) {
        return new LoadMusicCheckFunc(musicName);
    }

    @Override public Object call() {
        return MusicPadPresenter2.playMusicCommand(musicName);
    }
}
