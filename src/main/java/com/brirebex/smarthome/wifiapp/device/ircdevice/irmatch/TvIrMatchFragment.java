package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.graphics.drawable.StateListDrawable;
import android.widget.Toast;

import com.fbee.ir.etclass.ParseTV;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * Match screen for the TV infrared code set: it gives the base match fragment its match type, the
 * volume-up and channel-up button images with the labels 音量+ (volume up) and 频道+ (channel up), two
 * command indexes, and an IR byte lookup through ParseTV keyed by package id, brand sequence and
 * command index. Unlike the other match screens, it reports errors to the user.
 */
public class TvIrMatchFragment extends IrDevMatchBaseFragment {

    @Override
    protected int getMatchType() {
        return 2;
    }

    @Override
    protected StateListDrawable getFirstImageDrawable() {
        // The three drawables are the normal, disabled and done states of the first button,
        // combined by createMatchBackground.
        return createMatchBackground(R.drawable.ir_match_volume_add,
                R.drawable.ir_match_volum_add_disable, R.drawable.ir_match_volume_add_done);
    }

    @Override
    protected StateListDrawable getNextImageDrawable() {
        return createMatchBackground(R.drawable.ir_match_channel_add,
                R.drawable.ir_match_channel_add_disable, R.drawable.ir_match_channel_add_done);
    }

    @Override
    protected String getFirstText() {
        return "音量+";
    }

    @Override
    protected String getNextText() {
        return "频道+";
    }

    @Override
    protected byte[] searchIrCode(int pagId, String brandSeq, int cmdIndex) {
        try {
            return ParseTV.search(pagId, brandSeq, cmdIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception from ParseTV.search is printed, and null is returned in place of the code
        // bytes.
        return null;
    }

    @Override
    protected List<Integer> getCmdIndexes() {
        return Arrays.asList(8201, 8195);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String code, String msg) {
        // Shows code and message joined by a colon, so code "500" with message "fail" appears as
        // "500:fail".
        Toast.makeText(getActivity(), code + ":" + msg, Toast.LENGTH_SHORT).show();
    }

}
