/*
 * Match screen for the PJT infrared code set: it gives the base match fragment its match type, two
 * state-list button images, the button labels 开 (on) and 关 (off), two command indexes, and a
 * lookup that turns a package id, brand sequence and command index into IR bytes through ParsePJT.
 * The loading and error callbacks are empty, so nothing is shown for them on this screen.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.graphics.drawable.StateListDrawable;

import com.fbee.ir.etclass.ParsePJT;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Arrays;
import java.util.List;

public class PjtIrMatchFragment extends IrDevMatchBaseFragment {

    @Override
    protected int getMatchType() {
        return 2;
    }

    @Override
    protected StateListDrawable getFirstImageDrawable() {
        // The three drawables cover the normal, disabled and done looks of the first button,
        // combined by createMatchBackground.
        return createMatchBackground(R.drawable.ir_match_power, R.drawable.ir_match_power_disable,
                R.drawable.ir_match_power_done);
    }

    @Override
    protected StateListDrawable getNextImageDrawable() {
        return createMatchBackground(R.drawable.ir_match_power_off,
                R.drawable.ir_match_power_off_disable, R.drawable.ir_match_power_off_done);
    }

    @Override
    protected String getFirstText() {
        return "开";
    }

    @Override
    protected String getNextText() {
        return "关";
    }

    @Override
    protected byte[] searchIrCode(int pagId, String brandSeq, int cmdIndex) {
        try {
            return ParsePJT.search(pagId, brandSeq, cmdIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from ParsePJT.search is printed, and the method then returns null instead
        // of throwing.
        return null;
    }

    @Override
    protected List<Integer> getCmdIndexes() {
        return Arrays.asList(40961, 40963);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String code, String msg) {
    }
}
