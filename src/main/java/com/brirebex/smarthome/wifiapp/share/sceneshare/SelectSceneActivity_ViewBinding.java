/*
 * Butter Knife view binding for SelectSceneActivity. The constructor lets the base binding run
 * first, then finds the required saveTV view and routes its debounced clicks to the activity's
 * onClick. unbind clears the target, detaches and drops the save listener, and then unbinds the
 * base; calling it a second time throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.BaseSelectShareActivity_ViewBinding;

public class SelectSceneActivity_ViewBinding extends BaseSelectShareActivity_ViewBinding {
  private SelectSceneActivity target;

  private View saveView;

  public SelectSceneActivity_ViewBinding(SelectSceneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.saveTV, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
