/*
 * Lists the infrared remote models of one brand and device type, read from the local IR database,
 * and acts on the model the user picks. initAdapter looks up the brand row by type and brand name,
 * then queries that brand's models joined to their command data. The query runs off the main
 * thread and the list is delivered back on the main thread. The static helpers take the activity
 * as a parameter so the small callback objects can reach it. showModles puts the list into the
 * adapter or turns on the empty view. With selectModel false a tap starts matching; with it true
 * the model is posted on the bus and the screen closes.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.IrBaseModleEvent;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDatabase;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseModle;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrCmdModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectModeActivity extends BaseIrActivity {

    String uuid;

    int irType;

    /**
     * Brand name from the intent; used with irType to find the brand row, and passed on to
     * matching.
     */
    String brandName;

    /**
     * Decides what a tap does: false opens matching, true returns the model through the bus.
     */
    boolean selectModel = false;

    /**
     * Shorthand for the matching flow, with selection mode turned off.
     */
    public static void start (Activity activity, String uuid, int irType, String brandName) {

        start(activity, uuid, irType, brandName, false);
    }


    public static void start (Activity activity, String uuid, int irType, String brandName, boolean selectModle) {
        new ActivityNavigator()
                .setActivity(activity)
                .setTargetClass(SelectModeActivity.class)
                .launch(ModeStartAction.create(uuid, irType, brandName, selectModle));
    }

    /**
     * The keys written here are the ones onCreate reads: uuid, irtype, brandname and select_modle.
     */
    static void putStartExtras (String uuid, int irType, String brandName, boolean selectModle, Intent intent) {
        intent.putExtra("uuid", uuid);
        intent.putExtra("irtype", irType);
        intent.putExtra("brandname", brandName);
        intent.putExtra("select_modle", selectModle);
    }

    @Override
    public int getSpanCount () {
        return R.layout.device_item_ir_sel_brand;
    }

    @Override
    public String getUuid () {
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // Called before super.onCreate so the setting is already in place while the base class's
        // onCreate runs.
        setPaddingEnabled(false);
        super.onCreate(savedInstanceState);
        Intent intent  = getIntent();
        uuid = getIntent().getStringExtra("uuid");
        irType = intent.getIntExtra("irtype", -1);
        brandName = intent.getStringExtra("brandname");
        // The field's initial value of false is the default when the extra is absent.
        selectModel = intent.getBooleanExtra("select_modle", selectModel);
        // The empty view is prepared here but kept off, so it does not show while the query is
        // still running; showModles turns it on for an empty result.
        adapter.setEmptyView(this, R.layout.include_empty);
        adapter.setEmptyViewInit(ModeViewAction.get());
        adapter.setEmptyViewEnabled(false);
        // Starts the database query; the adapter stays empty until results arrive.
        initAdapter();

        RxBusHelper.register2(this);
    }

    /**
     * Expects the root view of include_empty to be a TextView; any other view fails the cast.
     */
    static void setupEmptyView (View view) {
        TextView textView = (TextView) view;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
        // fill the list area in both directions
        params.width = -1;
        params.height = -1;
        textView.setLayoutParams(params);
        textView.setText(R.string.not_find_irmode);
    }

    @Override
    public void bindItem (ViewHolder holder, Object item) {

        if (item instanceof IrBaseModle) {

            IrBaseModle modle = (IrBaseModle) item;
            // Only the model name is shown; the command data is used when the row is tapped.
            holder.setText(R.id.itemTextTv, modle.modleName);
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager () {
        return new LinearLayoutManager(this);
    }

    void initAdapter () {

        // The brand lookup passes the type code as a string and the brand name as arguments, and
        // maps the result to one value. A 100 ms delay follows, then a flatMap into the model
        // query and binding to the activity's lifetime. subscribeOn(io) makes the subscription
        // happen on the io scheduler wherever it appears in the chain. observeOn(mainThread) runs
        // the subscriber on the main thread, so the adapter is changed there.
        IrDatabase.database()
                .createQuery(IrBaseBrand.tableName(), IrBaseBrand.QUERY_BRANDID, irType + "", brandName)
                .mapToOne(ModeCursorMapper.get())
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(ModeIndexMapper.create(this))
                .compose(bindUntilDestroy2())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ModeListAction.create(this), ModeStackTraceAction.get());
    }

    static Integer readBrandId (Cursor cursor) {
        // Reads the brand's key from the id column of the brand row.
        return IrDatabase.getInt(cursor, "id");
    }

    /**
     * The left outer join keeps a model even when no command row matches both its devtype and its
     * irbasecmd_id, since a match needs both to agree. The brand id is bound as a string argument,
     * and each row becomes one model through a cursor callback bound to this activity.
     */
    static Observable queryModles (SelectModeActivity activity, Integer brandId) {
        return IrDatabase.database()
                .createQuery(IrBaseModle.tableName(),
                "select modlename,cmdindex,cmddata from irbasemodle as modle left outer join irbasecmd as cmd on modle.devtype = cmd.devtype and modle.irbasecmd_id = cmd.id where modle.irbasebrand_id = ?",
                "" + brandId).mapToList(ModeCursorAction.create(activity));
    }

    static IrBaseModle readModle (SelectModeActivity activity, Cursor cursor) {
        String modleName = IrDatabase.getString(cursor, "modlename");
        String cmdData = IrDatabase.getString(cursor, "cmddata");
        int cmdIndex = IrDatabase.getInt(cursor, "cmdindex");
        IrBaseModle modle = new IrBaseModle();
        // The type comes from this screen's irType, not from the row, because the query selects no
        // type column.
        modle.devType = activity.irType;
        modle.modleName = modleName;
        // Each model gets its own command, built from the row's index and data.
        modle.cmd = new IrBaseCmd(cmdIndex, cmdData, activity.irType);
        return modle;
    }

    static void showModles (SelectModeActivity activity, List list) {
        // An empty result only turns on the empty view and leaves the items untouched; a non-empty
        // one replaces them.
        if (CollectionUtils.isEmpty(list)) {
            activity.adapter.setEmptyViewEnabled(true);
        } else {
            activity.adapter.setItems(list);
        }
    }

    @Override
    public void onItemClick (ViewGroup parent, View view, Object item, int position) {
        if (item instanceof IrBaseModle) {
            IrBaseModle modle = (IrBaseModle) item;
            IrBaseCmd cmd = modle.cmd;
            // Copies the type, index and command data into a separate model for the matching
            // screen.
            IrCmdModel model = new IrCmdModel();
            model.devType = irType;
            model.cmdData = cmd.cmdData;
            model.cmdIndex = cmd.cmdIndex;

            // Default flow: passes the brand, the model name and the command on to matching.
            if (!selectModel) {
                IrDeviceMatchActivity.startWithModel(this, uuid, irType, IrcDevListState.sortRevision, brandName, modle.modleName, model);
            }else{
                // Selection mode: subscribers to IrBaseModleEvent receive the chosen model, and
                // this screen closes without opening another.
                RxBus.get().post(new IrBaseModleEvent(modle));
                finish();
            }
        }
    }

    @Subscribe(tags = {@Tag("rxbus_irdev")})
    public void onEvent (ActivityFinishEvent event) {
        // Closes without the fade transition that the other selection screens set.
        finish();
    }

    @Override
    protected void onDestroy () {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }
}
