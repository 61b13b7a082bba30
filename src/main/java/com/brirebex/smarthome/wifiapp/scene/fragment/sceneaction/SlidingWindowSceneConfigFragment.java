/*
 * Lets the user choose an open or closed state and a delay for a curtain device, and turns that
 * choice into a one-action SceneTask. onCreateView inflates and binds the views. onViewCreated
 * subscribes to clicks on the two icons and to changes of the delay seek bar, and sets the delay
 * title. onActivityCreated then restores the icons and delay from the host activity's saved task.
 * The selected flags of the two icons are the shared state: updateStateTitle reads the on icon,
 * and buildTask reads it together with the seek bar's progress.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.annotation.SuppressLint;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.stream.CurtainControl;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigActionActivity;

import java.util.Collections;
import java.util.List;

/**
 * 窗帘动作编辑
 */

public class SlidingWindowSceneConfigFragment extends SceneActionBaseFragment {

    @BindView(R.id.pushOnIv)
    ImageView mPushOnIv;
    @BindView(R.id.pushOffIv)
    ImageView mPushOffIv;

    @BindView(R.id.state_title)
    TextView mStateTitle;

    @BindView(R.id.delay_title)
    TextView mDelayTitle;
    @BindView(R.id.devDelaySeekBar)
    SeekBar mDevDelaySeekBar;

    /**
     * The field survives view re-creation and is filled from a string resource only while it is
     * empty, so a value set before onViewCreated is kept.
     */
    String delayTitleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_addscene_pushwin_config_act, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StateListDrawable stateListDrawable1 = DrawableUtils.createSelectorFromResources(R.drawable.device_pushwin_on, R.drawable.device_pushwin_on_unsel);
        StateListDrawable stateListDrawable2 = DrawableUtils.createSelectorFromResources(R.drawable.device_pushwin_off, R.drawable.device_pushwin_off_unsel);
        mPushOnIv.setImageDrawable(stateListDrawable1);
        mPushOffIv.setImageDrawable(stateListDrawable2);
        com.jakewharton.rxbinding.view.RxView.clicks(mPushOnIv).subscribe(SlidingWindowLoadAction.create(this));
        com.jakewharton.rxbinding.view.RxView.clicks(mPushOffIv).subscribe(SlidingWindowSaveAction.create(this));

        if (TextUtils.isEmpty(delayTitleText)) {
            delayTitleText = getString(R.string.main_addscene_device_delay_title);
        }
        mDelayTitle.setText(delayTitleText);

        // the delay is read from the seek bar when the task is built
        com.jakewharton.rxbinding.widget.RxSeekBar.changes(mDevDelaySeekBar)
                .subscribe(SlidingWindowIndexAction.getInstance(), Throwable::printStackTrace);
    }

    @SuppressLint("SetTextI18n")
    final void updateStateTitle() {
        boolean isOn = mPushOnIv.isSelected();
        String onoffText = isOn ? "开" : "关";
        mStateTitle.setText(getString(R.string.main_addscene_device_state_title) + "(" + onoffText + ")");
    }


    @Override
    public SceneTask buildTask() {
        // An existing sceneTask is reused, so an edit keeps its other fields and only action and
        // ext1 are overwritten here.
        if (sceneTask == null) {
            sceneTask = new SceneTask();
        }
        if (actions != null) {
            actions.clear();
        }

        SceneTask.Action action = new SceneTask.Action();
        action.stream_id = CurtainControl.WORK1.streamid();
        // Stores "1" for on and "2" for anything else, the same coding isOnValue reads back; for
        // example, with the off icon selected the action gets "2".
        action.current_value = mPushOnIv.isSelected() ? "1" : "2";
        action.delay = mDevDelaySeekBar.getProgress();

        addAction(action);

        if (!CollectionUtils.isEmpty(actions)) {
            sceneTask.action = GsonUtils.toJson2(actions);
            // ext1 holds a one-element JSON list of the delay, matching the single action, so the
            // equal-size check in loadFromActivity passes on reload; for example, a progress of 10
            // is stored as a list holding 10.
            sceneTask.ext1 = GsonUtils.toJson2(Collections.singletonList(action.delay));
        }

        return sceneTask;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onViewCreated, so the seek bar and icons are already bound when the
        // saved values are applied.
        loadFromActivity();
    }

    private void loadFromActivity() {
        FragmentActivity activity = getActivity();
        // If the host is any other activity, nothing is restored and both icons stay unselected.
        if (activity instanceof SceneDeviceConfigActionActivity) {
            SceneTask sceneTask = ((SceneDeviceConfigActionActivity) activity).getSceneTask();

            if (sceneTask != null) {

                List<Integer> delayList = sceneTask.getActualDelayList();
                List<SceneTask.Action> actionList = sceneTask.getActionList();

                // Only the first action and the first delay are used. If either list is empty or
                // their sizes differ, nothing is applied: the icons stay unselected and the title
                // is not updated.
                if (!CollectionUtils.isEmpty(actionList) && !CollectionUtils.isEmpty(delayList)
                        && actionList.size() == delayList.size()) {

                    SceneTask.Action action = actionList.get(0);
                    int delay = delayList.get(0);

                    mDevDelaySeekBar.setProgress(delay);

                    boolean isOn = isOnValue(action.current_value);
                    mPushOffIv.setSelected(!isOn);
                    mPushOnIv.setSelected(isOn);

                    updateStateTitle();

                }
            } else {
                //default on
                mPushOnIv.setSelected(true);
                mPushOffIv.setSelected(false);

                updateStateTitle();
            }
        }
    }

    boolean isOnValue(String value) {
        // TextUtils.equals accepts null, so a missing value counts as off.
        return TextUtils.equals("1", value);
    }

    /**
     * The "on" icon: flips it and sets "off" to the opposite.
     */
    static void onPushOnClicked(SlidingWindowSceneConfigFragment fragment, Void aVoid) {
        fragment.mPushOnIv.setSelected(!fragment.mPushOnIv.isSelected());
        fragment.mPushOffIv.setSelected(!fragment.mPushOnIv.isSelected());
        fragment.updateStateTitle();
    }

    /**
     * The "off" icon: flips it and sets "on" to the opposite.
     */
    static void onPushOffClicked(SlidingWindowSceneConfigFragment fragment, Void aVoid) {
        fragment.mPushOffIv.setSelected(!fragment.mPushOffIv.isSelected());
        fragment.mPushOnIv.setSelected(!fragment.mPushOffIv.isSelected());
        fragment.updateStateTitle();
    }

    /**
     * The delay is read from the seek bar when the task is built, so a change needs no handling.
     */
    static void onDelayChanged(Integer progress) {
    }
}
