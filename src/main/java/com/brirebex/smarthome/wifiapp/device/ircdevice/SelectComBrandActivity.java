/*
 * Shows a list of common brands for one infrared device type and routes a tap either to the full
 * brand picker or to the matching screen. The brands are loaded through FileCacheLoader from a
 * JSON file chosen by that type. The screen starts with a device uuid and a type code. onCreate
 * checks the type, picks the file, starts the load and registers on the event bus, and showBrands
 * puts a loaded list into the adapter. An ActivityFinishEvent tagged rxbus_irdev closes the
 * screen, and onDestroy unregisters from the bus.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.FileCacheLoader;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import java.util.List;

public class SelectComBrandActivity extends BaseIrActivity {

    /**
     * Device type code read from the launch intent; -1 means the extra was missing.
     */
    int irType;

    String uuid;

    public static void start (Activity activity, String uuid, int irType) {
        new ActivityNavigator()
                .setActivity(activity)
                .setTargetClass(SelectComBrandActivity.class)
                .launch(ComBrandStartAction.create(uuid, irType));
    }

    /**
     * Writes the two extras under the keys that onCreate reads back, uuid and irtype; renaming a
     * key on one side only would lose that value.
     */
    static void putStartExtras (String uuid, int irType, Intent intent) {
        intent.putExtra("uuid", uuid);
        intent.putExtra("irtype", irType);
    }

    @Override
    public String getUuid () {
        // Turns an empty string into null, so callers get null for both a missing and an empty
        // uuid.
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    @Override
    public int getSpanCount () {
        return R.layout.device_item_ir_sel_brand;
    }

    @Override
    public void bindItem (ViewHolder holder, Object item) {
        // Only IrDeviceEntity rows get text; any other item leaves the holder unchanged.
        if (item instanceof IrDeviceEntity) {
            IrDeviceEntity irDeviceEntity = (IrDeviceEntity) item;
            holder.setText(R.id.itemTextTv, irDeviceEntity.devName);
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager () {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClick (ViewGroup parent, View view, Object item, int position) {
        if (item instanceof IrDeviceEntity) {
            IrDeviceEntity deviceEntity = (IrDeviceEntity) item;
            // An entity whose shouldLoadMore is true opens the full brand list for the same uuid
            // and type; any other entity goes straight to matching, with its devName used as the
            // brand.
            if (deviceEntity.shouldLoadMore()) {
                SelectBrandActivity.startSelectBrand(this, uuid, irType);
            } else {
                // The sort revision is read from the shared IrcDevListState, not from this screen.
                IrDeviceMatchActivity.start(this, uuid, irType, deviceEntity.devName, IrcDevListState.sortRevision);
            }
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using -1 as the default lets the check below tell a missing type apart from any real
        // code.
        irType = getIntent().getIntExtra("irtype", -1);
        uuid = getIntent().getStringExtra("uuid");

        // Without a valid type no list can be chosen, so the screen shows the error and closes
        // before loading anything or registering on the bus.
        if (irType == -1) {
            showToastImmediately(getString(R.string.msg_irparams_error));
            finish();
        } else {
            String irFileName = "";
            // Codes 1 to 6 each select one JSON list; code 4 maps to net_stb.json and code 5 to
            // projector.json, which matches the codes SelectIrTypeActivity gives those grid items.
            // No other code is mapped here.
            switch (irType) {
                case 1:
                    irFileName = "app/tv.json";
                    break;
                case 2:
                    irFileName = "app/air.json";
                    break;
                case 3:
                    irFileName = "app/stb.json";
                    break;
                case 4:
                    irFileName = "app/net_stb.json";
                    break;
                case 5:
                    irFileName = "app/projector.json";
                    break;
                case 6:
                    irFileName = "app/dvd.json";
                    break;
            }
            FileCacheLoader.loadList(irFileName, IrDeviceEntity.class, ComBrandListAction.create(this));
            // Registration happens only on this path, after the load has started.
            RxBusHelper.register2(this);
            mRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Replaces the adapter contents with the loaded list, then appends
     * IrDeviceEntity.getLastEntity(), so that entity sits after every loaded brand.
     */
    static void showBrands (SelectComBrandActivity activity, List list) {
        activity.adapter.setItems(list);
        activity.adapter.addItem(IrDeviceEntity.getLastEntity());
    }

    /**
     * Any ActivityFinishEvent posted on the rxbus_irdev tag closes this screen, with a fade
     * transition set just before finish.
     */
    @Subscribe(tags = {@Tag("rxbus_irdev")})
    public void onEvent (ActivityFinishEvent event) {
        overridePendingTransition(R.anim.ui_fade_in, R.anim.ui_fade_out);
        finish();
    }

    @Override
    protected void onDestroy () {
        // Pairs with the register2 call in onCreate.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }
}
