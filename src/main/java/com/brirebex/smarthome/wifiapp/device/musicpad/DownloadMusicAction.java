/*
 * Applies a download-music reply to a MusicPadPresenter's view. When the response is non-null,
 * successful and carries a music entry, its musicmd5 is shown as the artist and its music field as
 * the song name.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;

import rx.functions.Action1;

final class DownloadMusicAction implements Action1 {
    private final MusicPadPresenter presenter;

    private DownloadMusicAction(MusicPadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MusicPadPresenter presenter) {
        return new DownloadMusicAction(presenter);
    }

    @Override public void call(Object value) {
        DownloadMusicResponse result = (DownloadMusicResponse) value;
        // Each check guards the dereference that follows it, so a null, failed or empty reply
        // leaves the view unchanged.
        if (result != null && result.isSuccess() && result.music != null) {
            presenter.view7.showArtist(result.music.musicmd5);
            presenter.view7.showSongName(result.music.music);
        }
    }
}
