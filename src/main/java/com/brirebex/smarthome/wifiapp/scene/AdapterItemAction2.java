package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.SelectableList;

import rx.functions.Action4;

/**
 * Unlike AdapterItemAction it holds no activity, only the SelectableList, which onWeekdayClicked
 * receives first, followed by the cast call arguments.
 */
final class AdapterItemAction2 implements Action4 {
    private final SelectableList selectableList;

    private AdapterItemAction2(SelectableList selectableList) {
        this.selectableList = selectableList;
    }

    public static Action4 create(SelectableList selectableList) {
        return new AdapterItemAction2(selectableList);
    }

    @Override
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        SceneTimeSetSelctActivity.onWeekdayClicked(this.selectableList, (ViewGroup) obj, (View) obj2, obj3, (Integer) obj4);
    }
}
