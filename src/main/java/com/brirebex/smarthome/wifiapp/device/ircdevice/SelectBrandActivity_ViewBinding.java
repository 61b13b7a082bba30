/*
 * Adds the two index views of SelectBrandActivity on top of the bindings made by
 * BaseIrActivity_ViewBinding, and clears them before the base class clears its own.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SelectBrandActivity_ViewBinding extends BaseIrActivity_ViewBinding {
  private SelectBrandActivity target;

  public SelectBrandActivity_ViewBinding(SelectBrandActivity target, View source) {
    super(target, source);

    this.target = target;

    // Runs after super has bound the base views; a missing view fails here.
    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.indexLayoutLL, "field 'indexLayout'", LinearLayout.class);
    target.indexBgTv = Utils.findRequiredViewAsType(source, R.id.index_bg, "field 'indexBgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexLayout = null;
    target.indexBgTv = null;

    // The own fields are nulled first, then the base bindings are released.
    super.unbind();
  }
}
