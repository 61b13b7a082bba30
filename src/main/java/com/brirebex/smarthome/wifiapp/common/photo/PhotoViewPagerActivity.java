/*
 * Shows a swipeable full-screen gallery of images that are given as a list of path or URL strings.
 * start packs the list into the launching intent. onCreate reads the list back and finishes at
 * once when it is missing or empty. Otherwise it hands the list to an ImagePagerAdapter, which
 * builds one zoomable PhotoView per page and loads it with Glide. A page-change listener keeps a
 * "current/total" label in step with the pager.
 */
package com.brirebex.smarthome.wifiapp.common.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewPagerActivity extends BaseActivity {

    /**
     * The list goes under the "imgs" key, which readIntentExtras reads back. A null or empty list
     * makes the activity finish at once.
     */
    public static void start(Context activity, ArrayList<String> imgs) {
        Log.e("PhotoViewPagerActivity", "imgs:" + imgs);
        Intent i = new Intent(activity, PhotoViewPagerActivity.class);
        i.putStringArrayListExtra("imgs", imgs);
        activity.startActivity(i);
    }

    /**
     * Set only by readIntentExtras, and onCreate continues past that call only when this list is
     * non-null and non-empty.
     */
    private ArrayList<String> imagePaths;
    TextView pageIndexView;
    ImagePagerAdapter adapter;
    ViewPager viewPager;

    /**
     * Returns true only when the intent, its extras and the "imgs" list all exist and the list has
     * an entry. An empty list is still stored in imagePaths.
     */
    private boolean readIntentExtras() {
        boolean show = false;
        Intent infoIntent = getIntent();
        if (infoIntent != null) {
            Bundle ds = infoIntent.getExtras();
            if (ds != null) {
                imagePaths = ds.getStringArrayList("imgs");
                if (imagePaths != null && !imagePaths.isEmpty()) {
                    show = true;
                }
            }
        }
        return show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!readIntentExtras()) {
            // The return stops onCreate from inflating the layout for an activity that is already
            // finishing.
            finish();
            return;
        }
        setContentView(R.layout.activity_photoviewpager);
        pageIndexView = (TextView) findViewById(R.id.pageIndexTv);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new ImagePagerAdapter(imagePaths);
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based but the label is one-based, so selecting position 2 of
                // five pages shows "3/5".
                updatePageIndex(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener reacts only to page changes, so the label for the first page is set here.
        updatePageIndex(1);
    }


    private void updatePageIndex(int pageIndex) {
        if (adapter == null) {
            pageIndexView.setVisibility(View.GONE);
            return;
        }
        int pageCount = adapter.getCount();
        if (pageCount == 0) {
            pageIndexView.setVisibility(View.GONE);
            return;
        }
        pageIndexView.setVisibility(View.VISIBLE);
        pageIndexView.setText(pageIndex + "/" + pageCount);
    }


    class ImagePagerAdapter extends PagerAdapter {
        public ArrayList<String> images;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem casts it back to a View.
            return createPage(container, position);
        }

        ImagePagerAdapter(ArrayList<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            int count = images == null ? 0 : images.size();
            return count;
        }

        public String getImage(int position) {
            return images.get(position);
        }

        public View createPage(ViewGroup pager, int position) {
            PhotoView itemView = new PhotoView(pager.getContext());
            String imgUrl = getImage(position);

            // The view is added before loading, so a skipped or failed load still leaves a blank
            // page for destroyItem to remove.
            pager.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if (!TextUtils.isEmpty(imgUrl)) {
                // A string starting with "https" loads as a URL with errors logged, and one
                // starting with "/" loads as a local file. Anything else, such as an "http" URL,
                // goes to Glide as a plain string. A null or empty string leaves the page blank.
                if (imgUrl.startsWith("https")) {
                    try {
                        Glide.with(pager.getContext()).load(imgUrl).into(itemView);
                    } catch (Exception e) {
                        Log.e("instantiateItem", "", e);
                    }
                } else if (imgUrl.startsWith("/")) {
                    Glide.with(pager.getContext()).load(new File(imgUrl)).into(itemView);
                } else {
                    Glide.with(pager.getContext()).load(imgUrl).into(itemView);
                }
            }

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
