/*
 * Binds CameraSceneFragment's four views by id and routes clicks on the add-preset icon to its
 * onClick through a debouncing listener; unbind clears the fields and the listener and may run
 * only once.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class CameraSceneFragment_ViewBinding implements Unbinder {
  private CameraSceneFragment target;

  private View addPresentCodeIvView;

  public CameraSceneFragment_ViewBinding(final CameraSceneFragment target, View source) {
    this.target = target;

    View view;
    target.presenPointIconIv = Utils.findRequiredViewAsType(source, R.id.presenPointIcon, "field 'presenPointIconIv'", ImageView.class);
    // A single lookup serves both the field and the click handler; the view is kept in
    // addPresentCodeIvView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.addPresentCodeIv, "field 'addRetIconIv' and method 'onClick'");
    target.addRetIconIv = Utils.castView(view, R.id.addPresentCodeIv, "field 'addRetIconIv'", ImageView.class);
    addPresentCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.addPresentcodeRL = Utils.findRequiredViewAsType(source, R.id.addPresentcodeRL, "field 'addPresentcodeRL'", RelativeLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    CameraSceneFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presenPointIconIv = null;
    target.addRetIconIv = null;
    target.addPresentcodeRL = null;
    target.mSeekBar = null;

    addPresentCodeIvView.setOnClickListener(null);
    addPresentCodeIvView = null;
  }
}
