/*
 * Lists three scene actions for a voice device in the insertion order of actionLabels. A tap
 * either opens a VoiceActionFragment page in this fragment's own container or launches the
 * infrared setup screen. When the parent VoiceMasterSceneConfFragment supplies an existing
 * SceneTask, onActivityCreated jumps straight to the matching page, and a newly created page
 * receives the task's actions. Back presses, the parent's submit button and buildSceneTask all
 * follow currentTag, the page last switched to. RxBus delivery runs from onCreate until onDestroy.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.stream.InfraredStream;
import com.brirebex.smarthome.device.stream.SocketControl;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.LaunchFragmentActivity;
import com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择语音大师情景配置
 */
public class VoiceMasterActionSelectFragment extends SelectorFragment<String> {


    /**
     * Keys are stream ids and values are display labels. The positions 0, 1 and 2 used in
     * onActionItemClicked and onActivityCreated depend on this insertion order.
     */
    static LinkedHashMap<String, String> actionLabels = new LinkedHashMap<>();

    static{
        actionLabels.put("ctrl_music", "语音");
        actionLabels.put(InfraredStream.SENDCONTROL1.streamid(), "红外发射");
        actionLabels.put(SocketControl.PLUGSEAT1.streamid(), "声光报警");
    }

    private String sceneId;
    String deviceUuid;
    long feedId;

    private int containerId;
    private String currentTag;
    String streamId; /*指定的操作*/

    /*记录之前的配置信息*/
    private SceneTask sceneTask;
    /**
     * True only when the parent supplied a non-null SceneTask; it also makes back presses return
     * true without leaving a child page.
     */
    private boolean hasSceneAction = false;
    /**
     * Created on the first buildSceneTask call and then reused, so later calls overwrite its
     * fields.
     */
    private SceneTask pendingTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent2();
       sceneId = intent.getStringExtra("scene_id");
        deviceUuid = intent.getStringExtra("uuid");
       // Child pages are added to the container that holds this fragment, and this fragment is
       // hidden behind them.
       containerId = getId();
        feedId = getFeedId(deviceUuid);

        RxBusHelper.register2(this);

        //尝试获取发送过来的配置信息
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof VoiceMasterSceneConfFragment) {
            sceneTask = ((VoiceMasterSceneConfFragment) parentFragment).getSceneTask();
            hasSceneAction = sceneTask != null;
        }
    }

    @Override
    protected String getEmptyText() {
        return "";
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.main_addscene_item_cond;
    }

    @Override
    public void bindItem(ViewHolder holder, String item) {
        ImageView iv = (ImageView) holder.findView(R.id.devicetypeIV);
        iv.setImageDrawable(null);
        iv.setVisibility(View.GONE);
        // The item is a stream id, so its label comes from actionLabels.
        holder.setText(R.id.devicetypeTV, actionLabels.get(item));
    }

    @Override
    protected void onViewInit() {
        adapter.setItemClickListener(VoiceMasterViewCallback.create(this));
        items.appendItems(new ArrayList<String>(actionLabels.keySet()));
    }

    /**
     * Taps are ignored unless deviceUuid is set and the session knows that device. Position 0
     * opens the voice page and position 2 the alarm page. Position 1 starts
     * InfraredSceneConfFragment in its own activity with feedId as an argument.
     */
    static void onActionItemClicked(VoiceMasterActionSelectFragment fragment, ViewGroup group, View view,
            String streamId, Integer position) {
        if (!TextUtils.isEmpty(fragment.deviceUuid)
                && fragment.getSession().getDeviceBySn(fragment.deviceUuid) != null) {
            fragment.streamId = streamId;
            if (position.intValue() == 0) {
                fragment.showChildPage("voice_conf");
            } else if (position.intValue() == 1) {
                Bundle bundle = new Bundle();
                bundle.putLong("feedId", fragment.feedId);
                new LaunchFragmentActivity.Builder().setTitle("红外发射")
                        .setFragmentName(InfraredSceneConfFragment.class.getName())
                        .setArgs(bundle)
                        .startForResult(fragment.getActivity(), -1);
            } else if (position.intValue() == 2) {
                fragment.showChildPage("voice_alarm");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For each stored action, i walks the keys to find that action's position. For example, an
        // action whose stream_id equals SocketControl.PLUGSEAT1's id stops at i = 2 and opens the
        // alarm page without animation. Position 1 sets streamId but opens no page. With several
        // matching actions, the last one decides the page shown.
        if(hasSceneAction) {
            List<SceneTask.Action> actions = sceneTask.getActionList();
            for(SceneTask.Action action : actions) {
                int i = -1;
                for (String sid : actionLabels.keySet()) {
                    i ++;
                    if (TextUtils.equals(sid, action.stream_id)) {
                        streamId = sid;
                        if (i == 0) { //INDEX=0
                            switchToPage("voice_conf", false);
                        } else if (i == 2) { //INDEX = 2
                            switchToPage("voice_alarm", false);
                        }
                        break;
                    }
                }
            }
        }
    }

    final void showChildPage(String where) {
        switchToPage(where, true);
    }

    /**
     * A page already added under the tag is shown again. Otherwise one is created with the mode
     * that matches its list position, and the stored actions are passed only at that point. In
     * both cases this list is hidden and the parent's submit button is made visible.
     */
    private void switchToPage(String tag, boolean animate) {
        currentTag = tag;

        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        FragmentTransaction transaction = fm.beginTransaction();
        if(animate) {
            transaction.setCustomAnimations(R.anim.ui_slide_in_right, R.anim.ui_slide_out_left_fast);
        }

        if(fragment == null) {
            switch (tag) {
                case "voice_conf":
                    fragment = VoiceActionFragment.VoiceActionFragmentFactory.create(deviceUuid, 0);
                    break;
                case "voice_alarm":
                    fragment = VoiceActionFragment.VoiceActionFragmentFactory.create(deviceUuid, 2);
                    break;
            }
            if(fragment != null) {
                transaction.add(containerId, fragment, tag);
                if(hasSceneAction) {
                    List<SceneTask.Action> actions = sceneTask.getActionList();
                    ((VoiceActionFragment)fragment).setData(streamId, actions);
                }
            }
        } else {
            transaction.show(fragment);
        }
        transaction.hide(this);
        transaction.commit();

        notifyParentSelection(true);
    }

    /**
     * Has no effect when the parent is not a VoiceMasterSceneConfFragment.
     */
    public void notifyParentSelection(boolean visible) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof VoiceMasterSceneConfFragment) {
            ((VoiceMasterSceneConfFragment) parentFragment).setSubmitVisible(visible);
        }
    }

    @Subscribe
    public void onEvent(ReceiveIrkeyDataMapEvent event) {
        if (!CollectionUtils.isMapEmpty(event.irDataMap)) {
            RxBusHelper.post2(new SpecialActFinishEvent(LaunchFragmentActivity.class));
        }
    }

    /**
     * Returns true when an existing task is being edited, when this list is visible, or when no
     * page was ever opened. Otherwise it hides the current page, shows this list again, hides the
     * submit button and returns false. commitAllowingStateLoss lets this run even after the state
     * has been saved.
     */
    public boolean handleBackPressed() {
        boolean ok = false;
        if(hasSceneAction || isVisible()) {
            ok = true;
        } else if(!TextUtils.isEmpty(currentTag)) {
            FragmentManager fm = getFragmentManager();
            Fragment pre = fm.findFragmentByTag(currentTag);
            FragmentTransaction transaction = fm.beginTransaction().hide(pre);
            transaction.setCustomAnimations(R.anim.ui_slide_in_left_medium, R.anim.ui_slide_out_left_fast);
            transaction.show(this);
            transaction.commitAllowingStateLoss();
            notifyParentSelection(false);
        } else {
            ok = true;
        }

        return ok;
    }

    /**
     * Builds one action for streamId. Delay and current_value are copied from the page under
     * currentTag only when it is a VoiceActionFragment; otherwise the action keeps its defaults.
     * action then holds a JSON list with this one action, and ext1 a JSON list with only its
     * delay.
     */
    public SceneTask buildSceneTask() {
        if(pendingTask == null) {
            pendingTask = new SceneTask();
        }

        SceneTask.Action action = new SceneTask.Action();
        List<SceneTask.Action> actions = new ArrayList<>();
        actions.add(action);

        action.stream_id = streamId;
        FragmentManager fm = getFragmentManager();
        Fragment oneChild = fm.findFragmentByTag(currentTag);
        if(oneChild instanceof VoiceActionFragment) {
            SceneTask.Action action_cond = ((VoiceActionFragment) oneChild).buildAction();
            action.delay = action_cond.delay;
            action.current_value = action_cond.current_value;
        }
        pendingTask.action = GsonUtils.toJson2(actions);
        pendingTask.ext1 = GsonUtils.toJson2(Collections.singletonList(action.delay));
        return pendingTask;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusHelper.unregister2(this);
    }
}
