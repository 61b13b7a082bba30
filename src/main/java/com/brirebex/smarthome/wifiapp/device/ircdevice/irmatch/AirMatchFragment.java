/*
 * Adapts the shared infrared matching screen to air conditioners. It supplies power and cooling
 * images and labels for the two test buttons, the two test code indexes, and the byte search for a
 * stored code set. The base fragment sends the first index while power is tested and the second
 * once power is confirmed. getMatchType's 2 means both confirmations are needed.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.graphics.drawable.StateListDrawable;

import com.fbee.ir.etclass.AIR;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 空调遥控器匹配
 */
public class AirMatchFragment extends IrDevMatchBaseFragment {

    private AIR air;

    public AirMatchFragment() {

    }

    @Override
    protected int getMatchType() {
        return 2;
    }

    @Override
    protected StateListDrawable getFirstImageDrawable() {
        return createMatchBackground(R.drawable.ir_match_power, R.drawable.ir_match_power_disable, R.drawable.ir_match_power_done);
    }

    @Override
    protected StateListDrawable getNextImageDrawable() {
        return createMatchBackground(R.drawable.ir_match_cold, R.drawable.ir_match_cold_disable, R.drawable.ir_match_cold_done);
    }

    @Override
    protected String getFirstText() {
        return "电源";
    }

    @Override
    protected String getNextText() {
        return "制冷";
    }

    @Override
    protected byte[] searchIrCode(int cmdIndex, String cmdData, int irCodeIndex) {

        // One AIR instance is created on the first search, set to state 1, and reused for every
        // later set.
        if (air == null) {
            air = new AIR();
            air.setState(1);
        }

        byte[] testData = null;
        try {
            // Any exception leaves testData null, and the caller then sends nothing.
            testData = air.search(cmdIndex, cmdData, irCodeIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return testData;
    }

    @Override
    protected List<Integer> getCmdIndexes() {
        List<Integer> cmds = new ArrayList<>();
        cmds.add(49153);
        cmds.add(49154);
        return cmds;
    }

    @Override
    public void showError(String code, String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

}
