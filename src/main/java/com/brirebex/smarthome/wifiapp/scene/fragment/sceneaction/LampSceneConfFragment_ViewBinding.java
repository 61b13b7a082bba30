/*
 * Connects a LampSceneConfFragment to its inflated layout. The constructor looks up the colour,
 * saturation, level and delay seek bars and the state icon by id and stores them in the fragment's
 * fields, and unbind() clears those fields again. unbind() may run only once, because a second
 * call finds the target already null and throws.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.DrawThumbColorSeekbar;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 灯具
 */
public class LampSceneConfFragment_ViewBinding implements Unbinder {
  private LampSceneConfFragment target;

  public LampSceneConfFragment_ViewBinding(LampSceneConfFragment target, View source) {
    this.target = target;

    target.mDevColorSeekBar = Utils.findRequiredViewAsType(source, R.id.devColorSeekBar, "field 'mDevColorSeekBar'", DrawThumbColorSeekbar.class);
    target.mDevSatSeekBar = Utils.findRequiredViewAsType(source, R.id.devSatSeekBar, "field 'mDevSatSeekBar'", SeekBar.class);
    target.mDevLevelSeekBar = Utils.findRequiredViewAsType(source, R.id.devLevelSeekBar, "field 'mDevLevelSeekBar'", SeekBar.class);
    target.mDevDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'mDevDelaySeekBar'", SeekBar.class);
    target.mDevStateIv = Utils.findRequiredViewAsType(source, R.id.mDevStateIv, "field 'mDevStateIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LampSceneConfFragment target = this.target;
    // A null target marks an earlier unbind(), so a repeated call fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDevColorSeekBar = null;
    target.mDevSatSeekBar = null;
    target.mDevLevelSeekBar = null;
    target.mDevDelaySeekBar = null;
    target.mDevStateIv = null;
  }
}
