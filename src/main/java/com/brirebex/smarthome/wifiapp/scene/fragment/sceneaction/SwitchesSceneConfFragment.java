/*
 * Edits a scene action for a multi-switch device identified by a uuid; each switch stream gets a
 * row with an on/off icon, an include check box and a delay seek bar. onCreate reads the uuid and
 * creates the streamStates map. onActivityCreated fills that map with one entry per stream of the
 * device, applies any saved scene task, and then adds one row per stream. The rows' views and
 * listeners write back into the same StreamState entries, and isValid and buildTask read only
 * those entries.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开关编辑
 */
public class SwitchesSceneConfFragment extends SceneActionBaseFragment {

    public static SwitchesSceneConfFragment newInstance(String uuid) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        SwitchesSceneConfFragment fragment = new SwitchesSceneConfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.containerLL)
    LinearLayout containerLL;

    private String uuid;

    /**
     * Edit state for one stream: whether it is included in the scene, its value ("1" on, "2" off),
     * and its delay in seek-bar units.
     */
    private class StreamState {
        String streamId;
        boolean enabled = false;
        String value;
        int delay;
    }

    /**
     * Keyed by stream id; rebuilt in loadStates and shared by the row listeners, isValid and
     * buildTask.
     */
    ArrayMap<String, StreamState> streamStates;

    SceneTask loadedTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            uuid = arguments.getString("uuid");
        }
        streamStates = new ArrayMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_addscene_switches_config_act, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadStates();

    }

    /**
     * Only models "A1", "A2" and "A3" get rows; any other model, or a uuid with no UUIDA, leaves
     * the container without rows.
     */
    void bindModel() {
        UUIDA uuidA = UUIDA.getUUIDA(uuid);
        if (uuidA != null) {
            String model = uuidA.model;
            if (TextUtils.equals(model, "A1")) {
                addItems(1, uuidA);
            } else if (TextUtils.equals(model, "A2")) {
                addItems(2, uuidA);
            } else if (TextUtils.equals(model, "A3")) {
                addItems(3, uuidA);
            }
        }
    }

    /**
     * 按设备的各路开关建立状态，再套用已保存场景中的动作，然后添加各项视图
     */
    private void loadStates() {
        loadedTask = getSceneTask();
        // Clearing first keeps a second run from mixing old entries with the current device's
        // streams.
        if (streamStates.size() > 0) {
            streamStates.clear();
        }
        SceneTask sceneTask = getSceneTask();
        UUIDA uuidA = UUIDA.getUUIDA(uuid);
        if (uuidA != null) {
            List<ISteamInfo> steams = uuidA.steams;

            // Every stream starts excluded, off ("2") and with delay 0, so an included stream that
            // the user never toggles is saved as off.
            for (int i = 0; i < steams.size(); i++) {
                StreamState state = new StreamState();
                state.streamId = steams.get(i).streamid();
                state.value = "2";
                //默认关闭
                streamStates.put(steams.get(i).streamid(), state);
            }

            if (sceneTask != null) {
                List<SceneTask.Action> actionList = sceneTask.getActionList();
                for (SceneTask.Action action : actionList) {
                    String streamId = action.stream_id;

                    StreamState state = streamStates.get(streamId);
                    // Saved actions for streams the device no longer has are dropped. For example,
                    // streams s1 and s2 with a saved action for s2 holding value "1" and delay 5
                    // give s1 excluded, off and 0, and s2 included, on and 5.
                    if (state == null) {
                        continue;
                    }
                    state.delay = action.delay;
                    state.enabled = true;
                    state.value = action.current_value;
                    state.streamId = streamId;

                    streamStates.put(streamId, state);
                }
            }

            // Rows are built after the states, because createItemView reads each stream's entry to
            // set its icons and delay.
            bindModel();
        }

    }

    private View createItemView(int index, ISteamInfo steam) {
        // A saved task means edit mode, where rows show the stored states; otherwise the first row
        // is pre-included and every state icon starts off.
        boolean isEdit = getSceneTask() != null;

        final View itemRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_addscene_switches_morectl, null, false);
        ImageView stateIv = ButterKnife.findById(itemRootView, R.id.stateIv);    //state
        TextView actionTitleTv = ButterKnife.findById(itemRootView, R.id.actionTitleTv);
        SeekBar devDelaySeekBar = ButterKnife.findById(itemRootView, R.id.devDelaySeekBar);

        // The label is 8 characters long. Span 0–5 colours the four label characters and the space
        // near-black, and span 5–8 colours the three-character unit "(秒)" light grey.
        Spannable spannable = new SpannableStringBuilder("延迟时间 (秒)");
        spannable.setSpan(
                new ForegroundColorSpan(0xDE000000),
                0, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(
                new ForegroundColorSpan(0xFFADADAD),
                5, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionTitleTv.setText(spannable);

        ImageView enabledIv = ButterKnife.findById(itemRootView, R.id.scene_enableIv);

        String streamId = steam.streamid();

        // The same stream-id tag on all three views lets shared listeners find the row's entry
        // through getStreamId.
        enabledIv.setTag(R.id.streamid, streamId);
        devDelaySeekBar.setTag(R.id.streamid, streamId);
        stateIv.setTag(R.id.streamid, streamId);

        //选择框
        Drawable drawableNode = DrawableUtils.resolveDrawable(BaseContext.getContext(), R.drawable.scene_switch_select);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);

        Drawable selector = DrawableUtils.createPressedSelector(drawableNode, gradientDrawable);
        enabledIv.setImageDrawable(selector);

        //默认选择第一个
        if (index == 0 && !isEdit) {
            // Pre-including the first row of a new task means isValid passes even if the user
            // touches nothing.
            enabledIv.setSelected(true);

            StreamState state = streamStates.get(steam.streamid());
            if (state != null) {
                state.enabled = true;
            }
        }

        if (isEdit) {
            ///////编辑状态
            StreamState state = streamStates.get(steam.streamid());

            if (state != null) {

                // Any value other than "1" is shown as off.
                if (TextUtils.equals(state.value, "1")) {
                    stateIv.setImageResource(R.drawable.device_switches_on);
                    stateIv.setSelected(true);
                } else {
                    stateIv.setImageResource(R.drawable.device_switches_off);
                    stateIv.setSelected(false);
                }

                enabledIv.setSelected(state.enabled);

                // setProgress runs before the change listener below is attached, so restoring the
                // delay does not write back into the state.
                devDelaySeekBar.setProgress(state.delay);
            }else {/////如果目前设备有，但是以前scene里面的设备没有
                stateIv.setSelected(false);
                stateIv.setImageResource(R.drawable.device_switches_off);
                setStreamValue(steam.streamid(), false);
            }

        } else {
            stateIv.setSelected(false);
            stateIv.setImageResource(R.drawable.device_switches_off);
            setStreamValue(steam.streamid(), false);
        }

        stateIv.setOnClickListener(SwitchesEditClickListener.create(this));
        View.OnClickListener selectClickListener = SwitchesSaveClickListener.create(this);
        ((View) enabledIv.getParent()).setOnClickListener(selectClickListener);
        enabledIv.setOnClickListener(selectClickListener);

        devDelaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //save value
                String streamId = getStreamId(seekBar);
                // The row's entry is found through the seek bar's tag, and a seek bar with no
                // entry is ignored. Every progress change, whether by drag or by code, overwrites
                // the delay.
                if (streamStates.get(streamId) != null) {
                    streamStates.get(streamId).delay = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return itemRootView;
    }

    void setStreamValue(String streamId, boolean isOn) {
        // A stream id with no entry, including a null returned by getStreamId, is ignored.
        StreamState state = streamStates.get(streamId);
        if (state != null) {
            state.value = isOn ? "1" : "2"; //打开 对应 1; 关闭对应 2
        }
    }

    /**
     * Returns null when the view has no String tag under R.id.streamid, and callers then find no
     * entry.
     */
    String getStreamId(View view) {
        Object tag = view.getTag(R.id.streamid);
        if (tag instanceof String) {
            return (String) tag;
        }
        return null;
    }

    //添加所有item
    void addItems(int model, UUIDA uuidA) {

        // The model number only guards entry: every stream of the device gets a row, indexed from
        // 0 in list order.
        if (model != 1 && model != 2 && model != 3) {
            return;
        }

        List<ISteamInfo> steams = uuidA.steams;
        int index = 0;
        for (ISteamInfo steam : steams) {

            View itemView = createItemView(index++, steam);

            containerLL.addView(itemView);

        }
    }

    @Override
    public boolean isValid() {
        int enableCount = 0;
        for (StreamState streamState : streamStates.values()) {
            if (streamState.enabled) {
                enableCount++;
            }
        }
        // For example, three rows with none checked give a count of 0 and a toast, and the base
        // class's check is then skipped.
        if (enableCount == 0) {
            showShortToast("必须选择一个动作");
            return false;
        }
        return super.isValid();
    }

    @Override
    public SceneTask buildTask() {

        if (sceneTask == null) {
            sceneTask = new SceneTask();
        }
        if (actions != null) {
            actions.clear();
        }

        List<Integer> delays = new ArrayList<>();
        // Actions and delays are appended in the same loop, so ext1's list lines up index by index
        // with the action list, in the map's iteration order.
        for (StreamState state : streamStates.values()) {
            if (state.enabled) {
                SceneTask.Action action = new SceneTask.Action();
                action.stream_id = state.streamId;
                action.delay = state.delay;
                action.current_value = state.value;

                delays.add(action.delay);
                addAction(action);
            }
        }

        // With nothing enabled, the task's action and ext1 are left unchanged; isValid is what
        // reports that case.
        if (!CollectionUtils.isEmpty(actions)) {
            sceneTask.action = GsonUtils.toJson2(actions);
            sceneTask.ext1 = GsonUtils.toJson2(delays);
        }

        return sceneTask;
    }

    /**
     * The state icon of a row: flips on/off and stores "1" or "2" for its stream.
     */
    static void onStateIconClicked(SwitchesSceneConfFragment fragment, View v) {
        ImageView clickedIv = (ImageView) v;
        // The new state is the opposite of the icon's selected flag; for example, a selected (on)
        // icon becomes off and its stream gets "2".
        boolean on = !v.isSelected();
        clickedIv.setImageResource(on ? R.drawable.device_switches_on : R.drawable.device_switches_off);
        clickedIv.setSelected(on);
        fragment.setStreamValue(fragment.getStreamId(v), on);
    }

    /**
     * The check icon of a row, or the row around it: includes or leaves out the stream.
     */
    static void onEnableIconClicked(SwitchesSceneConfFragment fragment, View v) {
        // a click on the parent toggles its check box
        if (v.getId() != R.id.scene_enableIv) {
            v = v.findViewById(R.id.scene_enableIv);
        }
        if (v != null) {
            v.setSelected(!v.isSelected());
            // The entry's enabled flag copies the check box's new selected flag, so the two stay
            // in step.
            StreamState state = fragment.streamStates.get(fragment.getStreamId(v));
            if (state != null) {
                state.enabled = v.isSelected();
            }
        }
    }
}
