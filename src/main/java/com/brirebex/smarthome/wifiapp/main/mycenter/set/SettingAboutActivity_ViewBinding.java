/*
 * Looks up the about screen's views in a given root, assigns them to the activity's fields and
 * routes clicks on the version button and the bottom text to the activity's onClick through
 * debouncing listeners; unbind undoes all of it.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SettingAboutActivity_ViewBinding implements Unbinder {
  private SettingAboutActivity target;

  private View bottomTVView;

  private View checkVersionView;

  public SettingAboutActivity_ViewBinding(final SettingAboutActivity target, View source) {
    this.target = target;

    View view;
    // The Utils lookups fail with the quoted description if a view is missing or has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottomTV, "field 'bottomTV' and method 'onClick'");
    target.bottomTV = Utils.castView(view, R.id.bottomTV, "field 'bottomTV'", TextView.class);
    // Kept so unbind can remove the listener later; checkVersionView is kept for the same reason.
    bottomTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.versionTV, "field 'versionTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkVersion, "field 'checkVersion_button' and method 'onClick'");
    target.checkVersion_button = Utils.castView(view, R.id.checkVersion, "field 'checkVersion_button'", Button.class);
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAboutActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomTV = null;
    target.versionTV = null;
    target.checkVersion_button = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    bottomTVView.setOnClickListener(null);
    bottomTVView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
  }
}
