/*
 * Handles the code sets loaded for the brand on the main thread: they replace cmdList, the
 * progress dialog is dismissed and counting restarts at set 1. The match button is enabled only if
 * sets arrived; an empty result shows a not-found toast.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import java.util.List;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;

import rx.functions.Action1;

final class CmdListAction implements rx.functions.Action1 {

    private final IrDevMatchBaseFragment fragment;

    private CmdListAction(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(IrDevMatchBaseFragment fragment) {
        return new CmdListAction(fragment);
    }

    @Override
    public void call(Object cmds) {
        List<IrBaseCmd> irBaseCmds = (List<IrBaseCmd>) cmds;

        fragment.cmdList.clear();
        fragment.cmdList.addAll(irBaseCmds);
        fragment.dismissProgress();
        // For a non-empty list this sets totalCount, which the check below reads.
        fragment.resetMatchCount();

        if (fragment.totalCount > 0) {
            fragment.enableMatchButton();
        }

        if (CollectionUtils.isEmpty(irBaseCmds)) {
            fragment.showShortToast(fragment.getString(R.string.not_find_irdata));
        }
    }
}
