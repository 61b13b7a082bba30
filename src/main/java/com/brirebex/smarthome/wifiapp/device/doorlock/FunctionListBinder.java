/*
 * Binds one FunctionItem to a list row, setting its icon and name from resource ids. One stateless
 * shared instance serves every row.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action2;

final class FunctionListBinder implements Action2<ViewHolder, DoorLockFunctions.FunctionItem> {
  private static final FunctionListBinder INSTANCE = new FunctionListBinder();

  private FunctionListBinder() {
  }

  public static Action2<ViewHolder, DoorLockFunctions.FunctionItem> getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(ViewHolder holder, DoorLockFunctions.FunctionItem functionItem) {
    // Ids of zero or below are skipped, so a recycled row keeps whatever image or text it showed
    // before.
    if (functionItem.iconRes > 0) {//icon
      holder.setImageRes(R.id.iconIv, functionItem.iconRes);
    }

    if (functionItem.nameRes > 0) {//name
      holder.setTextRes(R.id.nameTv, functionItem.nameRes);
    }

  }

}
