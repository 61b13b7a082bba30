/*
 * Lists the sub-device types of one DeviceAdd group and sends the user on to the next step of
 * adding the tapped one. start passes the group by enum name, readIntentExtras restores it, and
 * onCreate builds the list only when that succeeds, otherwise finishing at once. A tap on ATARW3A1
 * opens the cat eye bind screen; any other type opens AddGuidesSecondActivity under request code
 * 3, and a success from it is handed back to this screen's own caller before closing. An RxBus
 * subscription, made in onCreate and dropped in onDestroy, lets a matching SpecialActFinishEvent
 * close the screen.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.view.ViewGroup;
import android.view.View;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.device.uuida.DeviceAdd;
import com.brirebex.smarthome.device.uuida.DeviceSubAdd;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.bind.DeviceBindCatEyeActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDeviceActivity;

public class AddGuidesFirstActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DeviceAdd deviceAdd;

    /**
     * Returns false and starts nothing for a null group; otherwise the caller gets this screen's
     * result under request code 3.
     */
    public static boolean start(Activity activity, DeviceAdd deviceAdd) {
        if(deviceAdd == null){
            return false;
        }
        Intent mIntent = new Intent(activity,
                AddGuidesFirstActivity.class);
        // Only the enum constant's name travels in the Intent; readIntentExtras turns it back with
        // DeviceAdd.valueOf.
        mIntent.putExtra("DeviceAdd", deviceAdd.name());
        activity.startActivityForResult(mIntent, 3);
        return true;
    }

    /**
     * Any failure leaves deviceAdd unset and returns false, which makes onCreate finish.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String name = getIntent().getStringExtra("DeviceAdd");
                try {
                    // valueOf throws for a missing extra (null name) or for a name that is no
                    // DeviceAdd constant; the catch turns both into false rather than a crash.
                    deviceAdd = DeviceAdd.valueOf(name);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and ButterKnife.bind must run before setupRecyclerView, which uses the
        // bound recyclerView field.
        if (readIntentExtras()) {
            setContentView(R.layout.activity_addguide3);
            ButterKnife.bind(this);

            setupRecyclerView();
            RxBusHelper.register2(this);
        } else {
            finish();
        }
    }

    /**
     * One row per entry of deviceAdd.subAdd, drawn with main_item_devicetype, in a vertical
     * LinearLayoutManager with dividers.
     */
    private void setupRecyclerView() {
        SingleTypeAdapter<DeviceSubAdd> singleTypeAdapter = new SingleTypeAdapter.SingleTypeBuilder<DeviceSubAdd>()
                .setLayoutId(R.layout.main_item_devicetype)
                .setItems(deviceAdd == null ? null : deviceAdd.subAdd)
                .setPresenter(new SelectableList<>())
                .build(FirstActivityAction2.getInstance());
        singleTypeAdapter.setItemClickListener(FirstActivityAction4.create(this));
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this).build());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(singleTypeAdapter);

    }

    final void startCatEyeBind() {
        DeviceBindCatEyeActivity.start2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusHelper.unregister2(this);
        // Resets the static AddDeviceActivity.pendingDeviceCode whichever way this screen closes.
        AddDeviceActivity.pendingDeviceCode = null;
    }

    /**
     * Request code 3 is the one AddGuidesSecondActivity.start uses from here, so a success
     * reported by that screen ripples back: this screen reports RESULT_OK with isSuccess true to
     * its own caller and closes. A cancelled result or isSuccess false leaves it open for another
     * choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(SpecialActFinishEvent event) {
        // Closes only if the event's isActMatch accepts this activity and it is not already
        // finishing, so a second matching event has no effect.
        if (event != null && event.isActMatch(this) && !isFinishing()) {
            finish();
        }
    }

    // Bodies of the callbacks in setupRecyclerView in static form, as the single-purpose action
    // classes in this package call them.

    // each item shows the sub device's name and icon
    static void bindSubDeviceItem(ViewHolder holder, DeviceSubAdd subAdd) {
        holder.setTextRes(R.id.devicetypeTV, subAdd.nameResId);
        holder.setImageRes(R.id.devicetypeIV, subAdd.iconResId);
    }

    // cat eye devices have their own binding flow
    static void onSubDeviceClicked(AddGuidesFirstActivity activity, ViewGroup parent, View view, DeviceSubAdd subAdd,
                            Integer position) {
        // The cat eye path skips the second guide screen; every other type goes through
        // AddGuidesSecondActivity.start, which starts nothing for a null item.
        if (subAdd.uuida == UUIDA.ATARW3A1) {
            activity.startCatEyeBind();
        } else {
            AddGuidesSecondActivity.start(activity, subAdd);
        }
    }
}
