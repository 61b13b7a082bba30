/*
 * Binds ProductFragment's productWV and mProgressBar fields to the views with ids productWV and
 * progressBar under a source view, and sets both to null on unbind. Each lookup throws if its view
 * is absent or has another type.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.productWV = Utils.findRequiredViewAsType(source, R.id.productWV, "field 'productWV'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // Unbinding a second time throws, because target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productWV = null;
    target.mProgressBar = null;
  }
}
