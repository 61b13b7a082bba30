/*
 * Hosts any fragment named by class in the intent. onCreate reads a title, a fragment class name
 * and an argument bundle, sets the toolbar title and puts a new instance of that fragment into
 * contentFL. Builder writes the same three extras and starts the activity for a result from either
 * an activity or a fragment. While alive, the activity is registered on the RxBus and finishes
 * itself when a matching SpecialActFinishEvent arrives.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.wifiapp.R;

public class LaunchFragmentActivity extends BaseActivity {
    private String title;
    private String fragmentName;
    private Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_other);
        // Must run before showFragment, which reads the fields set here.
        readIntentExtras();
        showFragment();
        RxBusHelper.register2(this);
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        fragmentName = intent.getStringExtra("fName");
        args = intent.getBundleExtra("args");
    }

    private void showFragment() {
        // An empty or missing title leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        // Without a class name the container stays empty.
        if (fragmentName != null) {
            FragmentTransaction trs = getSupportFragmentManager().beginTransaction();
            try {
                // Fragment.instantiate creates the class by name through reflection; a missing
                // class or one without a public no-argument constructor throws, which is caught
                // below and leaves the container empty.
                trs.replace(R.id.contentFL, Fragment.instantiate(this, fragmentName, args));
                trs.commit();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onEvent(SpecialActFinishEvent specialActFinishEvent) {
        if (specialActFinishEvent != null) {
            // isActMatch decides whether the event targets this activity; the isFinishing check
            // skips a second finish when the event repeats.
            if (specialActFinishEvent.isActMatch(this) && !isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        RxBusHelper.unregister2(this);
    }

    /**
     * Collects title, fragment class name and arguments for LaunchFragmentActivity; it only starts
     * the activity for a result.
     */
    public static class Builder {
        String title;
        String fragmentName;
        Bundle args;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setArgs(Bundle args) {
            this.args = args;
            return this;
        }

        public Builder setFragmentName(String fragmentName) {
            this.fragmentName = fragmentName;
            return this;
        }

        /**
         * The extra keys here must match those read in readIntentExtras.
         */
        private Intent createIntent(Context context, String title, String fragmentName, Bundle args) {
            Intent intent = new Intent(context, LaunchFragmentActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("fName", fragmentName);
            intent.putExtra("args", args);
            return intent;
        }

        public void startForResult(Activity context, int requestCode) {
            context.startActivityForResult(createIntent(context, this.title, this.fragmentName, this
                            .args),
                    requestCode);
        }

        /**
         * getActivity() supplies the context, so the fragment must be attached; the result is
         * delivered to the fragment's onActivityResult.
         */
        public void startForResult(Fragment context, int requestCode) {
            context.startActivityForResult(createIntent(context.getActivity(), this.title, this
                            .fragmentName, this.args),
                    requestCode);
        }

    }


}
