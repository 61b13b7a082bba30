/*
 * Connects a SwitchesSceneConfFragment's single container layout, which the fragment fills with
 * per-stream rows, and clears that field on unbind(), which throws if it is repeated.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

/*
*
* 开关编辑
* */
public class SwitchesSceneConfFragment_ViewBinding implements Unbinder {
  private SwitchesSceneConfFragment target;

  public SwitchesSceneConfFragment_ViewBinding(SwitchesSceneConfFragment target, View source) {
    this.target = target;

    target.containerLL = Utils.findRequiredViewAsType(source, R.id.containerLL, "field 'containerLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SwitchesSceneConfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated call hit the check above.
    this.target = null;

    target.containerLL = null;
  }
}
