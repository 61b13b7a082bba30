package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

/**
 * 猫眼(ATARW3A1)的场景动作界面：开启猫眼录像
 */
public class AtarW3A1SceneConfFragment extends CateyeActionFragment {
}
