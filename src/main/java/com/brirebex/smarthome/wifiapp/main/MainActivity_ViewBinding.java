/*
 * ButterKnife binding for MainActivity. The constructor looks up the bottom-bar and pager views in
 * the source view and assigns them to the activity. It also attaches debouncing click listeners to
 * the three tab containers, which forward to onClick. unbind() clears those fields and listeners
 * and can run only once.
 */
package com.brirebex.smarthome.wifiapp.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mydeviceView;

  private View mysceneView;

  private View mycenterView;

  /**
   * findRequiredView throws when a view ID is missing from the layout, so a renamed or removed ID
   * fails at binding rather than at first use.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mydeviceLinear, "field 'mMydeviceLinear' and method 'onClick'");
    target.mMydeviceLinear = Utils.castView(view, R.id.mydeviceLinear, "field 'mMydeviceLinear'", LinearLayout.class);
    // The three container views are kept so unbind can remove their listeners.
    mydeviceView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mysceneLinear, "field 'mMysceneLinear' and method 'onClick'");
    target.mMysceneLinear = Utils.castView(view, R.id.mysceneLinear, "field 'mMysceneLinear'", LinearLayout.class);
    mysceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycenterLinear, "field 'mMycenterLinear' and method 'onClick'");
    target.mMycenterLinear = Utils.castView(view, R.id.mycenterLinear, "field 'mMycenterLinear'", LinearLayout.class);
    mycenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMydeviceIV = Utils.findRequiredViewAsType(source, R.id.mydeviceIV, "field 'mMydeviceIV'", ImageView.class);
    target.mMydeviceTV = Utils.findRequiredViewAsType(source, R.id.mydeviceTV, "field 'mMydeviceTV'", TextView.class);
    target.mMysceneIV = Utils.findRequiredViewAsType(source, R.id.mysceneIV, "field 'mMysceneIV'", ImageView.class);
    target.mMysceneTV = Utils.findRequiredViewAsType(source, R.id.mysceneTV, "field 'mMysceneTV'", TextView.class);
    target.mMycenterIV = Utils.findRequiredViewAsType(source, R.id.mycenterIV, "field 'mMycenterIV'", ImageView.class);
    target.mMycenterTV = Utils.findRequiredViewAsType(source, R.id.mycenterTV, "field 'mMycenterTV'", TextView.class);
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.bottom_LL, "field 'mBottomLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws IllegalStateException, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMydeviceLinear = null;
    target.mMysceneLinear = null;
    target.mMycenterLinear = null;
    target.mMydeviceIV = null;
    target.mMydeviceTV = null;
    target.mMysceneIV = null;
    target.mMysceneTV = null;
    target.mMycenterIV = null;
    target.mMycenterTV = null;
    target.mBottomLL = null;

    // Removing the listeners releases the anonymous classes' hold on the activity.
    mydeviceView.setOnClickListener(null);
    mydeviceView = null;
    mysceneView.setOnClickListener(null);
    mysceneView = null;
    mycenterView.setOnClickListener(null);
    mycenterView = null;
  }
}
