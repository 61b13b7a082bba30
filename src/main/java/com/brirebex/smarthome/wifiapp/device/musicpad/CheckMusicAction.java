/*
 * Handles the check-music reply for a MusicPadPresenter. A successful reply that carries musicmd5
 * shows that value as the album, and a not-exist reply hides the loading indicator.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.CheckMusicResponse;

import rx.functions.Action1;

final class CheckMusicAction implements Action1 {
    private final MusicPadPresenter presenter;

    private CheckMusicAction(MusicPadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MusicPadPresenter presenter) {
        return new CheckMusicAction(presenter);
    }

    @Override public void call(Object value) {
        CheckMusicResponse result = (CheckMusicResponse) value;
        if (result.isSuccess() && result.musicmd5 != null) { //检测到存在
            presenter.view7.showAlbum(result.musicmd5);
        } else if (result.isNotExist()) {
            presenter.view7.hideLoading();
        }

    }
}
