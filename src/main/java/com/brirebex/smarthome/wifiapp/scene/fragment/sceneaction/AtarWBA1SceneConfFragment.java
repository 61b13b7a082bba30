/*
 * Creates the voice panel's scene action screen, with all of its behavior inherited from
 * VoiceMasterSceneConfFragment. newInstance only stores the device uuid under the "uuid" argument
 * key.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.os.Bundle;

/**
 * 语音面板(ATARWBA1)的场景动作界面：语音、音乐、声光报警和红外动作
 */
public class AtarWBA1SceneConfFragment extends VoiceMasterSceneConfFragment {

    public static AtarWBA1SceneConfFragment newInstance(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        AtarWBA1SceneConfFragment fragment = new AtarWBA1SceneConfFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
