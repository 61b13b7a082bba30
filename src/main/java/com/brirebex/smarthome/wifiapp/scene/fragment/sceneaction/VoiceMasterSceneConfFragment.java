/*
 * Scene action screen for one device identified by a uuid argument. When the uuid is present,
 * onCreate adds a VoiceMasterActionSelectFragment as a child and hides the activity's submit area.
 * Task building and readiness are then delegated to that child. Without a uuid no child exists, so
 * isValid reports false.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.event.Switchable;

public class VoiceMasterSceneConfFragment
        extends SceneActionBaseFragment implements Switchable {

    private String uuid;

    public static VoiceMasterSceneConfFragment newInstance(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        VoiceMasterSceneConfFragment fragment = new VoiceMasterSceneConfFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private FrameLayout submitLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The submit container belongs to the hosting activity, not to this fragment's layout. It
        // is therefore looked up on getActivity() before this fragment inflates its own view.
        submitLayout = (FrameLayout) getActivity().findViewById(R.id.submitFL);

        Bundle bundle = getArguments();
        if (bundle != null) {
            uuid = bundle.getString("uuid");
        }

        // A null or empty uuid skips the child entirely and leaves actionSelectFragment null.
        if (!TextUtils.isEmpty(uuid)) {
            actionSelectFragment = new VoiceMasterActionSelectFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.containerLL, actionSelectFragment, "actionSelectFrag");
            transaction.show(actionSelectFragment);
            transaction.commit();

            submitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until onCreate has assigned the submit container.
     */
    public void setSubmitVisible(boolean b) {
        if (submitLayout != null) {
            submitLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_addscene_voicemsg_config, container, false);
    }

    VoiceMasterActionSelectFragment actionSelectFragment;

    @Override
    public SceneTask buildTask() {
        // Requires the child fragment. If no uuid was given, actionSelectFragment is null here, so
        // isValid() must be true before this is called.
        return actionSelectFragment.buildSceneTask();
    }

    /**
     * Without the child fragment there is no task to submit.
     */
    @Override
    public boolean isValid() {
        return actionSelectFragment != null;
    }

    @Override
    public boolean isReady() {
        // With no child there is nothing to confirm, so it reports ready. Otherwise readiness is
        // whatever the child's handleBackPressed returns.
        return actionSelectFragment != null ? actionSelectFragment.handleBackPressed() : true;
    }
}
