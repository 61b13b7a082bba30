/*
 * Lets the user view and change three alarm settings held in the fields soundEnabled, shockEnabled
 * and noticeSound. The fields are first read from shared preferences, then replaced by the
 * server's values from getMemberExt, and the list rows draw from them in callAlarmItemAction. A
 * tap on a toggle row flips one field, and a pick in the sound dialog sets noticeSound. Either way
 * showProgress runs, then updateSettings sends all three values with updateMemberExt.
 * onUpdateMemberResult writes a successful reply into the fields and preferences, while a failed
 * call reloads the fields from preferences, so the change is undone.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtRequest;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.View;

public class SettingAlarmActivity extends BaseActivityWithoutLogin {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The static callbacks below reach this adapter and call notifyDataSetChanged on it, so every
     * row is redrawn from the current field values.
     */
    MultiTypeAdapter<Integer> adapter;
    /**
     * Holds only the dialog made by the latest showProgress call, and hideProgress can dismiss
     * only that one.
     */
    private ProgressDialog progressDialog;
    private MediaPlayer mediaPlayer;
    /**
     * Settings are stored as ints that are sent to and read back from the server, and both start
     * at 1 until preferences or the server replace them.
     */
    int shockEnabled = 1;
    int soundEnabled = 1;
    /**
     * Holds a sound key such as "voicemail", not the display name; toDisplayName converts it for
     * the list and toSoundKey converts a picked name back.
     */
    String noticeSound = "voicemail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);


        // The cached values are loaded before the adapter is built, so the rows show the last
        // known settings while the server request is still running. The casts expect the
        // preference to hold the same type as the default: an Integer for the two toggles and a
        // String for the sound.
        soundEnabled = (int) SpUtils.getPreference(this, "isSound", 1);
        shockEnabled = (int) SpUtils.getPreference(this, "isShock", 1);
        noticeSound = (String) SpUtils.getPreference(this, "noticeSound",
                "voicemail");

        SelectableList<Integer> items = new SelectableList<>();

        adapter = new MultiTypeAdapter.MultiTypeBuilder<Integer>()
                .setItems(MyCenterConfig.alarmMenuItems())
                .setPresenter(items)
                .setTypeSupport(new ItemTypeDelegate<Integer>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        // Any view type not listed here, including 0 and -1, falls back to the
                        // divider layout.
                        int layoutId = R.layout.main_item_mycenter_divide_line;
                        switch (viewType) {
                            case 2:
                                layoutId = R.layout.main_item_mycenter_setting_list_with_line;
                                break;
                            case 1:
                                layoutId = R.layout.main_item_mycenter_setting_list;
                                break;
                            case 4:
                                layoutId = R.layout.main_item_mycenter_setting_choose_with_line;
                                break;
                        }
                        return layoutId;
                    }

                    @Override
                    public int getItemViewType(int position, Integer o) {
                        // Only the first four positions get a type. For example, position 2 maps
                        // to type 4, which getLayoutId turns into the chooser layout. Position 4
                        // or later keeps -1 and is drawn as a divider.
                        int type = -1;
                        switch (position) {
                            case 0:
                                type = 0;
                                break;
                            case 1:
                                type = 2;
                                break;
                            case 2:
                                type = 4;//提示音
                                break;
                            case 3:
                                type = 1;
                                break;
                        }

                        return type;
                    }
                }).build(AlarmItemAction.create(this));

        adapter.setItemClickListener(AlarmViewAction.create(this));

        AppApplication app = (AppApplication) getApplication();
        // Refreshes the settings from the server once on start. The error handler is empty, so a
        // failed fetch leaves the values from preferences on screen. bindUntilEvent(DESTROY) drops
        // the subscription once the activity is destroyed.
        app.getAppComponent().getStatsApi()
                .getMemberExt(app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(AlarmUpdateAction.create(this), throwable -> {
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps a stored sound key to the name shown in the chooser row. A null key and any key not
     * listed fall back to the same name that "voicemail" maps to, so the row always shows some
     * name.
     */
    final String toDisplayName(String soundKey) {
        if (soundKey == null) {
            return "三全音";
        }
        switch (soundKey) {
            case "voicemail":
                return "三全音";
            case "sms-received2":
                return "风铃";
            case "sms-received3":
                return "玻璃声";
            case "sms-received5":
                return "铃声";
            case "tweet_sent":
                return "鸟叫声";
            default:
                return "三全音";
        }
    }

    /**
     * Each call builds a new dialog and does not dismiss the one already showing.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("设置中~");
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The inverse of toDisplayName, used for the name picked in the dialog. A null name throws
     * NullPointerException, because Java's switch on a String calls hashCode on it.
     */
    public String toSoundKey(String name) {
        switch (name) {
            case "风铃":
                return "sms-received2";
            case "玻璃声":
                return "sms-received3";
            case "三全音":
                return "voicemail";
            case "铃声":
                return "sms-received5";
            case "鸟叫声":
                return "tweet_sent";
            default:
                return "三全音";
        }
    }

    public void showSoundPicker() {
        // The order here decides which index the dialog reports. The array is handed on with the
        // listener, so onSelectItemUpdate reads items[which] from this same array and the order
        // cannot drift from the index.
        final String[] SONGS = {"风铃", "玻璃声", "铃声", "三全音", "鸟叫声"};
        new AlertDialog.Builder(this)
                .setTitle("请选择铃声：")
                .setItems(SONGS, AlarmItemClickListener.create(this, SONGS))
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
    }

    /**
     * Sends the full settings. A successful reply with ext replaces the fields, preferences and
     * list with the server's values. A failure dismisses the dialog and restores the cached values.
     */
    public void updateSettings(UpdateMemberExtRequest body, boolean playRingtone) {
        AppApplication app = (AppApplication) getApplication();
        // The reply is passed to the action built from playRingtone, so only the sound picker asks
        // for a preview.
        app.getAppComponent().getStatsApi()
                .updateMemberExt(
                        app.getToken(),
                        body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SettingAlarmUpdateAction.create(this, playRingtone), throwable -> {
                    hideProgress();
                    // The tap handlers change a field before sending, so reloading from
                    // preferences undoes that change. For example, if soundEnabled was 1 and a tap
                    // flipped it to 0, a failed request sets it back to 1 and the list redraws it.
                    soundEnabled = (int) SpUtils.getPreference(this, "isSound", 1);
                    shockEnabled = (int) SpUtils.getPreference(this, "isShock", 1);
                    noticeSound = (String) SpUtils.getPreference(this, "noticeSound", "voicemail");
                    adapter.notifyDataSetChanged();
                });
    }

    // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
    // action classes in this package call them.

    static void callAlarmItemAction(SettingAlarmActivity activity, ViewHolder holder, Integer item) {
        // The row is chosen by its adapter position, not by its item. A toggle value of 0 shows
        // the opened icon and any other value shows the closed one, so the icon for soundEnabled 1
        // is cateye_ic_closed.
        int position = holder.getAdapterPosition();
        holder.setTextRes(R.id.iconTV, item);
        if (position == 1) {
            holder.setImageRes(R.id.iconIV, activity.soundEnabled == 0
                    ? R.drawable.cateye_ic_opened : R.drawable.cateye_ic_closed);
        } else if (position == 2) {
            holder.setText(R.id.chooseTV, activity.toDisplayName(activity.noticeSound));
        } else if (position == 3) {
            holder.setImageRes(R.id.iconIV, activity.shockEnabled == 0
                    ? R.drawable.cateye_ic_opened : R.drawable.cateye_ic_closed);
        }
    }

    static void callAlarmViewAction(SettingAlarmActivity activity, ViewGroup parent, View view, Integer item,
                                    Integer position) {
        // A toggle flips 0 to 1 and any other value to 0; for example, 1 becomes 0 and 2 also
        // becomes 0.
        if (position == 1) {
            activity.showProgress();
            activity.soundEnabled = activity.soundEnabled == 0 ? 1 : 0;
        } else {
            if (position == 2) {
                activity.showSoundPicker();
                // The picker sends its own request once a sound is chosen, so this tap returns
                // without sending anything.
                return;
            }
            if (position == 3) {
                activity.showProgress();
                activity.shockEnabled = activity.shockEnabled == 0 ? 1 : 0;
            }
        }
        // Any tap other than position 2 reaches this line, including a tap on the divider at
        // position 0, which sends the unchanged values without a progress dialog. The request
        // always carries all three current values, not just the field that changed.
        activity.updateSettings(new UpdateMemberExtRequest(0, 0, activity.soundEnabled, activity.noticeSound,
                activity.shockEnabled), false);
    }

    void onSelectItemUpdate(String[] items, DialogInterface dialog, int which) {
        // noticeSound is set before the request, so a failed call restores it from preferences.
        // Passing true asks for a preview of the sound once the server confirms it.
        noticeSound = toSoundKey(items[which]);
        dialog.dismiss();
        showProgress();
        updateSettings(new UpdateMemberExtRequest(0, 0, soundEnabled, noticeSound, shockEnabled), true);
    }

    // A successful reply with ext replaces the fields and the cache.
    static void callAlarmUpdateAction(SettingAlarmActivity activity, UpdateMemberExtResponse response) {
        // Writes the reply into the fields and preferences just as onUpdateMemberResult does, but
        // never hides the progress dialog or plays a sound. A reply that is not successful, or
        // that has no ext, changes nothing.
        if (response.isSuccess()) {
            Log.i("=", response.toString());
            if (response.ext != null) {
                activity.soundEnabled = response.ext.issound;
                activity.shockEnabled = response.ext.isshock;
                activity.noticeSound = response.ext.noticesound;
                activity.adapter.notifyDataSetChanged();
                SpUtils.putPreference(activity, "isSound", activity.soundEnabled);
                SpUtils.putPreference(activity, "isShock", activity.shockEnabled);
                SpUtils.putPreference(activity, "noticeSound", activity.noticeSound);
            }
        }
    }

    static void callAlarmErrorAction(Throwable throwable) {
    }

    /**
     * The server's values replace the fields, preferences and list; with playRingtone the chosen
     * sound is previewed.
     */
    void onUpdateMemberResult(boolean playRingtone, UpdateMemberExtResponse response) {
        // The dialog from showProgress is dismissed here for every reply.
        hideProgress();
        // A reply that is not successful, or that has no ext, leaves the in-memory fields as they
        // were set before the request, and the preferences keep their older values.
        if (response.isSuccess()) {
            Log.i("=", response.toString());
            if (response.ext != null) {
                soundEnabled = response.ext.issound;
                shockEnabled = response.ext.isshock;
                noticeSound = response.ext.noticesound;
                SpUtils.putPreference(this, "isSound", soundEnabled);
                SpUtils.putPreference(this, "isShock", shockEnabled);
                SpUtils.putPreference(this, "noticeSound", noticeSound);
                adapter.notifyDataSetChanged();
                if (playRingtone) {
                    // preview the chosen sound from the app's raw resources
                    String soundUri = null;
                    // The key from the server picks the sound. A key not listed leaves soundUri
                    // null, so nothing plays, and a null key throws NullPointerException in the
                    // String switch.
                    switch (noticeSound) {
                        case "voicemail":
                            soundUri = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131296267";
                            break;
                        case "sms-received2":
                            soundUri = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131296263";
                            break;
                        case "sms-received3":
                            soundUri = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131296264";
                            break;
                        case "sms-received5":
                            soundUri = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131296265";
                            break;
                        case "tweet_sent":
                            soundUri = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131296266";
                            break;
                        default:
                            break;
                    }
                    if (soundUri != null) {
                        Uri uri = Uri.parse(soundUri);
                        // The URI is built from the application's package name, and the ringtone
                        // is created with the application instance as its context.
                        RingtoneManager.getRingtone(AppApplication.getInstance(), uri).play();
                    }
                }
            }
        }
    }

    static void onUpdateError(Throwable throwable) {
    }
}
