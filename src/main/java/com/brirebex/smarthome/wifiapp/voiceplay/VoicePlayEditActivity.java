/*
 * Lets the user type a message for one voice type and save it to a device. onCreate reads the type
 * title and feed id from the intent. The submit button wraps the typed text in a VoicePlayConfig
 * and sends it as a "saveintroduce" command. sendCommand builds a one-command DeviceControlRequest
 * for feedId, passes the result through RxTasks.ioToMainTransformer and bindUntilDestroy2, and
 * then hands each response to the given action. Cancel closes the screen at once; a save closes it
 * only when it succeeds.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func0;

public class VoicePlayEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.voice_play_cancle)
    ImageButton voice_play_cancle;

    @BindView(R.id.voice_play_submit)
    ImageButton voice_play_submit;

    @BindView(R.id.voice_play_content)
    EditText voice_play_content;

    private String type;
    long feedId;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_play_edit);
        ButterKnife.bind(this);
        voice_play_submit.setOnClickListener(this);
        voice_play_cancle.setOnClickListener(this);

        // type is the title chosen by VoicePlayMainActivity's long-click handler, for example
        // "remind" for type 3. It is null when the extra is absent.
        type = getIntent().getStringExtra("type");
        // The key is "feedid" in lower case, which matches what VoicePlayMainActivity's long-click
        // handler puts. Without this extra, feedId is 0.
        feedId = getIntent().getLongExtra("feedid", 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_play_cancle:
                finish();
                break;
            case R.id.voice_play_submit:
                // The text is read at submit time, so an empty field sends an empty message.
                content = voice_play_content.getText().toString();
                // config is final so that the anonymous supplier below can capture it.
                final VoicePlayConfig config = new VoicePlayConfig();
                config.setTitle(type);
                config.setMessage(content);
                sendCommand(new Func0<DeviceControlRequest.Command>() {
                                @Override
                                public DeviceControlRequest.Command call() {
                                    return new DeviceControlRequest.Command("saveintroduce", GsonUtils.toJson2(config));
                                }
                            },
                        new Action1<DeviceControlResponse>() {
                            @Override
                            public void call(DeviceControlResponse response) {
                                // Only a successful response closes the screen. On failure a toast
                                // is shown and the entered text stays, so the user can submit
                                // again.
                                if (response.isSuccess()) {
                                    showToastImmediately(response.msg + "数据保存成功");
                                    finish();
                                } else {
                                    showToastImmediately(response.msg + ",发送失败");
                                }
                            }
                        });
                break;
        }
    }

    void sendCommand(Func0<DeviceControlRequest.Command> commandSupplier,
                     Action1<? super DeviceControlResponse> responseAction) {
        // The session token is passed to controlDevice as its username argument.
        String username = getDeviceManager().getUserSession().getToken();
        // The supplier is called once per send, before the request is built.
        DeviceControlRequest.Command command = commandSupplier.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);
        DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0),
                feedId, commands);
        // doOnNext runs the action built from this activity and the command before responseAction
        // receives the same response. Errors go to the EditErrorAction action instead of
        // responseAction.
        getDeviceManager().getDeviceSceneService().controlDevice(username, request)
                .compose(RxTasks.ioToMainTransformer())
                .compose(this.<DeviceControlResponse>bindUntilDestroy2())
                .doOnNext(EditCommandResponseAction.create(this, command))
                .subscribe(responseAction, EditErrorAction.create(this)
                );
    }

    /**
     * Stores the sent stream value once the device accepted the command.
     */
    static void onCommandResponse(VoicePlayEditActivity activity, DeviceControlRequest.Command command,
                                  DeviceControlResponse response) {
        // A failed response leaves the device state cache unchanged.
        if (response.isSuccess()) {
            activity.getDeviceStateCache().onDeviceControlled(activity.feedId, command.stream_id, command.current_value, response);
        }
    }

    /**
     * The throwable is ignored, so every failure shows the same toast.
     */
    static void onSendError(VoicePlayEditActivity activity, Throwable throwable) {
        activity.showToastImmediately("发送消息失败");
    }
}
