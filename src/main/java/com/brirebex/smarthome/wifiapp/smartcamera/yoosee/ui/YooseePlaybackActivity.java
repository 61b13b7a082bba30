/*
 * Hosts the playback fragment. start() nests the caller's bundle under "args" beside a title;
 * onCreate sets the toolbar title, with a built-in default when it is empty, and places a new
 * fragment holding that inner bundle as its arguments into contentFL. Back in landscape returns to
 * portrait instead of leaving.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

public class YooseePlaybackActivity extends BaseActivity {

    /**
     * The args bundle is nested so the fragment receives exactly it as its arguments.
     */
    public static void start(Context context, String title, Bundle args) {

        Bundle bundle = new Bundle();
        bundle.putBundle("args", args);
        bundle.putString("title", title);

        Intent starter = new Intent(context, YooseePlaybackActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene_other);

        // getExtras must be non-null; start() always supplies both keys.
        String title = getIntent().getExtras().getString("title");
        if (TextUtils.isEmpty(title)) {
            setToolbarTitle((CharSequence) "回放");
        } else {
            setToolbarTitle((CharSequence) title);
        }

        Bundle bundle = getIntent().getBundleExtra("args");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Any failure creating or committing the fragment is only printed, leaving the container
        // empty.
        try {
            YooseePlayCallbackFragment f = new YooseePlayCallbackFragment();
            f.setArguments(bundle);
            transaction.replace(R.id.contentFL, f);
            transaction.commit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Undoes the landscape request made by the fragment's full-screen button.
        final int configuration = getRequestedOrientation();
        if(configuration == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }
}
