/*
 * Supplies thumb colors to DrawThumbColorSeekbar by asking LampSceneConfFragment.thumbColorAt for
 * the color at each index. The given array is stored, not copied, so later changes to it show
 * through.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.ui.widget.DrawThumbColorSeekbar;

final class ThumbColorMapper implements DrawThumbColorSeekbar.ThumbColorProvider {
    private final int[] colors;

    private ThumbColorMapper(final int[] colors) {
        this.colors = colors;
    }

    public static DrawThumbColorSeekbar.ThumbColorProvider of(int[] colors) {
        return new ThumbColorMapper(colors);
    }

    @Override
    public int getThumbColor(int index) {
        return LampSceneConfFragment.thumbColorAt(colors, index);
    }
}
