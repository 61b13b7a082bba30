/*
 * Shows a two-tab pager for browsing a camera's saved photos and videos. start picks the video and
 * capture directories by device type and passes them as a File array extra. onCreate reads that
 * array, binds the TabLayout and ViewPager, and then builds one photo fragment and one video
 * fragment from the two paths. readDirs and bindViews must run before setupTabs, which uses both
 * the array and the views.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.gallery.CaptureHistoryFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.gallery.TabPagerAdapter;
import com.brirebex.smarthome.wifiapp.smartcamera.gallery.VideoHistoryFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.MediaFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoHistoryActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Object[] because the extra comes back through getSerializableExtra. It stays null when no
     * "dirs" extra was sent.
     */
    private Object[] dirs = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarId(R.id.mToolbar);
        setContentView(R.layout.activity_video_history);
        setTitle("浏览历史");
        readDirs();
        bindViews();
        setupTabs();
    }

    public void readDirs() {
        dirs = (Object[]) getIntent().getSerializableExtra("dirs");
    }

    public void bindViews() {
        tabLayout = ButterKnife.findById(this, R.id.tabLayout);
        viewPager = ButterKnife.findById(this, R.id.viewPager);
    }

    public void setupTabs() {
        // setupWithViewPager at the end rebuilds the tabs from the adapter, so these two manual
        // tabs do not survive.
        final TabLayout.Tab tab1 = tabLayout.newTab();
        final TabLayout.Tab tab2 = tabLayout.newTab();
        tabLayout.addTab(tab2, 0, true);
        tabLayout.addTab(tab1, 1, false);
        final List<Fragment> frags = new ArrayList<>();
        // dirs[0] holds the video directory, dirs[1] the photo directory
        final String photoDir = (dirs != null && dirs.length >= 2)
                ? ((File) dirs[1]).getAbsolutePath() : "";
        // Both paths fall back to "" when the extra is missing or has fewer than two entries, so
        // the fragments never get null.
        final String videoDir = (dirs != null && dirs.length >= 2)
                ? ((File) dirs[0]).getAbsolutePath() : "";
        // The fragment order must match the titles list below: photos first, videos second.
        frags.add(CaptureHistoryFragment.newInstance(photoDir));
        frags.add(VideoHistoryFragment.newInstance(videoDir));
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), frags);
        final List<CharSequence> titles = new ArrayList<>(Arrays.asList("照片", "视频"));
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and clears the activities
     * above it.
     */
    public static void startWithDirs(Context context, File[] dirs) {
        final Intent intent = new Intent(context, VideoHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("dirs", dirs);
        context.startActivity(intent);
    }

    /**
     * Device types 1001, 1003 and 1002 each have their own pair of directory helpers. For example,
     * devType 1003 uses the Ys video and capture directories. Any other type opens nothing.
     */
    public static void start(Context context, CameraModel model) {
        final String uid = model.getDevUid();
        final int devType = model.getDevType();
        File[] dirs = null;
        if (devType == 1001) {
            dirs = new File[]{MediaFiles.getVideoDir(uid), MediaFiles.getCaptureDir(uid)};
        } else if (devType == 1003) {
            dirs = new File[]{MediaFiles.getYsVideoDir(uid), MediaFiles.getYsCaptureDir(uid)};
        } else if (devType == 1002) {
            dirs = new File[]{MediaFiles.getYooseeVideoDir(uid), MediaFiles.getYooseeCaptureDir(uid)};
        }
        if (dirs != null) {
            startWithDirs(context, dirs);
        }
    }
}
