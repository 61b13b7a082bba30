/*
 * Lets the user pick one condition on a single device for a scene and hands it back to the scene
 * editor. The intent supplies the device serial, the scene id and, when editing, a condition id;
 * from these the device, its streams and any existing condition are resolved. An outer list holds
 * up to three sections: a header, a nested list of condition rows built from the streams according
 * to the device's UUIDA, and, for humidity or temperature devices, a value field. On submit the
 * selected row becomes a SceneCond, which is checked against SceneCache for a condition already on
 * the same device stream. The SceneCond is then posted on RxBus with a finish event tagged
 * "AddSceneActivity", which this activity also receives.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.SelectSensorDeviceCondEvent;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.ListBuilder;
import com.brirebex.smarthome.base.util.NumberUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.KeyboardUtils;
import com.brirebex.smarthome.device.stream.ClimateStream;
import com.brirebex.smarthome.device.stream.DoorLock;
import com.brirebex.smarthome.device.stream.GasStream;
import com.brirebex.smarthome.device.stream.MultiSensor;
import com.brirebex.smarthome.device.stream.StreamLookup;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.device.data.DeviceValueMaps;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Every screen setup depends on readIntentExtras succeeding first, since the fields it fills
 * (deviceInfo, streams, needsValueInput) are read without null checks afterwards.
 */
public class SceneDeviceConfigCondActivity extends BaseActivity {

    /**
     * Starts the screen at once for adding a condition: no condition id is passed, so findCond
     * falls back to a "sceneCond" extra and the duplicate check can raise the exists dialog.
     */
    public static void launch(Activity activity, DeviceUUIDInfo currentDevice, String sceneId) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("uuid", currentDevice.getUuid());
        dataMap.put("scene_id", sceneId);
        dataMap.put("streamIsOuterTransform", false);
        newLauncher(activity, currentDevice, sceneId).startActivity();
    }

    /**
     * Fills the extras with the device serial, the scene id and streamIsOuterTransform set to
     * false, so every stream of the device is offered; no intent transformer is added.
     */
    public static ActivityNavigator newLauncher(Activity activity, DeviceUUIDInfo currentDevice, String sceneId) {
        HashMap<String, Serializable> dataMap = new HashMap<>();
        dataMap.put("uuid", currentDevice.getUuid());
        dataMap.put("scene_id", sceneId);
        dataMap.put("streamIsOuterTransform", false);

        return newLauncherWithParams(activity, dataMap, null);
    }

    /**
     * The intent is configured from the extras map and the optional transformer through
     * SceneDeviceConfigCondMapAction; the caller decides when to start the returned navigator.
     */
    public static ActivityNavigator newLauncherWithParams(Activity activity,
                                                          Map<String, Serializable> stringExtras,
                                                          Action1<Intent> intentTransfomer) {
        return new ActivityNavigator()
                .setActivity(activity)
                .setTargetClass(SceneDeviceConfigCondActivity.class)
                .configureIntent(SceneDeviceConfigCondMapAction.create(stringExtras, intentTransfomer));
    }

    @BindView(R.id.addsceneRV)
    RecyclerView mAddsceneRV;
    @BindView(R.id.submitTV)
    TextView mSubmitTV;

    /**
     * Device serial from the "uuid" extra; it is used both to look up the device and to resolve
     * its UUIDA with UUIDA.getUUIDA.
     */
    String uuid;

    String deviceId;
    long feedId;

    String sceneId;
    /**
     * Read from the extra key "conditonid"; when non-empty the screen edits that condition, which
     * preselects its row and skips the exists dialog on submit.
     */
    String conditionId;

    DeviceUUIDInfo deviceInfo;

    /**
     * Streams offered as conditions; stays null when streamIsOuterTransform is set but no
     * "streamId" extra is given, and the condition list is then left empty.
     */
    List<ISteamInfo> streams;

    /**
     * True for humidity or temperature devices; it adds the value section and makes a typed value
     * mandatory on submit.
     */
    boolean needsValueInput;

    /**
     * Items are the section type constants, added in the order 0, 1, 2, so each section's adapter
     * position equals its type.
     */
    SelectableList<Integer> sectionAdapter;
    MultiTypeAdapter<Integer> adapter;

    /**
     * Stream of the row selected last, or null after a deselect; a tap on a row of a different
     * stream clears the value field on ATARZ8A1 devices.
     */
    String selectedStreamId;

    /**
     * Reused by buildCondItems, which clears and refills it, so each call returns this same list
     * instance.
     */
    List<CondItem> condItems;

    /**
     * Built lazily by isUuidInList; these UUIDA values get switch rows with an on/off icon.
     */
    UUIDA[] supportedUuids;

    /**
     * Returns true only when the serial is non-empty, the device is known to the manager and its
     * uuidaInfo is present; onCreate finishes the activity on false.
     */
    public boolean readIntentExtras() {
        boolean canInit = false;

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                uuid = bundle.getString("uuid");

                sceneId = bundle.getString("scene_id");
                conditionId = bundle.getString("conditonid");

                // Bundle.getBoolean yields false when the extra is absent, so callers that omit it
                // get every stream of the device.
                streamIsOuterTransform = bundle.getBoolean("streamIsOuterTransform");

                if (!TextUtils.isEmpty(uuid)) {
                    deviceInfo = getCvaManager().getDeviceBySn(uuid);
                    if (deviceInfo != null) {
                        deviceId = deviceInfo.deviceInfo.deviceId();
                        feedId = deviceInfo.deviceInfo.feedId();

                        if (deviceInfo.uuidaInfo != null) {
                            if (streamIsOuterTransform) {
                                final String streamId = bundle.getString("streamId");
                                if (!TextUtils.isEmpty(streamId)) {
                                    // With the flag set, the list holds just the one stream found
                                    // by serial and "streamId".
                                    streams = Collections.singletonList(
                                            StreamLookup.findStreamByUuid(uuid, streamId));
                                }
                            } else {
                                streams = deviceInfo.getSteams();
                            }

                            // Computed after streams is assigned, because hasHumidityOrTemperature
                            // reads streams for ATARWBA1 devices.
                            needsValueInput = hasHumidityOrTemperature();

                            canInit = true;
                        }
                    }
                }
            }
        }
        return canInit;
    }

    /**
     * ATARZ8A1 always counts; ATARWBA1 counts only when streams contains MultiSensor.HUMIDITY or
     * MultiSensor.TEMPERATURE (indexOf compares with equals); any other UUIDA gives false.
     */
    boolean hasHumidityOrTemperature() {
        boolean has = false;
        UUIDA uuida = deviceInfo.uuidaInfo.uuida;
        if (uuida == UUIDA.ATARZ8A1) {
            has = true;
        } else if (uuida == UUIDA.ATARWBA1) {
            int indexOfHumidity = streams.indexOf(MultiSensor.HUMIDITY);
            int indexOfTemperature = streams.indexOf(MultiSensor.TEMPERATURE);
            if (indexOfHumidity >= 0 || indexOfTemperature >= 0) {
                has = true;
            }
        }
        return has;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing before setContentView means nothing that relies on the device fields ever runs
        // for a bad intent.
        if (!readIntentExtras()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_addscene);
        ButterKnife.bind(this);

        // Registration is needed for onEvent to receive the "AddSceneActivity" finish event;
        // onDestroy unregisters.
        RxBusHelper.register2(this);

        String deviceName = deviceInfo.deviceInfo.deviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            setTitle(deviceName);
        }

        setupRecyclerView();

        com.jakewharton.rxbinding.view.RxView.clicks(mSubmitTV)
                .subscribe(clickEvent -> {
                    // TYPE_VAL_LIST is used as an adapter position, which works because the
                    // condition section is always added second.
                    RecyclerView condRecyclerView = (RecyclerView) ((ViewHolder) mAddsceneRV.findViewHolderForAdapterPosition(TYPE_VAL_LIST))
                            .findView(R.id.recyclerView);
                    if (condRecyclerView != null) {
                        SingleTypeAdapter condAdapter = (SingleTypeAdapter) condRecyclerView.getAdapter();
                        // The first selected row wins; -1 remains when nothing is selected and
                        // leads to the toast at the end.
                        int selectedPosition = -1;
                        for (int i = 0; i < condAdapter.getItemCount(); i++) {
                            if (condAdapter.getPresenter().isSelected(i)) {
                                selectedPosition = i;
                                break;
                            }
                        }
                        if (selectedPosition >= 0) {
                            CondItem condItem = (CondItem) condAdapter.getItem(selectedPosition);
                            SceneCond sceneCond = new SceneCond();
                            sceneCond.deviceId = deviceId;
                            sceneCond.streamId = condItem.streamId;
                            sceneCond.operation = condItem.operation;
                            sceneCond.enable = 0;
                            UUIDA uuida = UUIDA.getUUIDA(uuid);
                            if (uuida != null) {
                                sceneCond.deviceType = uuida.device;
                            }
                            // Value source by device kind: typed text for humidity or temperature
                            // devices, "1" or "2" from the row's on/off icon for switch devices,
                            // otherwise the row's status key; a row without a key leaves value
                            // unset.
                            if (needsValueInput) {
                                EditText valueEditText = getValueEditText();
                                if (valueEditText == null || valueEditText.getText().length() == 0) {
                                    showToast(BaseContext.getString2(R.string.please_input_value));
                                    return;
                                }
                                sceneCond.value = valueEditText.getText().toString();
                            } else if (isUuidInList(UUIDA.getUUIDA(uuid))) {
                                sceneCond.value = isStateSelected(condRecyclerView, selectedPosition) ? "1" : "2";
                            } else if (!TextUtils.isEmpty(condItem.value)) {
                                sceneCond.value = condItem.value;
                            }

                            // a device stream may only be used once per scene
                            if (TextUtils.isEmpty(sceneId) || SceneCache.getScene(sceneId) != null) {
                                List<SceneCond> sceneCondList = null;
                                if (TextUtils.isEmpty(sceneId)) {
                                    if (SceneCache.currentScene != null) {
                                        sceneCondList = SceneCache.currentScene.scenecondits;
                                    }
                                } else {
                                    sceneCondList = SceneCache.getSceneConditions(sceneId);
                                }
                                List<SceneCond> sameStreamConds = CollectionUtils.filter(sceneCondList,
                                        existCond -> TextUtils.equals(existCond.deviceId, deviceId)
                                                && TextUtils.equals(existCond.streamId, sceneCond.streamId));
                                // The dialog appears only when adding; with a conditionId the user
                                // is editing and the same stream may be kept.
                                if ((sameStreamConds != null ? sameStreamConds.size() : 0) > 0
                                        && TextUtils.isEmpty(conditionId)) {
                                    // showExistsDialog copies the existing condition's id onto the
                                    // new one, so confirming replaces it instead of adding a
                                    // second one.
                                    showExistsDialog(sceneCond, sameStreamConds.get(0));
                                    return;
                                }
                            }

                            // While editing, the result carries the edited condition's id so the
                            // receiver can match it.
                            SceneCond editingCond = findCond(sceneId, conditionId);
                            if (editingCond != null) {
                                sceneCond.id = editingCond.id;
                            }
                            KeyboardUtils.hideSoftInput(this);
                            // The condition is posted before the finish event, so subscribers have
                            // it when the screens tagged "AddSceneActivity", this one included,
                            // close.
                            RxBusHelper.post2(new SelectSensorDeviceCondEvent(sceneCond));
                            RxBusHelper.postWithTag("AddSceneActivity", new ActivityFinishEvent());
                            return;
                        }
                        showToast(getString(R.string.please_select_input_scene_conde));
                    }
                });
    }

    /**
     * False when the row's holder is not laid out or has no stateIv, which the callers turn into
     * the value "2".
     */
    private boolean isStateSelected(RecyclerView recyclerView, int position) {
        boolean isSelected = false;

        ViewHolder viewHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            View stateView = viewHolder.findView(R.id.stateIv);
            if (stateView != null && stateView.isSelected()) {
                isSelected = true;
            }
        }

        return isSelected;
    }

    /**
     * Builds a readable label of the existing condition for the dialog, then ties the new
     * condition to the existing id. For ATARZ8A1 the label is stream name, operation name, value
     * and unit, in that order; for other devices it is the display text stored under the
     * condition's value key in the stream's keyvalue map, or empty when the stream, the map or the
     * key is missing.
     */
    void showExistsDialog(SceneCond newSceneCond, SceneCond existSceneCond) {
        final ISteamInfo streamInfo = StreamLookup.findStreamByUuid(uuid, existSceneCond.streamId);

        String valueName = "";
        if (streamInfo != null) {
            if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ8A1) {
                valueName = streamInfo.streamname() + SceneCond.getOperationName(existSceneCond.operation)
                        + existSceneCond.value + streamInfo.unitname();
            } else {
                Map<String, String> deviceStatuses = streamInfo.keyvalue();
                if (!CollectionUtils.isMapEmpty(deviceStatuses)) {
                    for (String key : deviceStatuses.keySet()) {
                        if (key.equals(existSceneCond.value)) {
                            valueName += deviceStatuses.get(key);
                            break;
                        }
                    }
                }
            }
        }

        // The message gets the device name, a space and the label; with an empty label it ends in
        // the trailing space.
        String msg = BaseContext.getStringFormatted(R.string.dialog_msg_cond_exits,
                deviceInfo.deviceInfo.deviceName() + " " + valueName);

        newSceneCond.id = existSceneCond.id;
        showAlert(msg, SceneDeviceConfigCondDialogAction.create(this, newSceneCond));
    }

    /**
     * One row of the condition list. viewType 0 uses the plain row layout and 1 the switch row
     * with an on/off icon; value is a status key or "1"/"2" for switch rows, and operation is a
     * code from operationTypes.
     */
    class CondItem {
        int viewType = 0;

        String streamId;
        String streamName;
        int operation = 2;
        String value;

        CondItem(String streamId, String streamName, String value, int operation) {
            this.streamId = streamId;
            this.streamName = streamName;
            this.value = value;
            // Passing -1 keeps the default operation 2, as switch rows do.
            if (operation != -1) {
                this.operation = operation;
            }
        }

    }

    /**
     * Refills condItems from the streams, with one branch per kind of device. Humidity or
     * temperature devices get one row per stream and operation code. ATARW8A1 gets rows only for
     * the gas state stream, switch devices one row per stream, and the rest one row per status
     * key. Example: a device with humidity and temperature streams and no conditions yet yields
     * six rows, three per stream.
     */
    List<CondItem> buildCondItems(List<ISteamInfo> streamInfoList) {
        if (condItems == null) {
            condItems = new ArrayList<>(2);
        } else {
            if (!condItems.isEmpty()) {
                condItems.clear();
            }
        }

        final SceneCond currentSceneCond = findCond(sceneId, conditionId);

        UUIDA uuida = deviceInfo.getUUIDA();
        // Local copy of the device id taken from deviceInfo, used only for countConditions.
        String deviceId = deviceInfo.deviceInfo.deviceId();

        for (ISteamInfo steamInfo : streamInfoList) {
            // The check does not depend on the stream, so for such devices every stream takes this
            // branch.
            if (hasHumidityOrTemperature()) {
                for (int i : operationTypes) {
                    CondItem condItem = new CondItem(steamInfo.streamid(),
                            steamInfo.streamname(),
                            null,
                            i);
                    // Counts humidity and temperature conditions this device already has in the
                    // scene; the same count is recomputed for each row.
                    int conditionCount = countConditions(sceneId, deviceId);
                    // Editing with two or more such conditions limits the rows to the edited
                    // stream; with fewer, every row is offered.
                    if (currentSceneCond != null) {
                        if (conditionCount >= 2) {
                            if (TextUtils.equals(steamInfo.streamid(), currentSceneCond.streamId)) {
                                condItems.add(condItem);
                            }
                        } else {
                            condItems.add(condItem);
                        }
                    } else {
                        // When adding, a stream is left out if the scene holds a condition on it
                        // for this device whose id equals conditionId.
                        if (!hasConditionForStream(condItem.streamId)) {
                            condItems.add(condItem);
                        }
                    }

                }
            } else if (uuida == UUIDA.ATARW8A1) {
                // Only the gas state stream yields rows, one per entry of the shared status map
                // whose key is "2" or "3"; the row order follows the map's iteration order.
                if (steamInfo == GasStream.STATE1) {
                    Map<String, String> deviceStatuses = DeviceValueMaps.deviceStatuses;
                    List<String> valueFilter = new ListBuilder<String>().add("2").add("3").getItems();
                    for (Map.Entry<String, String> entry : deviceStatuses.entrySet()) {
                        if (valueFilter.contains(entry.getKey())) {
                            condItems.add(new CondItem(steamInfo.streamid(), entry.getValue(), entry.getKey(), 2));
                        }
                    }
                }
            } else if (isUuidInList(uuida)) {
                final String btnId = steamInfo.streamid();
                // The row name is a fixed prefix plus the last character of the stream id as a
                // number; an id ending in "3" gives suffix 3, and a non-digit ending gives the
                // default 1.
                String btnName = "按键" + NumberUtils.parseIntOrDefault(btnId.substring(btnId.length() - 1), 1);

                CondItem keyItem = new CondItem(steamInfo.streamid(), btnName, null, -1);
                keyItem.viewType = 1;
                condItems.add(keyItem);

            } else {
                Map<String, String> deviceStatuses = steamInfo.keyvalue();
                if (!CollectionUtils.isMapEmpty(deviceStatuses)) {
                    // ATARZaA1 offers only the door lock state stream; every other device offers
                    // all keys of every stream that has a status map.
                    if (uuida == UUIDA.ATARZaA1) {
                        if (steamInfo == DoorLock.STATE1) {
                            for (String key : deviceStatuses.keySet()) {
                                condItems.add(new CondItem(steamInfo.streamid(), deviceStatuses.get(key), key, 2));
                            }
                        }
                    } else {
                        for (String key : deviceStatuses.keySet()) {
                            condItems.add(new CondItem(steamInfo.streamid(), deviceStatuses.get(key), key, 2));
                        }
                    }
                }
            }
        }

        return condItems;
    }

    /**
     * Identity check of uuida against the four switch-type UUIDA values; null gives false.
     */
    boolean isUuidInList(UUIDA uuida) {
        boolean in = false;

        if (supportedUuids == null) {
            supportedUuids = new UUIDA[]{UUIDA.ATARW1A1,
                    UUIDA.ATARZ4A1, UUIDA.ATARZ4A2, UUIDA.ATARZ4A3};
        }

        for (UUIDA offUuida : supportedUuids) {
            if (offUuida == uuida) {
                in = true;
                break;
            }
        }
        return in;
    }

    /**
     * Counts the scene's conditions on this device whose stream id is the climate humidity or
     * temperature stream. The conditions come from the scene being edited when sceneId is empty,
     * else from the cache. The result is 0 when there are none; e.g. one humidity and one
     * temperature condition count as 2.
     */
    int countConditions(String sceneId, String deviceId) {
        int conditionCount = 0;

        String humidityStreamId = ClimateStream.HUMIDITY.streamid();
        String temperatureStreamId = ClimateStream.TEMPERATURE.streamid();

        List<SceneCond> sceneCondList = null;
        if (TextUtils.isEmpty(sceneId)) {
            if (SceneCache.currentScene != null) {
                sceneCondList = SceneCache.currentScene.scenecondits;
            }
        } else {
            sceneCondList = SceneCache.getSceneConditions(sceneId);
        }

        if (!CollectionUtils.isEmpty(sceneCondList)) {
            List<SceneCond> deviceSceneConds = CollectionUtils.filter(sceneCondList,
                    sceneCond -> (TextUtils.equals(sceneCond.streamId, humidityStreamId)
                            || TextUtils.equals(sceneCond.streamId, temperatureStreamId))
                            && TextUtils.equals(sceneCond.deviceId, deviceId));
            if (deviceSceneConds != null) {
                conditionCount = deviceSceneConds.size();
            }
        }

        return conditionCount;
    }

    /**
     * True when the cached scene has a condition on this device and stream whose id equals
     * conditionId; the list is always read through SceneCache.getSceneConditions.
     */
    boolean hasConditionForStream(String streamId) {
        boolean has = false;

        List<SceneCond> sceneCondList = SceneCache.getSceneConditions(sceneId);

        if (!CollectionUtils.isEmpty(sceneCondList)) {
            List<SceneCond> keySceneConds = CollectionUtils.filter(sceneCondList,
                    sceneCond -> TextUtils.equals(sceneCond.streamId, streamId)
                            && TextUtils.equals(sceneCond.deviceId, deviceId)
                            && TextUtils.equals(sceneCond.id, conditionId));
            if (CollectionUtils.isNotEmpty(keySceneConds)) {
                has = true;
            }
        }

        return has;
    }

    /**
     * Builds the outer section list. The type delegate maps position 1 to the condition list, 2 to
     * the value field and everything else to the header. Sections are added only after the adapter
     * is attached, and the value section only for humidity or temperature devices.
     */
    private void setupRecyclerView() {
        mSubmitTV.setText(R.string.add_sharedevice_save);


        sectionAdapter = new SelectableList<>();

        MultiTypeAdapter.MultiTypeBuilder<Integer> adapterBuilder = new MultiTypeAdapter.MultiTypeBuilder<>();
        adapterBuilder.setItems((List<Integer>) null);
        adapterBuilder.setTypeSupport(new ItemTypeDelegate<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                int viewType = 0;
                switch (position) {
                    case 1:
                        viewType = TYPE_VAL_LIST;
                        break;
                    case 2:
                        viewType = TYPE_CONFIG;
                        break;
                    case 0:
                    default:
                        viewType = TYPE_SELECT;
                        break;
                }
                return viewType;
            }

            @Override
            public int getLayoutId(int viewType) {
                int layoutId = R.layout.main_addscene_item_cond_select;
                switch (viewType) {
                    case TYPE_SELECT:
                        layoutId = R.layout.main_addscene_item_cond_select;
                        break;
                    case TYPE_VAL_LIST:
                        layoutId = R.layout.main_addscene_item_cond_vallist;
                        break;
                    case TYPE_CONFIG:
                        layoutId = R.layout.main_addscene_item_cond_config;
                        break;
                }
                return layoutId;
            }
        });
        adapterBuilder.setPresenter(sectionAdapter);
        adapter = adapterBuilder.build((itemHolder, item) -> {
            int viewType = itemHolder.getItemViewType();
            if (viewType == TYPE_VAL_LIST) {
                // The nested list is created on the first bind of this section; later binds only
                // refresh it.
                setupCondItemList(itemHolder);
            } else if (viewType == TYPE_CONFIG) {
                // When editing, the value field is prefilled with the stored value.
                SceneCond sceneCond = findCond(sceneId, conditionId);
                if (sceneCond != null) {
                    itemHolder.setText(R.id.valEt, String.valueOf(sceneCond.value));
                }
            }
        });

        adapter.setOnViewHolderCreated(SceneDeviceConfigCondRemoveAction.create(this));

        mAddsceneRV.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                .withDefaults().build());

        LinearLayoutManager layoutManager = new LinearLayoutManager(SceneDeviceConfigCondActivity.this);
        mAddsceneRV.setLayoutManager(layoutManager);
        mAddsceneRV.setAdapter(adapter);

        // Adding order makes each section's position equal its type, which
        // findViewHolderForAdapterPosition(TYPE_...) lookups rely on.
        sectionAdapter.addItem(TYPE_SELECT);
        sectionAdapter.addItem(TYPE_VAL_LIST);

        if (needsValueInput) {
            sectionAdapter.addItem(TYPE_CONFIG);
        }
    }

    /**
     * Row position to preselect when editing, set in setupCondItemList and consumed once by the
     * first bind of that position, then reset to -1.
     */
    int selectedIndex = -1;

    /**
     * Finds the condition being edited, or null. An empty condId falls back to the "sceneCond"
     * parcelable extra. With no sceneId, or an id starting with "addSceneCondId", the scene being
     * edited is searched; otherwise the cached scene is. A found condition has its value
     * overwritten by the copy in the scene being edited with the same scene id and id.
     */
    final SceneCond findCond(String sceneId, String condId) {
        SceneCond sceneCond = null;

        if (!TextUtils.isEmpty(condId)) {
            boolean find = false;

            NewScene currentScene = SceneCache.currentScene;

            // conditions not saved yet only live in the scene being edited
            final boolean currScene;
            if (TextUtils.isEmpty(sceneId)) {
                currScene = true;
            } else if (TextUtils.isEmpty(condId)
                    || condId.startsWith("addSceneCondId")) {
                currScene = true;
            } else {
                currScene = false;
                sceneCond = SceneCache.getSceneCondition(sceneId, condId);
                if (sceneCond != null) {
                    find = true;
                }
            }
            if (currScene && currentScene != null && CollectionUtils.isNotEmpty(currentScene.scenecondits)) {
                sceneCond = CollectionUtils.findFirst(currentScene.scenecondits,
                        cond -> matchCondKey(condId, cond));
                if (sceneCond != null) {
                    find = true;
                }
            }

            if (find && currentScene != null) {
                final SceneCond foundCond = sceneCond;
                SceneCond currSceneCond = CollectionUtils.findFirst(currentScene.scenecondits,
                        cond -> checkCondExists(foundCond, cond));
                if (currSceneCond != null) {
                    // This writes into the found object itself, so the unsaved value in the scene
                    // being edited shows in later reads.
                    sceneCond.value = currSceneCond.value;
                }
            }
        } else if (getIntent().hasExtra("sceneCond")) {
            sceneCond = getIntent().getParcelableExtra("sceneCond");
        }
        return sceneCond;
    }

    /**
     * Null when the value section is absent or not laid out; TYPE_CONFIG doubles as its adapter
     * position.
     */
    final EditText getValueEditText() {
        EditText valueEditText = null;

        ViewHolder addsceneHolder = (ViewHolder) mAddsceneRV.findViewHolderForAdapterPosition(TYPE_CONFIG);
        if (addsceneHolder != null) {
            valueEditText = (EditText) addsceneHolder.findView(R.id.valEt);
        }

        return valueEditText;
    }

    /**
     * Builds the nested condition list once per holder and afterwards only refreshes it. A new
     * list gets single-row selection with a refresh action, two row layouts and a row click
     * toggle. Its rows come from buildCondItems, and when editing, the matching row's index is
     * stored in selectedIndex before the rows are appended.
     */
    void setupCondItemList(ViewHolder viewHolder) {
        RecyclerView recyclerView = (RecyclerView) viewHolder.findView(R.id.recyclerView);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setVerticalFadingEdgeEnabled(false);

        // A missing adapter, or one that is not a MultiTypeAdapter, means this holder has not been
        // set up yet.
        boolean initList = recyclerView.getAdapter() == null
                || !(recyclerView.getAdapter() instanceof MultiTypeAdapter);

        if (initList) {
            SelectableList<CondItem> condItemList = new SelectableList<>();
            condItemList.selectionEnabled = true;

            Action2<Boolean, RecyclerView.ViewHolder> condToggle = SceneDeviceConfigCondRefreshAction.getInstance();
            condItemList.setOnSelectionChanged(condToggle);

            MultiTypeAdapter<CondItem> condItemsAdapter = new MultiTypeAdapter.MultiTypeBuilder<CondItem>()
                    .setPresenter(condItemList)
                    .setTypeSupport(new ItemTypeDelegate<CondItem>() {
                        @Override
                        public int getItemViewType(int position, CondItem item) {
                            return item.viewType;
                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            int layoutId = 0;
                            switch (viewType) {
                                case 0:
                                    layoutId = R.layout.main_addscene_item_cond_condlist;
                                    break;
                                case 1:
                                    layoutId = R.layout.main_addscene_item_switches_cond;
                            }
                            return layoutId;
                        }
                    })
                    .build((itemHolder, condItem) -> {
                        switch (itemHolder.getItemViewType()) {
                            case 0: {
                                String streamName = condItem.streamName;
                                // For humidity or temperature devices the operation name follows
                                // the stream name, e.g. the humidity stream name then the name for
                                // operation 3.
                                itemHolder.setText(R.id.devicetypeTV,
                                        hasHumidityOrTemperature() && condItem.operation >= 1
                                                ? streamName + SceneCond.getOperationName(condItem.operation)
                                                : streamName);
                                break;
                            }
                            case 1: {
                                ImageView stateView = (ImageView) itemHolder.findView(R.id.stateIv);
                                int position = itemHolder.getAdapterPosition();
                                boolean isOn = TextUtils.equals("1", condItem.value);
                                // A switch row's icon is usable only while its row is selected;
                                // its on state comes from value "1".
                                if (condItemList.isSelected(position)) {
                                    stateView.setEnabled(true);
                                    stateView.setSelected(isOn);
                                } else {
                                    stateView.setEnabled(false);
                                }
                                itemHolder.setText(R.id.devicetypeTV, condItem.streamName);
                                stateView.setOnClickListener(SceneDeviceConfigCondItemClickListener.create(itemHolder, condItemList, condItem));
                                break;
                            }
                            default:
                                break;
                        }
                        // restore the selection of the condition being edited
                        if (selectedIndex >= 0 && itemHolder.getAdapterPosition() == selectedIndex) {
                            // When setSelected returns false, condToggle is called directly with
                            // true for this holder.
                            if (!condItemList.setSelected(itemHolder.getAdapterPosition(), true)) {
                                condToggle.call(true, itemHolder);
                            }
                            selectedIndex = -1;
                        }
                    });

            recyclerView.setLayoutManager(new LinearLayoutManager(SceneDeviceConfigCondActivity.this));
            recyclerView.setAdapter(condItemsAdapter);

            recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                    .margin(0, 0, DensityUtils.dp2px(this, 44.0F), 0)
                    .build());

            condItemsAdapter.setItemClickListener((parent, itemView, clickedItem, position) -> {
                // On ATARZ8A1 devices the value field is adapted to the tapped stream, and it is
                // emptied when the stream differs from the last selected one, so a humidity value
                // is not kept for temperature.
                if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ8A1) {
                    EditText valueEditText = getValueEditText();
                    if (valueEditText != null) {
                        applyInputType(valueEditText, clickedItem);
                        if (!TextUtils.equals(clickedItem.streamId, selectedStreamId)) {
                            valueEditText.setText("");
                        }
                    }
                }
                // Tapping toggles the row; selecting enables its icon and remembers its stream,
                // deselecting turns the icon off and clears the stream.
                boolean wasSelected = condItemList.isSelected(position.intValue());
                condItemList.setSelected(position.intValue(), !wasSelected);
                condItemList.refreshItem(position.intValue());
                ViewHolder clickedHolder = (ViewHolder) recyclerView.getChildViewHolder(itemView);
                if (!wasSelected) {
                    if (clickedHolder != null) {
                        View stateView = clickedHolder.findView(R.id.stateIv);
                        if (stateView != null) {
                            stateView.setEnabled(true);
                        }
                    }
                    selectedStreamId = clickedItem.streamId;
                } else {
                    if (clickedHolder != null) {
                        View stateView = clickedHolder.findView(R.id.stateIv);
                        if (stateView != null) {
                            stateView.setSelected(false);
                            stateView.setEnabled(false);
                        }
                    }
                    selectedStreamId = null;
                }
            });

            if (!CollectionUtils.isEmpty(streams)) {
                List<CondItem> condItemList2 = buildCondItems(streams);
                final SceneCond sceneCond = findCond(sceneId, conditionId);

                if (sceneCond != null) {

                    // The first row that matches the edited condition is chosen. Humidity or
                    // temperature devices match stream and operation, e.g. humidity with operation
                    // 3 picks the third humidity row. Switch devices match the stream only, and
                    // other devices match stream and status key.
                    for (int i = 0; i < condItemList2.size(); i++) {
                        CondItem condItem = condItemList2.get(i);
                        boolean isSelected = false;
                        if (needsValueInput) {
                            if (TextUtils.equals(condItem.streamId, sceneCond.streamId)
                                    && condItem.operation == sceneCond.operation) {

                                isSelected = true;
                            }
                        } else {
                            if (TextUtils.equals(condItem.streamId, sceneCond.streamId)) {
                                if (isUuidInList(UUIDA.getUUIDA(uuid))
                                        || TextUtils.equals(condItem.value, sceneCond.value)) {
                                    isSelected = true;
                                }
                            }
                        }

                        if (isSelected) {
                            selectedIndex = i;
                            selectedStreamId = sceneCond.streamId;
                            break;
                        }
                    }
                }

                // Appending after selectedIndex is set lets the first bind of that row restore its
                // selection.
                condItemList.appendItems(condItemList2);
            }

        } else {

            // RecyclerView throws when notified during layout, so the refresh is skipped in that
            // case.
            if (!recyclerView.isComputingLayout()) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the keyboard type for the tapped stream and trims an existing value, then moves the
     * cursor to the end. Humidity takes digits only, and a value over 100 is divided by 10 with
     * integer division, e.g. 150 becomes 15. Temperature also takes a minus sign, and a value over
     * 60 becomes "60". Text parsed to the default 9999 is left as it is.
     */
    void applyInputType(EditText valueEditText, CondItem condItem) {
        String valStr = valueEditText.getText().toString();
        int value = NumberUtils.parseIntOrDefault(valStr, 9999);

        if (condItem.streamName.equals(ClimateStream.HUMIDITY.streamName)) {
            // 百分比，仅数字

            valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

            if (value != 9999 && value > 100) {
                valStr = "" + value / 10;

                valueEditText.setText(String.valueOf(valStr));
            }

        } else if (condItem.streamName.equals(ClimateStream.TEMPERATURE.streamName)) {
            // 温度，可为负数

            valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

            if (value != 9999 && value > 60) {
                valStr = "60";

                valueEditText.setText(String.valueOf(valStr));
            }
        }

        valueEditText.setSelection(valueEditText.getText().length());
    }

    /**
     * Returns the first selected row of the nested list, or null when none is selected or the
     * section is not laid out.
     */
    private CondItem getSelectedCondItem() {
        CondItem selectedCondItem = null;

        ViewHolder toggleSectionHolder = (ViewHolder) mAddsceneRV.findViewHolderForAdapterPosition(TYPE_VAL_LIST);
        if (toggleSectionHolder != null) {
            RecyclerView recyclerView = (RecyclerView) toggleSectionHolder.findView(R.id.recyclerView);
            if (recyclerView != null) {
                SelectableList<CondItem> select = (SelectableList<CondItem>)
                        ((SingleTypeAdapter) recyclerView.getAdapter()).getPresenter();
                int selectedPosition = -1;
                int count = select.getItemCount();
                for (int i = 0; i < count; i++) {
                    if (select.isSelected(i)) {
                        selectedPosition = i;
                        break;
                    }
                }
                if (selectedPosition != -1) {
                    selectedCondItem = select.getItems().get(selectedPosition);
                }
            }
        }

        return selectedCondItem;
    }

    /**
     * Rejects input outside the allowed range of the selected humidity or temperature stream.
     */
    private class ValueInputFilter implements InputFilter {
        SpannableStringBuilder builder;

        ValueInputFilter() {
            builder = new SpannableStringBuilder();
        }

        /**
         * Returns "" to reject: humidity must lie in 0 to 100 and temperature in -15 to 60,
         * matched by stream id. Null, meaning accept, is returned for other streams and when no
         * row is selected.
         */
        String validateInput(int value) {
            String input = null;

            CondItem condItem = getSelectedCondItem();
            if (condItem != null) {
                if (TextUtils.equals(condItem.streamId, ClimateStream.HUMIDITY.streamid())) {
                    if (value < 0 || value > 100) {
                        input = "";
                    }
                } else if (TextUtils.equals(condItem.streamId, ClimateStream.TEMPERATURE.streamid())) {
                    if (value < -15 || value > 60) {
                        input = "";
                    }
                }
            }

            return input;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String valStr = null, input;

            // The builder is reused and is set to the field's text with the edit applied, e.g. "6"
            // with "5" typed after it gives "65".
            builder.replace(0, builder.length(), dest);
            builder.replace(dstart, dend, source, start, end);
            int value = NumberUtils.parseIntOrDefault(builder.toString(), 9999);
            // Text parsed to the default 9999 skips the range check and the edit is accepted.
            // Otherwise "65" on a temperature row exceeds 60, and returning "" drops the typed
            // character.
            if (value != 9999) {
                input = validateInput(value);
                if (input != null) {
                    valStr = "";
                }

                builder.replace(builder.length() - 1, builder.length(), "");
            }

            return valStr;
        }
    }

    /**
     * Single dialog instance reused by showAlert for every exists prompt.
     */
    android.support.v7.app.AlertDialog alertDialog;

    /**
     * Shows a confirm dialog whose OK button runs positiveClickAction; a dialog already showing is
     * dismissed first.
     */
    public void showAlert(String message,
                          Action2<DialogInterface, Integer> positiveClickAction) {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        // The dialog is created once; later calls replace its message and its OK action.
        if (alertDialog == null) {
            alertDialog = builder
                    .setTitle(R.string.dilaog_title_alert)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, SceneDeviceConfigCondPositiveClickListener.create(positiveClickAction))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .create();
        } else {
            alertDialog.setMessage(message);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                    SceneDeviceConfigCondPositiveClickListener.create(positiveClickAction));
        }
        // Cancel has an empty handler, so it only closes the dialog.
        alertDialog.show();
    }

    //------------------------------------- callbacks of the helper classes -------------------------------------

    /**
     * Extras of newLauncherWithParams: the device and the scene, then the caller's own extras.
     */
    static void onNewLauncherResult(Map map, Action1 transformer, Intent intent) {
        // Only uuid and scene_id are copied; streamIsOuterTransform is not set here, and
        // readIntentExtras then reads false unless the transformer adds it.
        intent.putExtra("uuid", (Serializable) map.get("uuid"));
        intent.putExtra("scene_id", (Serializable) map.get("scene_id"));
        if (transformer != null) {
            transformer.call(intent);
        }
    }

    /**
     * The submit button: hands the chosen condition to the scene editor.
     */
    void onDoneClick(Void aVoid) {
        CondItem condItem = getSelectedCondItem();
        if (condItem == null) {
            showShortToast(getString(R.string.please_select_input_scene_conde));
            return;
        }
        SceneCond sceneCond = new SceneCond();
        sceneCond.deviceId = deviceId;
        sceneCond.streamId = condItem.streamId;
        sceneCond.operation = condItem.operation;
        sceneCond.enable = 0;
        UUIDA uuida = UUIDA.getUUIDA(uuid);
        if (uuida != null) {
            sceneCond.deviceType = uuida.device;
        }
        if (needsValueInput) {
            EditText valueEditText = getValueEditText();
            if (valueEditText == null || valueEditText.getText().length() == 0) {
                showShortToast(BaseContext.getString2(R.string.please_input_value));
                return;
            }
            sceneCond.value = valueEditText.getText().toString();
        } else if (isUuidInList(uuida)) {
            ViewHolder sectionHolder = (ViewHolder) mAddsceneRV.findViewHolderForAdapterPosition(TYPE_VAL_LIST);
            RecyclerView condRecyclerView = sectionHolder.findView(R.id.recyclerView);
            // indexOf compares CondItem by identity, since the class keeps Object.equals; -1 gives
            // no holder and thus the value "2".
            int position = condItems != null ? condItems.indexOf(condItem) : -1;
            sceneCond.value = isStateSelected(condRecyclerView, position) ? "1" : "2";
        } else if (!TextUtils.isEmpty(condItem.value)) {
            sceneCond.value = condItem.value;
        }
        // a device stream may only be used once per scene
        List<SceneCond> sceneCondList = TextUtils.isEmpty(sceneId)
                ? (SceneCache.currentScene != null ? SceneCache.currentScene.scenecondits : null)
                : SceneCache.getSceneConditions(sceneId);
        List<SceneCond> sameStreamConds = CollectionUtils.filter(sceneCondList,
                SceneDeviceConfigCondMatchFunc.create(sceneCond));
        if (!CollectionUtils.isEmpty(sameStreamConds) && TextUtils.isEmpty(conditionId)) {
            showExistsDialog(sceneCond, sameStreamConds.get(0));
            return;
        }
        SceneCond editingCond = findCond(sceneId, conditionId);
        if (editingCond != null) {
            sceneCond.id = editingCond.id;
        }
        // No dialog is involved here, so null and 0 fill its parameters.
        onDeleteConfirm(sceneCond, null, 0);
    }

    /**
     * Confirms a condition: hands it to the scene editor and closes the selectors.
     */
    void onDeleteConfirm(SceneCond cond, DialogInterface dialog, Integer which) {
        KeyboardUtils.hideSoftInput(this);
        RxBusHelper.post2(new SelectSensorDeviceCondEvent(cond));
        RxBusHelper.postWithTag("AddSceneActivity", new ActivityFinishEvent());
    }

    /**
     * A null action leaves only the dialog's own closing on click.
     */
    static void onPositiveClick(Action2 action, DialogInterface dialog, int which) {
        if (action != null) {
            action.call(dialog, which);
        }
    }

    static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * True for a condition on the given device.
     */
    static Boolean filterCond(String deviceId, SceneCond cond) {
        return TextUtils.equals(cond.deviceId, deviceId);
    }

    /**
     * True for a condition on the same device stream as cond.
     */
    static Boolean matchCond(SceneCond cond, SceneCond other) {
        return TextUtils.equals(other.deviceId, cond.deviceId) && TextUtils.equals(other.streamId, cond.streamId);
    }

    /**
     * True for the condition with the given id.
     */
    Boolean matchCondKey(String condId, SceneCond cond) {
        // A condition without an id never matches, even when condId is also empty.
        return !TextUtils.isEmpty(cond.id) && TextUtils.equals(cond.id, condId);
    }

    /**
     * True for the copy of found in the scene being edited: same scene and same id.
     */
    Boolean checkCondExists(SceneCond found, SceneCond cond) {
        // Both scene id and condition id must match; two null scene ids count as equal.
        return TextUtils.equals(found.sceneId, cond.sceneId) && TextUtils.equals(found.id, cond.id);
    }

    /**
     * The device name, followed by the label of the value when the condition has that value.
     */
    static String buildCondName(String deviceName, String key, String label, SceneCond cond) {
        // E.g. key "1" with cond.value "1" gives the device name, a space and the label; any other
        // key gives the name alone.
        return TextUtils.equals(key, cond.value) ? deviceName + " " + label : deviceName;
    }

    /**
     * A selected row shows its check mark and its on/off icon as selected.
     */
    static void setRowSelected(Boolean selected, RecyclerView.ViewHolder holder) {
        // Holders of other classes are left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder condHolder = (ViewHolder) holder;
            condHolder.setVisible(R.id.itemSelectedIv, selected.booleanValue());
            View stateView = condHolder.findView(R.id.stateIv);
            if (stateView != null) {
                stateView.setSelected(selected);
            }
        }
    }

    /**
     * The on/off icon of a switch row toggles only while its row is selected.
     */
    static void onItemClick(ViewHolder holder, SelectableList list, CondItem item, View view) {
        // A tap on an unselected row's icon does nothing; on a selected row it flips the icon and
        // stores "1" for on or "2" for off, which submit later reads back through isStateSelected.
        if (list.isSelected(holder.getAdapterPosition())) {
            view.setSelected(!view.isSelected());
            item.value = view.isSelected() ? "1" : "2";
        }
    }

    /**
     * A section's holder was created: the value field takes at most three characters in range.
     */
    void onRemoveRow(ViewHolder holder, Integer viewType) {
        // Only the value section gets filters; the length limit of 3 still fits "-15" and "100".
        if (viewType == TYPE_CONFIG) {
            ((EditText) holder.findView(R.id.valEt))
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(3), new ValueInputFilter()});
        }
    }

    /**
     * A condition row's holder was created: its on/off icon stays off until the row is selected.
     */
    void onStateSelected(ViewHolder holder, Integer viewType) {
        View stateView = holder.findView(R.id.stateIv);
        if (stateView != null) {
            stateView.setEnabled(false);
        }
    }

    /**
     * Binds a condition row: the stream name, and for switch rows the on/off icon.
     */
    void onToggle(SelectableList list, Action2 toggle, ViewHolder holder, CondItem item) {
        // Binds a row and restores the edited row's selection once through selectedIndex, calling
        // toggle directly when setSelected returns false.
        int position = holder.getAdapterPosition();
        if (item.viewType == 1) {
            ImageView stateView = holder.findView(R.id.stateIv);
            stateView.setEnabled(list.isSelected(position));
            stateView.setSelected(list.isSelected(position) && TextUtils.equals("1", item.value));
            stateView.setOnClickListener(SceneDeviceConfigCondItemClickListener.create(holder, list, item));
            holder.setText(R.id.devicetypeTV, item.streamName);
        } else {
            holder.setText(R.id.devicetypeTV, hasHumidityOrTemperature() && item.operation >= 1
                    ? item.streamName + SceneCond.getOperationName(item.operation) : item.streamName);
        }
        if (selectedIndex >= 0 && position == selectedIndex) {
            if (!list.setSelected(position, true)) {
                toggle.call(true, holder);
            }
            selectedIndex = -1;
        }
    }

    /**
     * A tap on a condition row toggles its selection.
     */
    void onRowClick(SelectableList list, RecyclerView recyclerView, ViewGroup parent, View view, CondItem item,
                    Integer position) {
        // The ATARZ8A1 field handling, the icon state and selectedStreamId follow the same rules
        // as the row click listener in setupCondItemList; this one does not call refreshItem.
        if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ8A1) {
            EditText valueEditText = getValueEditText();
            if (valueEditText != null) {
                applyInputType(valueEditText, item);
                if (!TextUtils.equals(item.streamId, selectedStreamId)) {
                    valueEditText.setText("");
                }
            }
        }
        boolean wasSelected = list.isSelected(position);
        list.setSelected(position, !wasSelected);
        ViewHolder clickedHolder = (ViewHolder) recyclerView.getChildViewHolder(view);
        View stateView = clickedHolder != null ? clickedHolder.findView(R.id.stateIv) : null;
        if (stateView != null) {
            stateView.setEnabled(!wasSelected);
            if (wasSelected) {
                stateView.setSelected(false);
            }
        }
        selectedStreamId = wasSelected ? null : item.streamId;
    }

    @Subscribe(
            tags = {
                    @Tag("AddSceneActivity")
            }
    )
    public void onEvent(ActivityFinishEvent activityFinishEvent) {
        if (activityFinishEvent != null) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with register2 in onCreate; this runs even when onCreate finished early.
        RxBusHelper.unregister2(this);
    }

    /**
     * These values double as adapter positions of the sections, because setupRecyclerView adds
     * them in this order.
     */
    final int TYPE_SELECT = 0;
    final int TYPE_VAL_LIST = 1;
    final int TYPE_CONFIG = 2;

    /**
     * When true, only the single stream named by the "streamId" extra is offered.
     */
    private boolean streamIsOuterTransform = false;

    /**
     * One row per code and stream for humidity or temperature devices; SceneCond.getOperationName
     * gives each code's label.
     */
    int[] operationTypes = new int[]{1, 2, 3};
}
