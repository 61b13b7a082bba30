/*
 * Shows one device's list of text and voice messages and lets the user type text or record voice,
 * send either to the device as a control command, and play voice messages back. The device feed id
 * comes from the launch intent and is used by the list load, by every command and by the state
 * cache update. Rows live in messageAdapter and are drawn by bindItem. One MediaPlayer plays one
 * message at a time, and playingUrl and playingPosition record what it holds. Network calls run on
 * the io thread, and their results come back on the main thread through the static callbacks at
 * the end of the class.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListRequest;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListResponse;
import com.brirebex.smarthome.base.model.VoiceMsgModel;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util2.KeyboardUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.listener.SimpleTextWatcher;
import com.brirebex.smarthome.device.DeviceConstants;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.voicemsg.audio.AudioChannel;
import com.brirebex.smarthome.wifiapp.voicemsg.audio.AudioSource;
import com.brirebex.smarthome.wifiapp.voicemsg.audio.SampleRate;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class VoiceMsgMainActivity extends BaseActivity {

    @BindView(R.id.timeSetIv)
    ImageView timeSetIv;
    @BindView(R.id.inputWordEt)
    EditText inputWordEt;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.bottomInputLL)
    LinearLayout bottomInputLL;
    @BindView(R.id.speakVoiceBtn)
    RelativeLayout speakVoiceBtn;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.contentFL)
    FrameLayout contentFL;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Read from the "feedId" extra. It is sent as the feed id with every command, used for the
     * message list request and used as the state cache key.
     */
    long deviceFeedId;
    private String deviceUuid;

    com.danikula.videocache.CacheListener cacheListener = (file, url, percentsAvailable) -> {
    };

    /**
     * Cache progress of a played message, handed on by RecordSavedListener; like cacheListener,
     * it needs no action.
     */
    static void onRecordSaved(java.io.File file, String url, int percentsAvailable) {
    }
    /**
     * Holds the rows. It is given to the builder as presenter, and the rest of the class adds to
     * it or clears it; it is also the bound for position checks.
     */
    SelectableList<VoiceMsgModel> messageAdapter;
    MultiTypeAdapter<VoiceMsgModel> listAdapter;
    /**
     * Adapter position of the row whose playback last prepared. It stays -1 until the first
     * message prepares, and playVoice uses it to reset that row's indicator when another message
     * is chosen.
     */
    int playingPosition = -1;

    /**
     * Time attached to outgoing text messages. It is 0 until the time dialog confirms a value, and
     * cancelling that dialog sets it back to 0.
     */
    long timeSetMillis;

    /**
     * The extra keys "feedId" and "uuid" must match the ones readIntentExtras reads.
     */
    public static void start4(Context context, long deviceFeedId, String deviceUUID) {
        Intent intent = new Intent(context, VoiceMsgMainActivity.class);
        intent.putExtra("feedId", deviceFeedId);
        intent.putExtra("uuid", deviceUUID);
        context.startActivity(intent);
    }

    /**
     * Extras are read before initViews so that deviceFeedId is already set when initViews calls
     * loadMessages. ButterKnife must bind before any view field is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(R.layout.activity_voicemsg_main);
        ButterKnife.bind(this);

        initViews();
        initReserved();
    }

    /**
     * Expects the extras that start4 puts. If "feedId" is absent, Bundle.getLong returns 0.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();

        deviceFeedId = extras.getLong("feedId");
        deviceUuid = extras.getString("uuid");
    }

    private void initViews() {

        initRecyclerView();

        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        // Each pull-to-refresh gesture emits one Void event, which is handed to VoidResultAction.
        // Errors are only printed.
        com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout.refreshes(mRefreshLayout).subscribe(VoidResultAction.create(this), Throwable::printStackTrace);

        // The recorder writes to one fixed file name at the root of external storage.
        String RECORD_OUTPUT_FILE = Environment.getExternalStorageDirectory().getPath()
                + "/recorded_audio.amr";

        int TIP_BG_COLOR = ContextCompat.getColor(this, R.color.recorder_bg);

        EditVoiceMsgFragment recordHelperFragment = RecordFragmentBuilder.create()
                .setFilePath(RECORD_OUTPUT_FILE)
                .setColor(TIP_BG_COLOR)
                .setSource(AudioSource.MIC)
                .setChannel(AudioChannel.STEREO)
                .setSampleRate(SampleRate.HZ_8000)
                .setAutoStart(false)
                .setKeepScreenOn(true)
                .build();

        // The tag "inputvoiceMsg" is how the speakVoiceBtn click finds this fragment again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentFL, recordHelperFragment, "inputvoiceMsg");
        transaction.commit();

        // Listeners go onto the fragment instance right after commit. Submit goes to
        // EditFragmentAction with this fragment, and voice edits go to ActivityRefreshAction.
        recordHelperFragment.setOnSubmitListener(EditFragmentAction.create(this, recordHelperFragment)).setOnVoiceEditListener(ActivityRefreshAction.create(this));

        // The send button is enabled only while the text field holds at least one character.
        inputWordEt.addTextChangedListener(new SimpleTextWatcher(){
            @Override public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    submitTv.setEnabled(true);
                } else {
                    submitTv.setEnabled(false);
                }
            }
        });

        // The first page loads as soon as the views are ready.
        loadMessages(deviceFeedId);
    }

    /**
     * getItemViewType always returns typeInput, so text and voice rows share voicemsg_list_item.
     * Any other type would map to layout -1. bindItem then styles each row by model.type.
     */
    private void initRecyclerView() {

        MultiTypeAdapter.MultiTypeBuilder<VoiceMsgModel> multiTypeBuilder = new MultiTypeAdapter.MultiTypeBuilder<>();
        messageAdapter = new SelectableList<>();

        multiTypeBuilder.setTypeSupport(new ItemTypeDelegate<VoiceMsgModel>() {

            final int typeInput = 1;
            final int typeVoice = 2;

            @Override
            public int getLayoutId(int itemViewType) {
                int layoutRes;
                switch (itemViewType) {
                    case typeInput:
                        layoutRes = R.layout.voicemsg_list_item;
                        break;
                    default:
                        layoutRes = -1;
                        break;
                }
                return layoutRes;
            }

            @Override
            public int getItemViewType(int position, VoiceMsgModel itemData) {
                return typeInput;
            }

        })
        .setOnViewHolderCreated((holder, position) -> {
        })
        .setPresenter(messageAdapter);

        listAdapter = multiTypeBuilder.build(VoiceMsgItemAction.create(this));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setItemClickListener((group, view, model, position) -> {
            if (model.type == 2) {
            }
        });

    }

    /**
     * The time is shown as zero-padded HH:mm; for example, hour 9 and minute 5 give "09:05". Rows
     * are recycled, so every field that differs between text and voice rows is set again on each
     * bind. This includes clickability and the indicator animation, which is restarted from
     * model.isPlaying. A row whose type is neither 1 nor 2 gets only its time.
     */
    private void bindItem(ViewHolder holder, VoiceMsgModel model) {
        org.threeten.bp.ZonedDateTime time = DateUtils.toDateTime(model.time);
        int hour = time.getHour();
        int minute = time.getMinute();
        holder.setText(R.id.voiceTimeTv, (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute));
        LinearLayout inputLL = (LinearLayout) holder.findView(R.id.inputLL);
        if (model.type == 1) {
            holder.setText(R.id.voiceMsgTv, model.text);
            holder.setImageResource(R.id.msgTypeIv, R.drawable.voicemsg_item_inputword);
            inputLL.setBackgroundResource(R.drawable.voicemsg_title_green_bg);
            holder.setVisible(R.id.voiceSpeakIndiIv, false);
            ViewGroup clickGroup = (ViewGroup) holder.findView(R.id.inputLL);
            if (clickGroup != null) {
                // A recycled voice row may still be clickable, so a text row turns clicks off
                // explicitly.
                clickGroup.setClickable(false);
            }
        } else if (model.type == 2) {
            holder.setImageResource(R.id.msgTypeIv, R.drawable.ic_voice_btn);
            inputLL.setBackgroundResource(R.drawable.voicemsg_title_bg);
            holder.setText(R.id.voiceMsgTv, model.duration + "''");
            holder.setVisible(R.id.voiceSpeakIndiIv, true);
            ViewGroup clickGroup = (ViewGroup) holder.findView(R.id.inputLL);
            if (clickGroup != null) {
                clickGroup.setClickable(true);
                clickGroup.setOnClickListener(VoiceMsgClickListener.create(this, model));
            }
            ImageView indiIv = (ImageView) holder.findView(R.id.voiceSpeakIndiIv);
            if (model.isPlaying) {
                indiIv.setImageResource(R.drawable.device_voice_play_anim);
                Drawable drawable2 = indiIv.getDrawable();
                if (drawable2 instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable2).start();
                }
            } else {
                Drawable drawable2 = indiIv.getDrawable();
                if (drawable2 instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable2).stop();
                }
                indiIv.setImageResource(R.drawable.ic_speak_voice_normal);
            }
            // This replaces the text set a few lines up. Duration is in milliseconds; 7500 ms
            // becomes 7 seconds before formatting.
            holder.setText(R.id.voiceMsgTv, VoiceMsgUtils.formatTime((int) (model.duration / 1000L)));
        }
    }

    @OnClick({R.id.timeSetIv, R.id.speakVoiceBtn, R.id.submitTv})
    void onClick(View v) {
        switch (v.getId()) {

            //设置时间
            case R.id.timeSetIv: {

                // The dialog is built with no arguments. Confirm stores the chosen time and cancel
                // clears it, through the two actions.
                EditTimeSetFragment fragment = EditTimeSetFragment.newInstance(null);
                fragment.setOnConfirmListener(ActivityTimeSetAction.create(this, fragment))
                .setOnCancelListener(ActivityTimeSetCallAction.create(this, fragment));
                fragment.show(getSupportFragmentManager(), "EditTimeSetFragment_Main");
                break;
            }

            case R.id.submitTv: {
                String textInput = inputWordEt.getText().toString();
                // Guards the case where the button is clicked with an empty field, for example
                // when its enabled state has not yet been updated.
                if(TextUtils.isEmpty(textInput)) {
                    showToastImmediately(BaseContext.getString(R.string.please_input_word));
                    break;
                }

                sendTextMessage(textInput);
                break;
            }

            case R.id.speakVoiceBtn: {

                FragmentManager fragmentManager = getSupportFragmentManager();
                // Any recording in progress is stopped, then the recorder fragment is shown.
                Fragment recordHelperFragment = fragmentManager.findFragmentByTag("inputvoiceMsg");
                if (recordHelperFragment != null) {
                    if (recordHelperFragment instanceof EditVoiceMsgFragment) {
                        ((EditVoiceMsgFragment) recordHelperFragment).stopRecording();
                    }
                    fragmentManager.beginTransaction().show(recordHelperFragment).commit();
                }

                InputMethodManager isKeyboardActive = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // InputMethodManager.isActive() reports whether any view is using the input
                // method. If none is, the recorder panel opens at once.
                if (!isKeyboardActive.isActive()) {
                    switchInputMode(true);
                    break;
                }
                KeyboardUtils.hideKeyboard(this);
                // The keyboard is hidden first, and ActivityStopAction runs on the main thread
                // after 500 ms, which gives the keyboard time to close before the panel changes.
                RxTasks.runDelayedOnMain(500L, ActivityStopAction.create(this));
                break;
            }

            default:
                break;
        }
    }

    /**
     * The message is not added to the list here. onDeviceControlResponse adds it only after a
     * successful response.
     */
    private void sendTextMessage(String text) {
        VoiceMsgModel model = VoiceMsgModel.newTextInstance(text, timeSetMillis);
        model.setUserInfo(getApp().getUserInfo());
        sendCommand(ModelSupplier.create(model), DeviceControlResponseAction.create(this, text));
    }

    /**
     * Opening hides the text bar before the slide. Closing swaps the visibility only when the
     * animation ends, inside animateInputPanel.
     */
    private void switchInputMode(final boolean showInput) {
        if (showInput) {
            bottomInputLL.setVisibility(View.GONE);
            contentFL.setVisibility(View.VISIBLE);

            animateInputPanel(true);
        } else {
            animateInputPanel(false);
        }

    }

    /**
     * Slides contentFL on translationY. With a measured height of 600, expanding goes from 600 to
     * 0 and collapsing goes from 0 to 600, each in 200 ms. After a collapse, the end listener
     * hides the panel and shows the text bar again.
     */
    void animateInputPanel(final boolean expand) {
        float fromValue = contentFL.getMeasuredHeight();
        if(!expand) {
            fromValue = 0;
        }

        float toValue = contentFL.getMeasuredHeight();
        if(expand) {
            toValue = 0;
        }

        ObjectAnimator anim = ObjectAnimator.ofFloat(contentFL, View.TRANSLATION_Y, fromValue, toValue);
        anim.setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator());

        anim.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                if (!expand) {
                    contentFL.setVisibility(View.GONE);
                    bottomInputLL.setVisibility(View.VISIBLE);
                }
            }
        });


        anim.start();

    }



    /**
     * This local copy is stamped with the current time, not with timeSetMillis.
     */
    final void addTextMessage(String text) {
        VoiceMsgModel model = VoiceMsgModel.newTextInstance(text, System.currentTimeMillis());
        model.setUserInfo(getApp().getUserInfo());
        messageAdapter.addItem(model);
    }

    /**
     * commandFunc runs synchronously on the calling thread, and its single command is wrapped in a
     * one-item list for this device's feed. CommandResultAction sees each response before
     * nextAction does. Failures go to ActivityErrorAction.
     */
    void sendCommand(Func0<DeviceControlRequest.Command> commandFunc, Action1<? super DeviceControlResponse> nextAction) {
        String token = getDeviceManager().getUserSession().getToken();
        DeviceControlRequest.Command command = commandFunc.call();
        List<DeviceControlRequest.Command> list = new ArrayList<>();
        list.add(command);

        DeviceControlRequest cmd = new DeviceControlRequest(String.valueOf(0), deviceFeedId, list);
        getDeviceManager().getDeviceSceneService().controlDevice(token, cmd)
                .compose(RxTasks.ioToMainTransformer())
                .compose(bindUntilDestroy2())
                .doOnNext(CommandResultAction.create(this, command))
                .subscribe(nextAction, ActivityErrorAction.create(this));
    }

    /**
     * Only page 1 is requested, with at most 50 messages. Results are appended, so onRefresh
     * clears the list before calling this again.
     */
    private void loadMessages(long feedId) {
        DeviceSceneService sceneService = getDeviceManager().getDeviceSceneService();
        GetSpeechMsgListRequest getSpeechMsgListRequest = new GetSpeechMsgListRequest();
        getSpeechMsgListRequest.feedid = feedId;
        getSpeechMsgListRequest.pagenum = 1;
        getSpeechMsgListRequest.pagesize = 50;

        sceneService.getSpeechMsgList(getApp().getToken(),getSpeechMsgListRequest)
                .map(SpeechMsgListMapper.getInstance())
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(MsgListAction.create(this), ActivityLoadErrorAction.create(this));
    }

    /**
     * Three cases apply. With no player yet, one is created for the music stream, and its
     * completion listener keeps this first path and holder. If the same url is chosen again on the
     * same row, playback only toggles between pause and resume. Otherwise the player is stopped
     * and reset, and the previous row's indicator is cleared. A new prepare starts only when path
     * differs from playingUrl.
     */
    void playVoice(ViewHolder holder, final String path) {

        if(TextUtils.isEmpty(path)) {
            timber.log.Timber.e("VoiceMsgMainActivity.playVoice url is empty!");
            return;
        }

        ImageView indiIv = (ImageView) holder.findView(R.id.voiceSpeakIndiIv);
        indiIv.setImageResource(R.drawable.device_voice_play_anim);

        if(mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(PlaybackCompletionListener.create(this, path, holder));
        }
        else if(TextUtils.equals(playingUrl, path) && holder.getPosition() == playingPosition) {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

                Drawable drawable2 = indiIv.getDrawable();
                if(drawable2 instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) drawable2;
                    animationDrawable.stop();
                }

            } else {

                Drawable drawable2 = indiIv.getDrawable();
                if(drawable2 instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) drawable2;
                    animationDrawable.start();
                }

                mediaPlayer.start();
                checkVolume();
            }
        }
        else {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // stop is not allowed while the player is still preparing; reset below covers it
            }
            mediaPlayer.reset();
            if(playingPosition >= 0) {
                // findViewHolderForAdapterPosition returns null for a row that is off screen, and
                // updatePlayingState ignores a null holder.
                ViewHolder viewHolder = (ViewHolder) this.mRecyclerView.findViewHolderForAdapterPosition(playingPosition);
                setPlaying(viewHolder, false);
            }
        }

        if(mediaPlayer != null) {
            // The prepared listener is replaced on every call, so the holder and path of the
            // latest request are the ones recorded.
            mediaPlayer.setOnPreparedListener(PlaybackPreparedListener.create(this, holder, path));
            if(!TextUtils.equals(playingUrl, path)){
                prepareMedia(path);

                checkVolume();
            }
        }


    }


    /**
     * Fetched lazily by checkVolume.
     */
    AudioManager audioManager;
    /**
     * Null until the first play. It is released and set to null when the message it was created
     * for completes, and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    /**
     * Url of the prepared message. It is cleared on completion, and it decides between toggling
     * the current message and preparing a new one.
     */
    String playingUrl;

    /**
     * Stores isPlaying in the model so bindItem can restore the indicator after recycling. The
     * indicator is disabled while it animates. A duration of -1 leaves the stored duration
     * unchanged; any other value is stored in milliseconds and shown in whole seconds.
     */
    void updatePlayingState(ViewHolder holder, boolean play, long duration) {
        if(holder != null) {
            ImageView indiIv = (ImageView) holder.findView(R.id.voiceSpeakIndiIv);
            if (play) {
                indiIv.setImageResource(R.drawable.device_voice_play_anim);
            } else {
                indiIv.setImageResource(R.drawable.ic_speak_voice_normal);
            }

            Drawable drawable2 = indiIv.getDrawable();
            if (drawable2 instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable2;
                if (play) {
                    indiIv.setEnabled(false);
                    animationDrawable.start();
                } else {
                    indiIv.setEnabled(true);
                    animationDrawable.stop();
                }
            }

            int pos = holder.getPosition();
            // The position is checked against the list size before the row model is read.
            if (pos >= 0 && pos < messageAdapter.getItemCount()) {
                VoiceMsgModel model = listAdapter.getItem(holder.getPosition());
                model.isPlaying = play;

                if(duration != -1) {
                    model.duration = duration;

                    holder.setText(R.id.voiceMsgTv, VoiceMsgUtils.formatTime((int)(duration / 1000)));
                }
            }
        }
    }

    /**
     * Passes -1, so the stored duration is kept.
     */
    void setPlaying(ViewHolder holder, boolean play) {
        updatePlayingState(holder, play, -1);
    }

    /**
     * Reads the current volume of the music stream and shows a toast asking the user to turn it up
     * when the level is 0 or 1.
     */
    void checkVolume() {
        if(audioManager == null)
            audioManager = (AudioManager) BaseContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        long maxVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if(maxVolume <=  1) {
            showToastImmediately("调大音量才能听到声音哦~");
        }
    }

    /**
     * Runs the data source setup on the io thread. The returned value is ignored, and errors are
     * only printed. Playback itself starts later, in the prepared callback.
     */
    void prepareMedia(String path) {

        Observable.fromCallable(() -> prepareDataSource(this, path))
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    private void initReserved() {
    }

    /**
     * Releases the player if a message has been played and not yet completed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    // The list, input, command and playback callbacks above in static form, as the
    // single-purpose action and listener classes of this package call them.
    static void access$3700(ViewHolder holder, Integer position) {
    }

    static void access$3800(ViewGroup group, View view, VoiceMsgModel model, Integer position) {
    }

    /**
     * Resolves the row holder from the clicked view, then plays or toggles that model's url.
     */
    static void onVoiceClicked(VoiceMsgMainActivity activity, VoiceMsgModel model, View v) {
        activity.playVoice((ViewHolder) activity.mRecyclerView.getChildViewHolder(v), model.url);
    }

    /**
     * Clears the current rows first, because loadMessages appends and would otherwise add
     * duplicates.
     */
    static void onRefresh(VoiceMsgMainActivity activity, Void voidToken) {
        if (activity.messageAdapter != null && activity.messageAdapter.getItemCount() > 0) {
            activity.messageAdapter.clear();
            activity.listAdapter.notifyDataSetChanged();
        }
        activity.loadMessages(activity.deviceFeedId);
    }

    /**
     * Does nothing when the recorder has no file url. A url starting with "/" is prefixed with the
     * base url of the current environment; for example, "/v/a.amr" becomes that base followed by
     * "/v/a.amr". The message time comes from the fragment, not from timeSetMillis.
     */
    static void sendVoiceMessage(VoiceMsgMainActivity activity, EditVoiceMsgFragment recordHelperFragment) {
        String voiceUrl = recordHelperFragment.getFileUrl();
        if (!TextUtils.isEmpty(voiceUrl)) {
            // relative paths are resolved against the server base url
            VoiceMsgModel model = VoiceMsgModel.newUrlInstance(voiceUrl.startsWith("/")
                    ? ApiConfig.getBaseUrl(ApiConfig.getEnvironment(activity)) + voiceUrl : voiceUrl,
                    recordHelperFragment.timeMillis);
            model.setUserInfo(activity.getApp().getUserInfo());
            model.duration = recordHelperFragment.getDuration();
            activity.sendCommand(VoiceMsgModelSupplier.create(model), DeviceControlResultAction.create(activity, model));
        }
    }

    /**
     * Uses the SPEAKVOICE stream id and sends the whole model as JSON in the value.
     */
    static DeviceControlRequest.Command buildVoiceCommand(VoiceMsgModel model) {
        return new DeviceControlRequest.Command(DeviceConstants.SPEAKVOICE.streamid(), GsonUtils.toJson(model));
    }

    /**
     * Unlike the text path, the voice message is added to the list and the panel closes whatever
     * the response. On failure the server message is also shown, followed by "send failed".
     */
    static void onVoiceMessageSent(VoiceMsgMainActivity activity, VoiceMsgModel model, DeviceControlResponse response) {
        activity.messageAdapter.addItem(model);
        activity.inputWordEt.setText("");
        activity.switchInputMode(false);
        if (!response.isSuccess()) {
            activity.showToastImmediately(response.msg + ", 发送失败");
        }
    }

    static void onVoiceEdit(VoiceMsgMainActivity activity) {
        activity.switchInputMode(false);
    }

    /**
     * Stores the chosen time for later text messages, then closes the dialog.
     */
    static void onActivityTimeSet(VoiceMsgMainActivity activity, EditTimeSetFragment fragment, Long time) {
        activity.timeSetMillis = time;
        fragment.dismiss();
    }

    static void onActivityTimeSetCall(VoiceMsgMainActivity activity, EditTimeSetFragment fragment) {
        fragment.dismiss();
        activity.timeSetMillis = 0L;
    }

    static void onActivityStop(VoiceMsgMainActivity activity) {
        activity.switchInputMode(true);
    }

    /**
     * Uses the SPEAKTEXT stream id and sends the whole model as JSON.
     */
    static DeviceControlRequest.Command fetchMessages(VoiceMsgModel model) {
        return new DeviceControlRequest.Command(DeviceConstants.SPEAKTEXT.streamid(), GsonUtils.toJson(model));
    }

    /**
     * On success the text appears locally and the field is cleared. On failure the field keeps the
     * text, and the server message is shown followed by "send failed".
     */
    static void onDeviceControlResponse(VoiceMsgMainActivity activity, String text, DeviceControlResponse response) {
        if (response.isSuccess()) {
            activity.addTextMessage(text);
            activity.inputWordEt.setText("");
        } else {
            activity.showToastImmediately(response.msg + ",发送失败");
        }
    }

    /**
     * Only successful responses update the cache, keyed by feed id and stream id with the value
     * that was sent.
     */
    static void updateStateCache(VoiceMsgMainActivity activity, DeviceControlRequest.Command command, DeviceControlResponse response) {
        if (response.isSuccess()) {
            activity.getDeviceStateCache().update(activity.deviceFeedId, command.stream_id, command.current_value, response);
        }
    }

    /**
     * Shows a generic "failed to send message" toast; the throwable is not used.
     */
    static void onSendError(VoiceMsgMainActivity activity, Throwable throwable) {
        activity.showToastImmediately("发送消息失败");
    }

    /**
     * Returns null when the response is not a success. Entries with a url become voice messages,
     * and entries without one become text messages built from desc. Both use createtime as the
     * message time.
     */
    static List<VoiceMsgModel> toVoiceMsgModels(GetSpeechMsgListResponse response) {
        List<VoiceMsgModel> models = null;
        if (response.isSuccess()) {
            models = new ArrayList<>();
            for (GetSpeechMsgListResponse.MsglistBean bean : response.msglist) {
                models.add(!TextUtils.isEmpty(bean.url) ? VoiceMsgModel.newUrlInstance(bean.url, bean.createtime)
                        : VoiceMsgModel.newTextInstance(bean.desc, bean.createtime));
            }
        }
        return models;
    }

    /**
     * The refresh spinner is stopped before the rows are appended.
     */
    static void onMessagesLoaded(VoiceMsgMainActivity activity, List<VoiceMsgModel> models) {
        com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout.refreshing(activity.mRefreshLayout).call(false);
        if (activity.messageAdapter != null) {
            activity.messageAdapter.addAll(models);
        }
    }

    /**
     * Stops the spinner here as well, so a failed load does not leave it spinning.
     */
    static void onMessagesLoadError(VoiceMsgMainActivity activity, Throwable throwable) {
        com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout.refreshing(activity.mRefreshLayout).call(false);
        throwable.printStackTrace();
    }

    /**
     * path is the one captured when the player was created. If it matches playingUrl, the row is
     * reset and the player is released and set to null. If A was played first and B second, B's
     * completion fails the match: only the row at playingPosition is reset, and the player is
     * kept. In both cases playingUrl is cleared.
     */
    static void onPlaybackCompleted(VoiceMsgMainActivity activity, String path, ViewHolder holder, MediaPlayer player) {
        if (TextUtils.equals(activity.playingUrl, path)) {
            activity.setPlaying(holder, false);
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        } else if (activity.playingPosition >= 0 && activity.playingPosition < activity.messageAdapter.getItemCount()) {
            activity.setPlaying((ViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(activity.playingPosition), false);
        }
        activity.playingUrl = null;
    }

    /**
     * Records the row and url and passes the real duration in milliseconds, so the row shows the
     * actual length.
     */
    static void onPlaybackPrepared(VoiceMsgMainActivity activity, ViewHolder holder, String path, MediaPlayer player) {
        player.start();
        activity.playingPosition = holder.getPosition();
        activity.playingUrl = path;
        activity.updatePlayingState(holder, true, player.getDuration());
    }

    /**
     * Any url beginning with "http", which includes https, is played through the local caching
     * proxy; other paths go straight to the player. prepareAsync returns at once, and the constant
     * 1 it returns is ignored.
     */
    static Integer prepareDataSource(VoiceMsgMainActivity activity, String path) throws Exception {
        // remote files are played through the local caching proxy
        if (path.startsWith("http")) {
            activity.mediaPlayer.setDataSource(AppApplication.getProxy(activity).getProxyUrl(path));
        } else {
            activity.mediaPlayer.setDataSource(path);
        }
        activity.mediaPlayer.prepareAsync();
        return 1;
    }

    static void ignoreResult(Object result) {
    }

    static void onBindItem(VoiceMsgMainActivity activity, ViewHolder holder, VoiceMsgModel model) {
        activity.bindItem(holder, model);
    }
}
