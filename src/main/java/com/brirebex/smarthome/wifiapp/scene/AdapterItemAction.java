package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.SelectableList;

import rx.functions.Action4;

/**
 * Binds the activity and one SelectableList, then forwards each call to onWeekdayClicked. Arguments
 * must arrive as ViewGroup, View, any item and Integer, in that order, or a ClassCastException is
 * thrown.
 */
final class AdapterItemAction implements Action4 {
    private final SceneTimeCondSelctActivity activity;
    private final SelectableList selectableList;

    private AdapterItemAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, SelectableList selectableList) {
        this.activity = sceneTimeCondSelctActivity;
        this.selectableList = selectableList;
    }

    public static Action4 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, SelectableList selectableList) {
        return new AdapterItemAction(sceneTimeCondSelctActivity, selectableList);
    }

    @Override
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        SceneTimeCondSelctActivity.onWeekdayClicked(this.activity, this.selectableList, (ViewGroup) obj, (View) obj2, obj3, (Integer) obj4);
    }
}
