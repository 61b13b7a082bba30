/*
 * Shows the guide for a first launch of each version: three full-screen images in a ViewPager,
 * with an indicator tracking the page. Every page has a skip link, and the last one has a finish
 * button. Both store the per-version flag that SplashActivity.isFirstLaunch reads, open
 * MainActivity and close this screen. The page views are built once in onCreate, and the adapter
 * only adds and removes those same views.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout;
import com.brirebex.smarthome.base.util.AppInfoUtils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainActivity;

import java.util.ArrayList;

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicatorLin)
    IndicatorLinLayout indicatorLin;
    /**
     * One inflated view per guide image, in the same order; the adapter's count and pages come
     * from this list.
     */
    private ArrayList<View> pages;
    //引导页图片资源
    private int[] guideImages = {R.drawable.main_guide1, R.drawable.main_guide2, R.drawable.main_guide3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //去掉状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window calls above must come before setContentView, since features cannot be
        // requested once content is set.
        setContentView(R.layout.activity_welcome);
        // Views are fetched with findViewById here, not through WelcomeActivity_ViewBinding.
        pager = (ViewPager) findViewById(R.id.pager);
        indicatorLin = (IndicatorLinLayout) findViewById(R.id.indicatorLin);
        indicatorLin.setIndicatorSelected(0);//点亮第一个图标

        pages = new ArrayList<>();
        // Each page inflates its own item_enter layout, so the skip and finish views found later
        // belong to that page only.
        for (int i = 0; i < guideImages.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.item_enter, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_top);
            imageView.setImageResource(guideImages[i]);

            pages.add(view);
        }

        pager.setAdapter(new WelcomePagerAdapter());
        //设置转场动画
        pager.setPageTransformer(true, new GuidePageTransformer());
        // Only page changes reach this listener, which is why the first indicator was lit by hand
        // above.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorLin.setIndicatorSelected(position);//点亮当前图标
            }

        });
    }

    /**
     * Serves the prebuilt views. Since instantiateItem returns the view itself, isViewFromObject
     * compares by identity.
     */
    class WelcomePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Listeners are set each time a page is instantiated; with the same view objects, this
         * simply replaces the earlier listener.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //将视图添加到ViewPager中
            container.addView(pages.get(position));

            //设置跳过
            TextView skip = (TextView) pages.get(position).findViewById(R.id.skip);

            // Stores true under "isFirst" plus the version name, so SplashActivity skips the guide
            // for this version from now on. It then opens MainActivity and closes the guide.
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 设置已经引导
                    SpUtils.putPreference(WelcomeActivity.this, "isFirst"
                            + AppInfoUtils.getVersionName(WelcomeActivity.this), true);
                    WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this,
                            MainActivity.class));

                    WelcomeActivity.this.finish();
                }
            });

            //设置完成按钮
            Button finish = (Button) pages.get(position).findViewById(R.id.finish);

            // With three images, only position 2 gets a working finish button. Positions 0 and 1
            // hide it with INVISIBLE, which keeps its layout space.
            if (position == pages.size() - 1) {

                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 设置已经引导
                        SpUtils.putPreference(WelcomeActivity.this, "isFirst"
                                + AppInfoUtils.getVersionName(WelcomeActivity.this), true);
                        WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this,
                                MainActivity.class));

                        WelcomeActivity.this.finish();
                    }

                });

            } else {
                //如果不是最后一页就隐藏
                finish.setVisibility(View.INVISIBLE);
            }

            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in pages, so swiping back can add it again.
            container.removeView(pages.get(position));
        }
    }
}
