/*
 * Lets the user page through four built-in template images and pick one as the starting point for
 * learning an infrared remote. onCreate reads the "uuid" extra and creates one indicator dot and
 * one IrTemplateItemFragment per drawable id. It then sets a page listener that retitles the
 * screen and marks the dot for the current page. The submit button passes the current page index
 * to IrDeviceStudyActivity. The activity is registered on the Rx bus from onCreate to onDestroy,
 * and it closes itself when an ActivityFinishEvent arrives on the "rxbus_irdev" tag. fragments and
 * templateIds are filled before the adapter is attached, because the adapter reads both.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 选择一个预设模板
 */

public class SelectIrTemplateActivity extends BaseActivity {

  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  @BindView(R.id.indicatorLL)
  LinearLayout mIndicatorLL;
  @BindView(R.id.submitTV)
  TextView mSubmitTV;

  String uuid;

  /**
   * Launches this screen from the given activity and puts uuid under the "uuid" key, which
   * onCreate reads back.
   */
  public static void start(Activity activity, final String uuid) {
    new ActivityNavigator()
        .setActivity(activity)
        .setTargetClass(SelectIrTemplateActivity.class)
        .launch(new Action1<Intent>() {
          @Override
          public void call(Intent intent) {
            intent.putExtra("uuid", uuid);
          }
        });

  }

  @Override
  public String getUuid() {
    String uuid = this.uuid;
    // Null and "" are both returned as null, so callers only need to check one form of a missing
    // device id.
    return TextUtils.isEmpty(uuid) ? null : uuid;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_device_ir_selecttemplate);

    uuid = getIntent().getStringExtra("uuid");

    // Must run before any use of mViewPager, mIndicatorLL or mSubmitTV, which are null until
    // bound.
    ButterKnife.bind(this);

    RxBusHelper.register2(this);

    fragments = new ArrayList<>();

    // The base title gets a one-based page number appended, so page 0 shows baseTitle + "1".
    baseTitle = getTitle().toString();

    templateIds = new int[]{
        R.drawable.ir_custom_template1,
        R.drawable.ir_custom_template2,
        R.drawable.ir_custom_template3,
        R.drawable.ir_custom_template4};

    // Dot i in mIndicatorLL, fragment i and pager position i all refer to the same template;
    // onPageSelected depends on this matching order.
    for (int templateId : templateIds) {
      mIndicatorLL.addView(createIndicatorDot());

      fragments.add(IrTemplateItemFragment.newInstance(templateId));
    }

    pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

      @Override
      public void onPageSelected(int position) {
        setTitle(baseTitle + (position + 1));

        // Only the dot at the selected position is marked selected; each other dot is cleared, so
        // exactly one is marked.
        for (int i = 0; i < templateIds.length; i++) {
          final View indicatorChildAt = mIndicatorLL.getChildAt(i);
          if (indicatorChildAt != null) {
            indicatorChildAt.setSelected(i == position);
          }
        }
      }
    };

    mViewPager.addOnPageChangeListener(pageChangeListener);
    mViewPager.setAdapter(new TemplatePagerAdapter(getSupportFragmentManager()));
    // With four pages, a limit of 2 means that from page 1 or 2 all four fragments are kept alive.
    mViewPager.setOffscreenPageLimit(2);
    mViewPager.setCurrentItem(0);

    // Calls the listener directly so the title and the first dot are set for page 0 at start.
    pageChangeListener.onPageSelected(0);

    mSubmitTV.setText(R.string.select_ir_select);

    // Each click is handled only until the activity is destroyed; the template index sent onward
    // is the pager's current item, 0 to 3.
    com.jakewharton.rxbinding.view.RxView.clicks(mSubmitTV)
        .compose(this.<Void>bindUntilDestroy2())
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            int item = mViewPager.getCurrentItem();

            IrDeviceStudyActivity.start(SelectIrTemplateActivity.this, uuid, item);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            throwable.printStackTrace();
          }
        });

    // The vertical-swipe filter below is installed on the main thread 80 ms after onCreate rather
    // than at once.
    RxTasks.runDelayedOnMain(80, new Action0() {
      @Override
      public void call() {
        // 竖向滑动时拦截触摸事件，不交给 ViewPager 处理
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
          float startX;
          float startY;

          @Override
          public boolean onTouch(View v, MotionEvent event) {
            final int action = MotionEventCompat.getActionMasked(event);

            switch (action) {
              // Stores where the gesture began (first pointer) so that later MOVE events can be
              // compared against it.
              case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = 0;
                startX = event.getX(pointerIndex);
                startY = event.getY(pointerIndex);
                break;
              }
              case MotionEvent.ACTION_MOVE: {
                final float x = event.getX(0);
                final float y = event.getY(0);
                // Example: moving 10 px sideways and 40 px down gives 10 < 40, so the event is
                // consumed and the pager does not page; 40 px sideways and 10 px down returns
                // false and the pager handles it.
                if (Math.abs(startX - x) < Math.abs(startY - y)) {
                  return true;
                }
                break;
              }
            }

            return false;
          }
        });
      }
    });
  }

  /**
   * Its count comes from templateIds and its pages from the prebuilt fragments list, so both must
   * have the same length.
   */
  class TemplatePagerAdapter extends FragmentPagerAdapter {

    TemplatePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return templateIds.length;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }

  List<Fragment> fragments;

  int[] templateIds;
  String baseTitle;
  ViewPager.SimpleOnPageChangeListener pageChangeListener;

  /**
   * Builds a 6.5 dp round dot with 4 dp (8 dp / 2) margins on each side, so neighbouring dots are
   * 8 dp apart. It uses DrawableUtils to switch between a primary-colour oval and a light grey
   * oval; onPageSelected toggles the dot's selected state.
   */
  ImageView createIndicatorDot() {

    ImageView imageView = new ImageView(this);
    final int px = DensityUtils.dpToPx(this, 6.5f);
    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
    params.leftMargin = params.rightMargin =
        (int) (DensityUtils.dpToPx(BaseContext.getContext(), 8) / 2f);
    imageView.setLayoutParams(params);

    GradientDrawable normalBackground = new GradientDrawable();
    normalBackground.setColor(0xfff0f0f0);
    normalBackground.setShape(GradientDrawable.OVAL);

    GradientDrawable darkBackground = new GradientDrawable();
    darkBackground.setColor(ContextCompat.getColor(BaseContext.getContext(), R.color.colorPrimary));
    darkBackground.setShape(GradientDrawable.OVAL);

    imageView.setImageDrawable(
        DrawableUtils.createPressedSelector(darkBackground, normalBackground));

    return imageView;
  }

  @Override
  protected void onDestroy() {
    // Unregistering from the bus here ends the registration made in onCreate, so finish events are
    // not delivered after destroy.
    RxBusHelper.unregister2(this);
    super.onDestroy();
  }

  /**
   * Any ActivityFinishEvent posted on the "rxbus_irdev" tag closes this screen; the fade
   * transition is set just before finish.
   */
  @Subscribe(tags = {
      @Tag("rxbus_irdev")
  })
  public void onEvent(ActivityFinishEvent event) {
    overridePendingTransition(R.anim.ui_fade_in, R.anim.ui_fade_out);
    finish();
  }

}
