/*
 * Shows a lamp's scene controls: a state icon and sliders for colour, brightness, saturation and
 * delay. onActivityCreated subscribes to each slider, but only the colour slider does anything,
 * recolouring its thumb; a tap on the state icon toggles its selected state. In parallel, 256
 * colours are taken from the colour bar's background drawable. When they arrive, setColors stores
 * them and installs a mapper on the colour slider, and from then on the thumb colour follows the
 * slider's position.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.widget.DrawThumbColorSeekbar;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.wifiapp.R;

public class LampSceneConfFragment extends BaseFragment {

    @BindView(R.id.mDevStateIv)
    ImageView mDevStateIv;
    @BindView(R.id.devColorSeekBar)
    DrawThumbColorSeekbar mDevColorSeekBar;//颜色
    @BindView(R.id.devLevelSeekBar)
    SeekBar mDevLevelSeekBar;//亮度
    @BindView(R.id.devSatSeekBar)
    SeekBar mDevSatSeekBar;//饱和度
    @BindView(R.id.devDelaySeekBar)
    SeekBar mDevDelaySeekBar;//延时

    public LampSceneConfFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addscene_lamp_config_act, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Null until the colour extraction finishes; 256 entries are requested.
     */
    int[] colors;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindSeekBars();
    }

    void bindSeekBars() {
        //亮度
        com.jakewharton.rxbinding.widget.RxSeekBar.changes(mDevLevelSeekBar).compose(this.bindUntilDestroy2())
                .subscribe(LampSceneRefreshAction.get(), Throwable::printStackTrace);
        com.jakewharton.rxbinding.widget.RxSeekBar.changes(mDevSatSeekBar).compose(this.bindUntilDestroy2())
                .subscribe(LampSceneSelectAction.get(), Throwable::printStackTrace);
        //颜色变化时刷新滑块颜色
        com.jakewharton.rxbinding.widget.RxSeekBar.changes(mDevColorSeekBar).compose(this.bindUntilDestroy2())
                .subscribe(LampSceneUpdateAction.of(this), Throwable::printStackTrace);
        com.jakewharton.rxbinding.widget.RxSeekBar.changes(mDevDelaySeekBar).compose(this.bindUntilDestroy2())
                .subscribe(LampSceneSetAction.get());
        //点击切换开关状态
        com.jakewharton.rxbinding.view.RxView.clicks(mDevStateIv)
                .subscribe(LampSceneResetAction.of(this));
        //从颜色条背景中取出256个颜色
        DrawableUtils.extractColorsAsync(
                (NinePatchDrawable) ((LayerDrawable) mDevColorSeekBar.getProgressDrawable()).getDrawable(0), 256)
                .subscribe(LampFragmentArrayAction.of(this), Throwable::printStackTrace);

    }

    /**
     * The colours taken from the colour bar; the thumb shows the colour under it from now on.
     */
    static void setColors(LampSceneConfFragment fragment, int[] colors) {
        // A null result is ignored, and the thumb keeps whatever colour it had.
        if (colors != null) {
            fragment.colors = colors;
            fragment.mDevColorSeekBar.setColorGetLintener(ThumbColorMapper.of(colors));
        }
    }

    /**
     * Returns the colour for a 0 to 255 index and -1 otherwise, e.g. index 300 gives -1; as an
     * ARGB value, -1 is opaque white.
     */
    static int thumbColorAt(int[] colors, int index) {
        return index >= 0 && index <= 255 ? colors[index] : -1;
    }

    /**
     * Brightness changes need no handling while dragging.
     */
    static void onRefresh(Integer level) {
    }

    /**
     * Saturation changes need no handling while dragging.
     */
    static void onSelect(Integer saturation) {
    }

    /**
     * Delay changes need no handling while dragging.
     */
    static void onSet(Integer delay) {
    }

    /**
     * A tap on the state icon switches the lamp action between on and off.
     */
    static void onReset(LampSceneConfFragment fragment, Void aVoid) {
        fragment.mDevStateIv.setSelected(!fragment.mDevStateIv.isSelected());
    }

    /**
     * The thumb takes the colour it now sits on.
     */
    static void onUpdate(LampSceneConfFragment fragment, Integer color) {
        // The emitted value is not used; the seek bar recomputes its thumb colour from its own
        // state.
        fragment.mDevColorSeekBar.updateThumbColor();
    }
}
