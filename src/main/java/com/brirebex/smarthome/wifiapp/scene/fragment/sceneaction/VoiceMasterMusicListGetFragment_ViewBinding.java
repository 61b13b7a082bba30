/*
 * ButterKnife view binding for VoiceMasterMusicListGetFragment. The constructor looks up the
 * RecyclerView, SwipeRefreshLayout and LinearLayout by id in the inflated view and stores them in
 * the fragment's fields, and unbind clears those fields again. findRequiredViewAsType throws when
 * a view is missing or has another type.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceMasterMusicListGetFragment_ViewBinding implements Unbinder {
    private VoiceMasterMusicListGetFragment target;

    public VoiceMasterMusicListGetFragment_ViewBinding(VoiceMasterMusicListGetFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VoiceMasterMusicListGetFragment target = this.target;
        // A second unbind finds target already null and throws, so the fields are cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
    }
}
