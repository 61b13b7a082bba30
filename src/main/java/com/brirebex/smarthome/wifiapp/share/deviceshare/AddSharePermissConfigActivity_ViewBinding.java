/*
 * Wires AddSharePermissConfigActivity's views into its fields and sends clicks on the date, time
 * and repeat frames to the activity's single onClick, which tells them apart by the View it
 * receives. The constructor needs the inflated layout, because each lookup throws if its id is
 * missing or is of another type. unbind detaches the three click listeners and nulls every field
 * so the activity's views are no longer held.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddSharePermissConfigActivity_ViewBinding implements Unbinder {
  private AddSharePermissConfigActivity target;
  /**
   * Kept only so unbind can remove the listener set on the date frame; view3 and view4 do the same
   * for the time and repeat frames.
   */
  private View view2;
  private View view3;
  private View view4;

  public AddSharePermissConfigActivity_ViewBinding(final AddSharePermissConfigActivity target,
      View source) {
    this.target = target;

    View view;
    target.shareDateTv = Utils.findRequiredViewAsType(source, R.id.shareDateTv, "field 'shareDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareDateFL, "field 'shareDateFL' and method 'onClick'");
    target.shareDateFL = Utils.castView(view, R.id.shareDateFL, "field 'shareDateFL'", FrameLayout.class);
    view2 = view;
    // DebouncingOnClickListener drops a second tap that comes before the first one is handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareTimeTv = Utils.findRequiredViewAsType(source, R.id.shareTimeTv, "field 'shareTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareTimeFL, "field 'shareTimeFL' and method 'onClick'");
    target.shareTimeFL = Utils.castView(view, R.id.shareTimeFL, "field 'shareTimeFL'", FrameLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.repeatDescTv = Utils.findRequiredViewAsType(source, R.id.repeatDescTv, "field 'repeatDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repeatFL, "field 'repeatFL' and method 'onClick'");
    target.repeatFL = Utils.castView(view, R.id.repeatFL, "field 'repeatFL'", FrameLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.devPermissConfTitle = Utils.findRequiredViewAsType(source, R.id.devPermissConfTitle, "field 'devPermissConfTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSharePermissConfigActivity target = this.target;
    // A second unbind fails here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareDateTv = null;
    target.shareDateFL = null;
    target.shareTimeTv = null;
    target.shareTimeFL = null;
    target.repeatDescTv = null;
    target.repeatFL = null;
    target.recyclerView = null;
    target.devPermissConfTitle = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
