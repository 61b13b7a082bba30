/*
 * Door lock screen. It builds its own injection component in createDataSource, shows a function
 * list, and toggles a voltage indicator from the voltage stream. Remote unlock moves in steps: a
 * function click calls checkSecondExist on the presenter; showSecondCheckDialog opens a password
 * keypad whose entry goes to verifySecondCheck; showSecondCheckSuccess then calls operateDoorLock.
 * The remaining DoorLockView callbacks turn each result into a short toast or start the
 * add-password screen. presenter2 is set both by injection and by setPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util2.ViewUtils;
import com.brirebex.smarthome.device.stream.UsbPlugSeat;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;

import java.util.List;

/**
 * 门锁
 */
public class DoorLockFragment extends DeviceSetTimerFragment implements DoorLockFunctions.DoorLockView {

    /**
     * Used only for the log line in setPresenter.
     */
    public static final String TAG2 = DoorLockFragment.class.getName();

    /**
     * Set by DoorLockFragmentMembersInjector during createDataSource and again in setPresenter. It
     * is package-private so the injector and the click and keypad handlers in this package can
     * read it.
     */
    SlotPresenter presenter2;

    ImageView iconImage;

    /**
     * voltageStateText is shown or hidden by the voltage stream in onStreamLoaded and
     * updateStream.
     */
    TextView stateText,voltageStateText;//标题，电压标志;


    /**
     * Passes the values in the arguments bundle under the keys feedId and uuid, because arguments
     * survive fragment recreation and constructor parameters do not.
     */
    public static DoorLockFragment newInstance(long deviceId, String uuid) {

        Bundle args = new Bundle();
        args.putLong("feedId", deviceId);
        args.putString("uuid", uuid);

        DoorLockFragment fragment = new DoorLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.device_fragment_doorlock, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are looked up here because onCreateView only inflates; anything touching these
        // fields before this point finds them null.
        iconImage = (ImageView) view.findViewById(R.id.mainIv);
        stateText = (TextView) view.findViewById(R.id.stateTv);
        voltageStateText = (TextView) view.findViewById(R.id.vlotageState);


        //recyclerview的功能
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Rows come from DoorLockFunctions.getFunctions. FunctionListBinder sets each row's icon
        // and name, and FunctionClickBinder dispatches taps by functionId.
        SingleTypeAdapter<DoorLockFunctions.FunctionItem> adapter = new SingleTypeAdapter.SingleTypeBuilder<DoorLockFunctions.FunctionItem>()
                .setItems(DoorLockFunctions.getFunctions())
                .setPresenter(new SelectableList<>())
                .setLayoutId(R.layout.device_item_doorlock_function)
                .build(FunctionListBinder.getInstance());
        adapter.setItemClickListener(FunctionClickBinder.create(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);


    }

    //远程开锁前先检查二次密码
    final void checkSecondPassword() {
        // Package-private so FunctionClickBinder can start remote unlock. It only asks the
        // presenter; the next step arrives through one of the DoorLockView callbacks.
        presenter2.checkSecondExist();
    }


    /**
     * Scans only a successful response with a non-null result, skipping null entries and entries
     * without a stream id.
     */
    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream == null) continue;
                    if (TextUtils.isEmpty(stream.stream_id)) continue;
                    if (stream.stream_id.equals(UsbPlugSeat.PLUGSEAT1.streamid())) {
                    }

                    // Example: value 1 makes the indicator VISIBLE; 2 makes it INVISIBLE, which
                    // keeps its layout space; 3 leaves its visibility unchanged.
                    if (stream.stream_id.equals("voltage")) {
                        if (stream.current_value.equals("1")) {
                            voltageStateText.setVisibility(View.VISIBLE);
                        }else {
                            if (stream.current_value.equals("2"))
                            voltageStateText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateStream(String streamId, String value) {
        // Applies the same rule as onStreamLoaded to a single pushed update; stream ids other than
        // voltage are ignored.
        if (!TextUtils.isEmpty(streamId) && streamId.equals("voltage")) {
            if (value.equals("1")) {
                voltageStateText.setVisibility(View.VISIBLE);
            }else {
                if (value.equals("2"))
                    voltageStateText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String uuid) {
        // Builds a fresh component on each call and injects this fragment, which sets presenter2;
        // that injected presenter is then returned as the data source. build throws if getHome or
        // the module is missing.
        DoorLockComponentImpl.newBuilder()
                .appComponent(getHome())
                .doorLockPresenterModule(new SlotModule(this, deviceId, uuid))
                .build()
                .inject(this);
        return presenter2;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        // The cast assumes a SlotPresenter; any other DeviceTimerSource throws ClassCastException
        // here.
        super.setPresenter(presenter);
        this.presenter2 = (SlotPresenter) presenter;
        Log.e(TAG2, "setPresenter mDoorLockPresenter = " + presenter2);
    }

    @Override
    public void promptAddSecondPassword() {
        showShortToast(R.string.device_add_second_pwd_for_remote_open_doorlock);
        // Shows the hint first, then opens the screen that adds a second password.
        CommonAddModifyPwdActivity.startAddSecondPwd(getActivity());
    }

    @Override
    public void showSecondCheckDialog() {
        // FunctionStringBinder receives the entered code and sends it for verification;
        // FragmentStringHandler shows any message string as a toast.
        ViewUtils.showPasswordKeyboard(getActivity(), FunctionStringBinder.create(this), FragmentStringHandler.create(this));

    }

    @Override
    public void showCheckCodeSent(String code, String message) {
        showShortToast(getErrorMessage(code, message));
    }

    @Override
    public void showSecondCheckNetworkError(Throwable e) {
        showShortToast(R.string.network_poor);
    }

    @Override
    public void showSecondCheckSuccess() {
        showShortToast(R.string.device_second_check_success_remote_open_doorlock);
        // The unlock command is sent only after a successful second-password check.
        presenter2.operateDoorLock();
    }

    @Override
    public void showSecondCheckFailure(String code, String message) {
        // The inherited buildErrorMessage combines the failure format with the code and message.
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_second_check_failure_format), code, message));
    }

    @Override
    public void showOpenLockCommandResult(String code, String message) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_doorlock_command_remote_openlock), code, message));
    }

    @Override
    public void showOpenLockNetworkError(Throwable e) {
        showShortToast(R.string.network_poor);
    }

    @Override
    public void showOpenLockCommandFailure(Throwable e) {
        // The nested getString fills the failure format with the remote-unlock command name; the
        // success message below is built the same way.
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_doorlock_command_remote_openlock)));
    }

    @Override
    public void showOpenLockCommandSuccess() {
        showShortToast(getString(R.string.device_send_command_success_format, getString(R.string.device_doorlock_command_remote_openlock)));
    }
}
