/*
 * Shows four voice functions in a two-column grid for one device feed and sends the chosen
 * function to the device. start packs feedId and uuid into the intent; onCreate reads them back,
 * binds the views and builds the grid. In bindFunctionItem, a click goes to the ItemClickListener
 * for the item, and a long click opens VoicePlayEditActivity with the item's title and feed id.
 * onFunctionClick passes an item's type to sendVoiceType, which maps types 1 to 4 to a title and
 * sends it through sendCommand. FunctionItem maps each type to its icon and label.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func0;

public class VoicePlayMainActivity extends BaseActivity {
    @BindView(R.id.play_recycleview)
    RecyclerView mRecyclerView;

    private String uuid;
    /**
     * feedId is package-visible. bindFunctionItem reads it to pass to the editor, and every
     * request addresses it.
     */
    long feedId;

    public static void start(Context context, long feedId, String uuid){
        Intent intent = new Intent(context, VoicePlayMainActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_play_main);
        readIntentExtras();
        ButterKnife.bind(this);
        initFunctionGrid();
    }

    private void initFunctionGrid() {
        List<FunctionItem> items = new ArrayList<>();
        // The list order sets the grid order. With two columns, the first row holds types 2 and 4
        // and the second row holds types 1 and 3.
        items.add(new FunctionItem(2));
        items.add(new FunctionItem(4));
        items.add(new FunctionItem(1));
        items.add(new FunctionItem(3));

        SingleTypeAdapter functionAdapter = new SingleTypeAdapter.SingleTypeBuilder<FunctionItem>()
                .setItems(items)
                .setPresenter(new SelectableList())
                .setLayoutId(R.layout.item_device_voice_control_center_functions)
                .build(MainResultAction.create(this));

        // The grid has two columns, scrolls vertically and is not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2,
                LinearLayout.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(functionAdapter);
    }

    /**
     * Binds a function item to its grid cell: click sends the voice type, long click opens the editor.
     */
    static void bindFunctionItem(final VoicePlayMainActivity activity, ViewHolder holder,
                                 final FunctionItem item) {
        // A FunctionItem whose type is outside 1 to 4 has resource ids of 0, so its cell keeps the
        // layout's default image and text.
        if (item.iconRes > 0) {
            holder.setImageResource(R.id.iconIv, item.iconRes);
        }
        if (item.nameRes > 0) {
            holder.setTextRes(R.id.nameTv, item.nameRes);
        }
        holder.setOnClickListener(R.id.iconIv, ItemClickListener.create(activity, item));
        holder.setOnLongClickListener(R.id.iconIv, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent intent = new Intent(activity, VoicePlayEditActivity.class);
                // These titles match the ones sendVoiceType uses, so the editor saves text under
                // the same title that a click sends. An unknown type adds no "type" extra, and the
                // editor then reads null.
                switch (item.type) {
                    case 1:
                        intent.putExtra("type", "talk");
                        break;
                    case 2:
                        intent.putExtra("type", "selfintroduce");
                        break;
                    case 3:
                        intent.putExtra("type", "remind");
                        break;
                    case 4:
                        intent.putExtra("type", "whatido");
                        break;
                }
                // The key "feedid" is the one VoicePlayEditActivity reads, which differs from the
                // "feedId" key that start uses.
                intent.putExtra("feedid", activity.feedId);
                activity.startActivity(intent);
                // The long press is marked consumed, so the view's usual click handling on
                // release does not send the type.
                return true;
            }
        });
    }

    /**
     * Only the item's type decides what is sent; the view does not affect it.
     */
    static void onFunctionClick(VoicePlayMainActivity activity, FunctionItem item, View view) {
        activity.sendVoiceType(item.type);
    }

    private void readIntentExtras() {
        Bundle extra = getIntent().getExtras();
        // This needs the extras that start puts. An intent with no extras gives a null Bundle
        // here. A missing feedId reads as 0.
        feedId = extra.getLong("feedId");
        uuid = extra.getString("uuid");
    }

    final void sendVoiceType(int type){
        VoicePlayConfig  voicePlayConfig=new VoicePlayConfig();
        // For example, type 3 gives the title "remind". A type outside 1 to 4 leaves the title
        // unset, and the command is still sent.
        switch (type){
            case 1:
                voicePlayConfig.setTitle("talk");
                break;
            case 2:
                voicePlayConfig.setTitle("selfintroduce");
                break;
            case 3:
                voicePlayConfig.setTitle("remind");
                break;
            case 4:
                voicePlayConfig.setTitle("whatido");
                break;
        }
        // The supplier is built here, but sendCommand calls it once, at send time.
        sendCommand(ConfigSupplier.create(voicePlayConfig),MainResponseAction.create(this));
    }

    /**
     * Every config is sent under the command name "selfintroduce". Only the config's JSON, which
     * carries its title, tells the voice types apart.
     */
    static DeviceControlRequest.Command createCommand(VoicePlayConfig config) {
        return new DeviceControlRequest.Command("selfintroduce", GsonUtils.toJson2(config));
    }

    static void onSendResponse(VoicePlayMainActivity activity, DeviceControlResponse response) {
        // Both branches put the server's msg in front of the toast text.
        if (response.isSuccess()) {
            activity.showToastImmediately(response.msg + ",发送成功");
        } else {
            activity.showToastImmediately(response.msg + ",发送失败");
        }
    }

    void sendCommand(Func0<DeviceControlRequest.Command> commandSupplier,
                     Action1<? super DeviceControlResponse> responseAction) {
        // The session token is passed to controlDevice as its username argument.
        String username = getDeviceManager().getUserSession().getToken();
        DeviceControlRequest.Command command = commandSupplier.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);
        DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0),
                feedId, commands);
        // doOnNext runs the action built from this activity and the command before responseAction
        // receives the same response. Errors go to the MainErrorAction action instead of
        // responseAction.
        getDeviceManager().getDeviceSceneService().controlDevice(username, request)
                .compose(RxTasks.ioToMainTransformer())
                .compose(this.<DeviceControlResponse>bindUntilDestroy2())
                .doOnNext(MainCommandResponseAction.create(this, command))
                .subscribe(responseAction, MainErrorAction.create(this)
                );
    }

    /**
     * Stores the sent stream value once the device accepted the command.
     */
    static void onCommandResponse(VoicePlayMainActivity activity, DeviceControlRequest.Command command,
                                  DeviceControlResponse response) {
        // A failed response leaves the device state cache unchanged.
        if (response.isSuccess()) {
            activity.getDeviceStateCache().onDeviceControlled(activity.feedId, command.stream_id, command.current_value, response);
        }
    }

    /**
     * The throwable is ignored, so every failure shows the same toast.
     */
    static void onSendError(VoicePlayMainActivity activity, Throwable throwable) {
        activity.showToastImmediately("发送消息失败");
    }


    /**
     * type is always set. For a type outside 1 to 4, no case matches, so iconRes and nameRes stay
     * 0, which bindFunctionItem checks for.
     */
    public static class FunctionItem{

        public FunctionItem(int type) {
            this.type=type;
            switch (type){
                case 1:
                    iconRes= R.drawable.device_voice_chat;
                    nameRes=R.string.device_voice_chat;
                    break;
                case 2:
                    iconRes=R.drawable.device_voice_self_introducation;
                    nameRes=R.string.device_voice_self_introducation;
                    break;
                case 3:
                    iconRes=R.drawable.device_voice_remind;
                    nameRes=R.string.device_voice_remind;
                    break;
                case 4:
                    iconRes=R.drawable.device_voice_speak_what;
                    nameRes=R.string.device_voice_speak_what;
                    break;
            }
        }

        public int iconRes;
        public int nameRes;
        public int type;
    }
}
