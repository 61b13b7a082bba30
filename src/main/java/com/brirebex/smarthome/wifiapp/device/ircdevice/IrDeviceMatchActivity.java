/*
 * Runs the infrared device matching screen. start and startWithModel launch it with extras;
 * onCreate reads them back, records as matchType whether a command model came along, and shows one
 * matching fragment chosen by the device type. The extra keys written in the put methods and read
 * in onCreate must stay identical, since any mismatch makes onCreate see null or the -1 default.
 * The activity registers with RxBusHelper in onCreate and unregisters in onDestroy, so the two
 * calls stay paired over its lifetime.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.AirMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrDevMatchBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.PjtIrMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.StbIrMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.TvIrMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrCmdModel;

public class IrDeviceMatchActivity extends BaseActivity {

    private String uuid;
    int deviceType;
    String brandName;
    String modelName;
    IrCmdModel cmdModel;
    int matchType;

    /**
     * timeId travels as the feeid extra and no model extras are set, so onCreate gets a null
     * cmdModel and matchType 0.
     */
    public static void start(Activity activity, String uuid, int irType, String brandName, long timeId) {
        new ActivityNavigator().setActivity(activity).setTargetClass(IrDeviceMatchActivity.class)
                .launch(IrDeviceMatchResultAction.of(uuid, irType, brandName, timeId));
    }

    // Fills the launch intent built by start(...)
    static void putStartExtras(String uuid, int irType, String brandName, long timeId, Intent intent) {
        intent.putExtra("uuid", uuid);
        intent.putExtra("irtype", irType);
        intent.putExtra("brandname", brandName);
        intent.putExtra("feeid", timeId);
    }

    /**
     * With a model passed, onCreate finds a non-null cmdModel and sets matchType to 1.
     */
    public static void startWithModel(Activity activity, String uuid, int irType, long timeId, String brandName, String modelName, IrCmdModel cmdModel) {
        new ActivityNavigator()
                .setActivity(activity).setTargetClass(IrDeviceMatchActivity.class)
                .launch(IrDeviceMatchSaveAction.of(uuid, irType, brandName, modelName, cmdModel, timeId));
    }

    // Fills the launch intent built by startWithModel(...)
    static void putModelExtras(String uuid, int irType, String brandName, String modelName, IrCmdModel cmdModel, long timeId, Intent intent) {
        intent.putExtra("uuid", uuid);
        intent.putExtra("irtype", irType);
        intent.putExtra("brandname", brandName);
        intent.putExtra("modlename", modelName);
        // Read back in onCreate under the same cmdata_pacel key; whether it is present decides
        // matchType.
        intent.putExtra("cmdata_pacel", cmdModel);
        intent.putExtra("feeid", timeId);
    }

    @Override
    public String getUuid() {
        // An empty uuid extra is reported as null, so callers only need to test for null.
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        // Defaults to -1 when the extra is missing, and showMatchFragment then adds no fragment.
        deviceType = intent.getIntExtra("irtype", -1);
        brandName = intent.getStringExtra("brandname");
        modelName = intent.getStringExtra("modlename");
        cmdModel = (IrCmdModel) intent.getParcelableExtra("cmdata_pacel");
        // 1 when a command model was passed, as from startWithModel, and 0 otherwise, as from
        // start.
        matchType = cmdModel != null ? 1 : 0;
        // Written back into this activity's intent so that code reading getIntent() later can see
        // the match type.
        intent.putExtra("matchtype", matchType);
        // The content view must be set before showMatchFragment, which needs the R.id.frament_match
        // container.
        setContentView(R.layout.activity_device_ir_match);

        showMatchFragment();
        setTitle(brandName);

        RxBusHelper.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    public void showMatchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        IrDevMatchBaseFragment fragmentAuto = null;
        // Maps the device type to a fragment; for example, 3 and 4 both get StbIrMatchFragment,
        // while -1 or any other unlisted value leaves fragmentAuto null.
        switch (deviceType) {
            case 1:
                fragmentAuto = new TvIrMatchFragment();
                break;
            case 2:
                fragmentAuto = new AirMatchFragment();
                break;
            case 3:
            case 4:
                fragmentAuto = new StbIrMatchFragment();
                break;
            // default sits before case 5, but Java matches cases by value, so type 5 still gets
            // PjtIrMatchFragment.
            default:
                break;
            case 5:
                fragmentAuto = new PjtIrMatchFragment();
                break;
        }
        // replace removes whatever fragment already occupies frament_match, so calling this again
        // swaps in a fresh fragment rather than stacking one on top.
        if (fragmentAuto != null)
            fm.beginTransaction().replace(R.id.frament_match, fragmentAuto).commit();
    }

}
