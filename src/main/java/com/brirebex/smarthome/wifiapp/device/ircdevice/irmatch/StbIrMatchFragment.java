/*
 * Match screen for the STB infrared code set: it supplies the base match fragment with its match
 * type, the up and left button images with the labels 上 (up) and 左 (left), two command indexes,
 * and an IR byte lookup through ParseSTB keyed by package id, brand sequence and command index.
 * Loading and error callbacks do nothing here.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.graphics.drawable.StateListDrawable;

import com.fbee.ir.etclass.ParseSTB;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Arrays;
import java.util.List;

public class StbIrMatchFragment extends IrDevMatchBaseFragment {

    @Override
    protected int getMatchType() {
        return 2;
    }

    @Override
    protected StateListDrawable getFirstImageDrawable() {
        // The three drawables are the normal, disabled and done looks of the first button, merged
        // by createMatchBackground.
        return createMatchBackground(R.drawable.ir_match_up, R.drawable.ir_match_up_disable,
                R.drawable.ir_match_up_done);
    }

    @Override
    protected StateListDrawable getNextImageDrawable() {
        return createMatchBackground(R.drawable.ir_match_left, R.drawable.ir_match_left_disable,
                R.drawable.ir_match_left_done);
    }

    @Override
    protected String getFirstText() {
        return "上";
    }

    @Override
    protected String getNextText() {
        return "左";
    }

    @Override
    protected byte[] searchIrCode(int pagId, String brandSeq, int cmdIndex) {
        try {
            return ParseSTB.search(pagId, brandSeq, cmdIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When ParseSTB.search throws, the stack trace is printed and null is returned.
        return null;
    }

    @Override
    protected List<Integer> getCmdIndexes() {
        return Arrays.asList(16411, 16419);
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
