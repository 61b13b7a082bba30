/*
 * Edits one voice SceneTask.Action. setData supplies a stream id and the existing actions, and
 * onActivityCreated restores the delay of the action with that stream id and, for ctrl_music, the
 * song name. A song picked through VoiceActionClickListener comes back in onActivityResult and is
 * kept as VoiceMusicCtrl JSON in currentValue. buildAction then merges that value and the seek bar
 * delay into one reused Action. The factory sets mode, uuid and title, and builds a fragment only
 * for modes 0 and 2.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCtrl;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.List;

import timber.log.Timber;

/**
 * 语音操作
 */
public class VoiceActionFragment extends BaseFragment {

    private TextView titleTv;
    private ImageView stateImg;
    /**
     * Package-visible so that VoiceActionClickListener can tell clicks on this view apart from
     * others.
     */
    TextView selectTv;
    private TextView titleNameTv;
    private SeekBar delaySeekBar;

    /**
     * Set by the factory to 0 or 2; it picks the list launched on click and how buildAction fills
     * current_value.
     */
    int mode;

    int layoutId;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    String title;

    public void setTitle(String title) {
        this.title = title;
    }

    String streamId;
    private List<SceneTask.Action> actions;

    public String uuid;

    /**
     * Must be called before onActivityCreated for restoration to happen; the list is stored by
     * reference, not copied.
     */
    public void setData(String streamId, List<SceneTask.Action> actions) {
        this.streamId = streamId;
        this.actions = actions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is fixed here, so a layout set through setLayoutId before onCreate is
        // overwritten.
        setLayoutId(R.layout.voicemaster_voiceconfig_action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restoration needs a list and a non-empty stream id; findFirst with
        // VoiceActionStreamFilter takes the first action whose stream_id equals streamId.
        if (actions != null && !TextUtils.isEmpty(streamId)) {

            SceneTask.Action action = CollectionUtils.findFirst(actions, VoiceActionStreamFilter.of(this));
            if (action != null) {
                delaySeekBar.setProgress(action.delay);

                String currentValue = action.current_value;
                // Only ctrl_music stores a VoiceMusicCtrl JSON value. It is also kept as
                // currentValue so that an unchanged pick reaches buildAction, and an id of 0 shows
                // no name.
                if (streamId.equals("ctrl_music")) {
                    this.currentValue = currentValue;
                    VoiceMusicCtrl voiceMusicCtrl = GsonUtils.fromJson2(currentValue, VoiceMusicCtrl.class);
                    if (voiceMusicCtrl != null && voiceMusicCtrl.id != 0) {
                        showMusicName(voiceMusicCtrl.id);
                    }
                }

                Timber.d(action.toString());
            }
        }
    }

    /**
     * Looks up the stored name for this device's uuid and music id; an empty result leaves the
     * label text as it was.
     */
    void showMusicName(long musicId) {
        String name = SharedPreferenceHelper.getInstance().getVoiceMasterMusic(uuid, musicId);
        if (!TextUtils.isEmpty(name)) {
            selectTv.setText(name);
        }
    }

    private void bindViews(View view) {
        titleTv = (TextView) view.findViewById(R.id.actionTitleTv);
        stateImg = (ImageView) view.findViewById(R.id.stateImgIv);
        selectTv = (TextView) view.findViewById(R.id.actionSelectTv);
        titleNameTv = (TextView) view.findViewById(R.id.actionTitleNameTv);
        delaySeekBar = (SeekBar) view.findViewById(R.id.devDelaySeekBar);
        if (!TextUtils.isEmpty(title)) {
            titleNameTv.setText(title);
        }

        // The string is eight characters. Span 0–5 colors the label and its trailing space dark,
        // and span 5–8 colors the bracketed unit grey; end indices are exclusive.
        SpannableStringBuilder spannable = new SpannableStringBuilder("延迟时间 (秒)");
        spannable.setSpan(new ForegroundColorSpan(0xde000000), 0, 5, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xffadadad), 5, 8, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        titleTv.setText(spannable);

        selectTv.setOnClickListener(clickListener);
    }

    /**
     * A single Action instance is reused across buildAction calls, so a caller holding an earlier
     * result sees later changes to it.
     */
    private SceneTask.Action action = new SceneTask.Action();

    /**
     * Field initializers run before onCreateView, so the listener already exists when bindViews
     * attaches it to selectTv.
     */
    View.OnClickListener clickListener = VoiceActionClickListener.of(this);


    public SceneTask.Action buildAction() {
        if (action == null) {
            action = new SceneTask.Action();
        }

        // The chosen value is handed over once and then cleared. A second call without a new pick
        // keeps the current_value handed over before.
        if (mode == 0) {
            if (currentValue != null) {
                action.current_value = currentValue;
            }
            currentValue = null;
        } else if (mode == 2) {
            // Mode 2 always sends "2", whatever was picked.
            action.current_value = "2";
        }

        // The delay comes from the seek bar's progress, so buildAction works only after
        // onCreateView has bound the views.
        action.delay = delaySeekBar.getProgress();
        return action;
    }

    /**
     * Pending serialized pick, where null means nothing new. Restoration and onActivityResult set
     * it; in mode 0 buildAction consumes it and clears it.
     */
    private String currentValue;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1001 with RESULT_OK is handled. A missing musicitemid becomes -1, and the
        // long id is narrowed to int for VoiceMusicCtrl, so 42L becomes 42.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            long musicid = data.getLongExtra("musicitemid", -1);
            String songname = data.getStringExtra("songname");

            selectTv.setText(songname);

            VoiceMusicCtrl voiceMusicCtrl = new VoiceMusicCtrl((int) musicid, 2);

            currentValue = GsonUtils.toJson2(voiceMusicCtrl);
        }
    }


    static class VoiceActionFragmentFactory {
        /**
         * An unsupported mode returns null, so callers must check. Modes 0 and 2 differ only in
         * the title set here.
         */
        public static VoiceActionFragment create(String uuid, int mode) {
            VoiceActionFragment voiceActionFragment = null;
            String title = null;

            switch (mode) {
                case 0:
                    voiceActionFragment = new VoiceActionFragment();
                    title = "语音";
                    break;

                case 2:
                    voiceActionFragment = new VoiceActionFragment();
                    title = "声光报警";
                    break;
            }

            if (voiceActionFragment != null) {
                voiceActionFragment.mode = mode;
                voiceActionFragment.uuid = uuid;
                voiceActionFragment.setTitle(title);
            }

            return voiceActionFragment;
        }
    }

}
