/*
 * Wires MySceneFragment to its layout. The constructor looks up every view by id in the given
 * root, casts it to the field's type and stores it on the fragment, and it sends clicks on the
 * background image and the introduction text to the fragment's onClick. unbind reverses this by
 * clearing the fragment's view fields and both click listeners, so the fragment holds no views
 * once its layout is gone. The constructor needs the layout to exist already, and unbind may run
 * only once for each binding.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.MarqueeTextView;
import com.brirebex.smarthome.wifiapp.R;

/**
 * Binds the views of MySceneFragment; the background and the introduction line go to onClick.
 */
public class MySceneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MySceneFragment target;

  /**
   * The two clickable views are kept here as well as on the fragment, so unbind can still remove
   * their listeners after the fragment's fields are cleared.
   */
  private View bgView;

  private View introduceView;

  public MySceneFragment_ViewBinding(final MySceneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source. The view is found first and cast in a
    // separate step so the plain View stays available for the click listener.
    bgView = Utils.findRequiredView(source, R.id.main_myscene_bg, "field 'main_myscene_bg' and method 'onClick'");
    target.main_myscene_bg = Utils.castView(bgView, R.id.main_myscene_bg, "field 'main_myscene_bg'", ImageView.class);
    introduceView = Utils.findRequiredView(source, R.id.main_introduce, "field 'main_introduce' and method 'onClick'");
    target.main_introduce = Utils.castView(introduceView, R.id.main_introduce, "field 'main_introduce'", MarqueeTextView.class);
    target.main_addscene_alarm = Utils.findRequiredViewAsType(source, R.id.main_addscene_alarm, "field 'main_addscene_alarm'", ImageView.class);
    target.mRefreshSR = Utils.findRequiredViewAsType(source, R.id.refreshSR, "field 'mRefreshSR'", SwipeRefreshLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.sceneRecyclerView = Utils.findRequiredViewAsType(source, R.id.sceneRV, "field 'sceneRecyclerView'", RecyclerView.class);
    target.currTempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'currTempTv'", TextView.class);
    target.curHumTv = Utils.findRequiredViewAsType(source, R.id.humTv, "field 'curHumTv'", TextView.class);
    target.collapLayout = Utils.findRequiredViewAsType(source, R.id.collapLayout, "field 'collapLayout'", CollapsingToolbarLayout.class);
    target.errorTextV = Utils.findRequiredViewAsType(source, R.id.errorTextV, "field 'errorTextV'", TextView.class);
    // One listener instance serves both views; the debouncing base class drops rapid repeat
    // clicks, so one double tap does not run onClick twice.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    };
    bgView.setOnClickListener(onClick);
    introduceView.setOnClickListener(onClick);
  }

  @Override
  public void unbind() {
    MySceneFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_myscene_bg = null;
    target.main_introduce = null;
    target.main_addscene_alarm = null;
    target.mRefreshSR = null;
    target.mAppbarLayout = null;
    target.sceneRecyclerView = null;
    target.currTempTv = null;
    target.curHumTv = null;
    target.collapLayout = null;
    target.errorTextV = null;

    // Removing the listeners also drops the anonymous listener's reference to the fragment.
    bgView.setOnClickListener(null);
    bgView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
  }
}
