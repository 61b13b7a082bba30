/*
 * Connects a SlidingWindowSceneConfigFragment to its layout by looking up the two state icons, the
 * two titles and the delay seek bar by id and storing them in the fragment's fields. unbind()
 * nulls those fields once and throws if it is called again. Each lookup throws, naming the quoted
 * field, if the id is missing from the view tree or the view has another type.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

/**
 * 窗帘动作编辑
 */
public class SlidingWindowSceneConfigFragment_ViewBinding implements Unbinder {
  private SlidingWindowSceneConfigFragment target;

  public SlidingWindowSceneConfigFragment_ViewBinding(SlidingWindowSceneConfigFragment target, View source) {
    this.target = target;

    target.mPushOnIv = Utils.findRequiredViewAsType(source, R.id.pushOnIv, "field 'mPushOnIv'", ImageView.class);
    target.mPushOffIv = Utils.findRequiredViewAsType(source, R.id.pushOffIv, "field 'mPushOffIv'", ImageView.class);
    target.mStateTitle = Utils.findRequiredViewAsType(source, R.id.state_title, "field 'mStateTitle'", TextView.class);
    target.mDelayTitle = Utils.findRequiredViewAsType(source, R.id.delay_title, "field 'mDelayTitle'", TextView.class);
    target.mDevDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'mDevDelaySeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    SlidingWindowSceneConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() fail at the check above.
    this.target = null;

    target.mPushOnIv = null;
    target.mPushOffIv = null;
    target.mStateTitle = null;
    target.mDelayTitle = null;
    target.mDevDelaySeekBar = null;
  }
}
