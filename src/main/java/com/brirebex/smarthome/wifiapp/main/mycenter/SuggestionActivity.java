/*
 * Shows the fragments from MyCenterConfig.createMyCenterFragments in a ViewPager, with text views
 * above it that act as tabs. A tab can be chosen two ways: a tap on one of the first two text
 * views moves the pager, and a swipe fires onPageSelected. Both paths call highlightTab, so the
 * tab colors follow the visible page. The pager starts on page 0 with the first tab highlighted.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainPagerAdapter;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.productintroductionTV)
    TextView productintroductionTV;
    @BindView(R.id.suggestTV)
    TextView suggestTV;
    @BindView(R.id.problemlistTV)
    TextView problemlistTV;
    @BindView(R.id.main_viewpager)
    ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);


        initViewPager();
        setupExtras();
    }

    private void initViewPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(MyCenterConfig.createMyCenterFragments());
        pagerAdapter.setTitles(MyCenterConfig.centerTabTitles());
        viewPager.setAdapter(pagerAdapter);
        // The page listener is added only after this line, so the first tab is highlighted
        // directly instead of through onPageSelected.
        viewPager.setCurrentItem(0);
        highlightTab(0);
        // With a limit of 2, the pager keeps up to two pages on each side of the current one
        // alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);

            }
        });
    }

    private void setupExtras() {

    }

    @OnClick({R.id.productintroductionTV, R.id.suggestTV, R.id.problemlistTV})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.productintroductionTV:
                // highlightTab is also called directly here, because onPageSelected does not fire
                // when the pager is already on the chosen page.
                viewPager.setCurrentItem(0, true);
                highlightTab(0);
                break;
            case R.id.suggestTV:
                viewPager.setCurrentItem(1, true);
                highlightTab(1);
                break;
        }
    }

    public void highlightTab(int pos) {
        // The selected tab takes the first color and the other tab the second. A pos other than 0
        // or 1 leaves both colors unchanged.
        switch (pos) {
            case 0:
                productintroductionTV.setTextColor(Color.parseColor("#00A5C4"));
                suggestTV.setTextColor(Color.parseColor("#CCCCCC"));
                break;
            case 1:
                productintroductionTV.setTextColor(Color.parseColor("#CCCCCC"));
                suggestTV.setTextColor(Color.parseColor("#00A5C4"));
                break;
        }
    }
}
