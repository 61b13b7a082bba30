/*
 * Shows the infrared device types in a two-column grid and sends the user to the next step for the
 * chosen type. initAdapter builds the grid items from three parallel arrays, and getItems returns
 * them for the base class. A tap on the user-defined type opens template learning; any other type
 * opens SelectComBrandActivity with that type code. The device uuid travels in an extras Bundle,
 * and an ActivityFinishEvent on the rxbus_irdev tag closes the screen.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.SelectIrTemplateActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrSupportItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectIrTypeActivity extends BaseIrActivity {

    /**
     * Read from the launch extras; stays null when there is no intent or no extras.
     */
    private String uuid;

    /**
     * Puts the uuid in a Bundle under the key that readUuidFromIntent looks up.
     */
    public static void start (Activity activity, String uuid) {
        Intent intent = new Intent(activity, SelectIrTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Returns early when the intent or its extras are missing, leaving uuid as it was instead of
     * throwing.
     */
    private void readUuidFromIntent () {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        uuid = bundle.getString("uuid");
    }

    @Override
    public String getUuid () {
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the uuid right after the base setup, before any tap can need it.
        readUuidFromIntent();
        RxBusHelper.register2(this);
    }

    @Override
    List<Object> getItems () {
        // The raw cast lets the typed list of IrSupportItem serve as List<Object>; each call
        // builds a fresh list.
        return (List) initAdapter();
    }

    @Override
    public int getSpanCount () {
        return R.layout.device_item_ir_addir;
    }

    @Override
    public void bindItem (ViewHolder holder, Object item) {
        if (item instanceof IrSupportItem) {
            IrSupportItem irSupportItem = (IrSupportItem) item;
            // The image is set only when the item supplies a drawable; the name is set either way.
            StateListDrawable stateListDrawable = irSupportItem.getStateListDrawable();
            if (stateListDrawable != null) {
                holder.setImageDrawable2(R.id.itemIv, stateListDrawable);
            }
            holder.setText(R.id.itemTv, irSupportItem.getDevName());
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager () {
        // Two columns, so the six types fill three rows.
        return new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClick (ViewGroup parent, View view, Object item, int position) {

        if (item instanceof IrSupportItem) {
            IrSupportItem irSupportItem = (IrSupportItem) item;
            // This code is passed on unchanged as the irType of the next screen.
            int devType = irSupportItem.getDevType();

            // type 7 is the user-defined device, learned through templates
            if (devType != 7) {
                SelectComBrandActivity.start(this, uuid, devType);
            }else {
                SelectIrTemplateActivity.start(this, uuid);
            }
        }
    }

    ArrayList<IrSupportItem> initAdapter () {

        ArrayList<IrSupportItem> irItems = new ArrayList<>(5);

        // Row i holds the pressed and unpressed drawables for item i; the texts and types lists
        // must follow the same order.
        int[][] itemImages = new int[][]{
                {R.drawable.tv_press, R.drawable.tv_nopress},
                {R.drawable.air_cond_press, R.drawable.air_cond_nopress},
                {R.drawable.stb_press, R.drawable.stb_nopress},
                {R.drawable.projector_press, R.drawable.projector_nopress},
                {R.drawable.netstb_press, R.drawable.netstb_nopress},
                {R.drawable.dev_custom_press, R.drawable.dev_custom_nopress}
        };

        String[] texts = new String[]{"电视", "空调", "机顶盒", "投影仪", "网络机顶盒", "自定义"};

        // Codes follow display order, not numeric order. The fourth item, with projector images,
        // gets 5, and the fifth, network set-top box, gets 4; that is how SelectComBrandActivity
        // picks projector.json and net_stb.json for them.
        List<Integer> types = Arrays.asList(1, 2, 3, 5, 4, 7);

        // The loop bound comes from itemImages, so texts and types need at least as many entries
        // or the indexing throws.
        for (int i = 0, len = itemImages.length; i < len; i++) {

            IrSupportItem irSupportItem = new IrSupportItem();
            // Index 0 of each row is the pressed image and index 1 the unpressed one.
            irSupportItem.setPressedResId(itemImages[i][0]);
            irSupportItem.setNoPressedResId(itemImages[i][1]);
            irSupportItem.setDevName(texts[i]);
            irSupportItem.setDevType(types.get(i));

            irItems.add(irSupportItem);
        }
        return irItems;
    }

    @Subscribe(tags = {@Tag("rxbus_irdev")})
    public void onEvent (ActivityFinishEvent event) {
        // Replaces the default closing transition with a fade before finishing.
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
