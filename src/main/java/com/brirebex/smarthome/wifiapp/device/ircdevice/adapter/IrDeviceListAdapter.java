/*
 * Binds infrared device entities to list rows, giving each row a device-type icon, the device name
 * and a highlight when it is selected. Selection lives in a SparseBooleanArray keyed by adapter
 * position: toggleSelection, setItemSelected and selectAll write it, and isSelected, mapSelected
 * and convert read it. removeByIds drops each entity whose own id is in the given list, or whose
 * id looked up among IrcDevListState.virtualDevices by name and deviceId is.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.ui.adapter.BaseRecyclerAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListState;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 虚拟设备列表
 */
public class IrDeviceListAdapter extends BaseRecyclerAdapter<IrDeviceEntity> {

  /**
   * Keyed by adapter position, and a missing key reads as unselected; the selection methods must
   * be called only while the adapter is attached, since the field is null after detach.
   */
  private SparseBooleanArray selectedItems = new SparseBooleanArray();

  public IrDeviceListAdapter(List<IrDeviceEntity> datas) {
    super(R.layout.item_ircontrol_fra, datas);
  }

  public IrDeviceListAdapter(int layoutResId) {
    super(layoutResId, null);
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    if (selectedItems == null) {
      selectedItems = new SparseBooleanArray();
    }
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    // After detach, selection state is dropped, and the field stays null until the adapter is
    // attached again.
    if (selectedItems != null) {
      selectedItems.clear();
      selectedItems = null;
    }
  }

  public void toggleSelection(int position) {
    setItemSelected(position, !isSelected(position));
  }

  public void setItemSelected(int position, boolean isSelected) {
    selectedItems.put(position, isSelected);
  }

  public void selectAll(boolean b) {
    // Writes an explicit entry for every current position, so selectAll(false) leaves false
    // entries rather than an empty map.
    for (int i = 0; i < getItemCount(); i++) {
      selectedItems.put(i, b);
    }
  }

  public <R2> List<R2> mapSelected(final Func1<IrDeviceEntity, R2> mapper) {

    List<R2> ids = new ArrayList<>();

    for (int i = 0; i < getItemCount(); i++) {
      if (isSelected(i)) {
        IrDeviceEntity deviceInfo = getItem(i);
        R2 t = mapper.call(deviceInfo);
        // Null results are dropped, and so are empty String results, so a selected item without a
        // usable id adds nothing; results of other types are kept as returned.
        if (null != t) {
          if (t instanceof String) {
            if (!TextUtils.isEmpty((String) t)) {
              ids.add(t);
            }
          } else {
            ids.add(t);
          }
        }
      }
    }

    return ids;
  }

  public void removeByIds(List<String> ids) {

    List<IrDeviceEntity> copy = getItems();
    List<IrDeviceEntity> removes = new ArrayList<>();

    if (!CollectionUtils.isEmpty(copy)) {

      for (IrDeviceEntity irDeviceEntity : copy) {
        String id = irDeviceEntity.id;
        if (TextUtils.isEmpty(irDeviceEntity.id)) {
          // no id on the entity: look it up among the known virtual devices
          id = resolveDeviceId(irDeviceEntity);
        }
        // An entity with no id and no matching virtual device resolves to null and is kept.
        if (!TextUtils.isEmpty(id) && ids.contains(id)) {
          removes.add(irDeviceEntity);
        }
      }

      if (!CollectionUtils.isEmpty(removes)) {
        // Removes the matches from the list getItems returned, and refreshes the whole view only
        // when at least one entity matched.
        copy.removeAll(removes);
        notifyDataSetChanged();
      }
    }
  }

  private String resolveDeviceId(IrDeviceEntity device) {

    // Returns the id of the first virtual device whose name and deviceId match the entity, or null
    // when none does.
    VirtualDeviceInfo info =
        CollectionUtils.findFirst(IrcDevListState.virtualDevices, DeviceInfoMatcher.matching(device));

    return info != null ? info.id : null;
  }

  @Override
  public void convert(ViewHolder holder, IrDeviceEntity item) {
    // getAdapterPosition can be RecyclerView.NO_POSITION (-1), which isSelected then reports as
    // unselected.
    final int position = holder.getAdapterPosition();
    final IrDeviceEntity device = item;

    int[] drawableResId = null;
    // Types 1 to 5 and 7 pick a pressed/unpressed icon pair; any other type, such as 6, sets no
    // image.
    switch (device.devType) {
      case 1:
        drawableResId = new int[] { R.drawable.tv_press, R.drawable.tv_nopress };
        break;
      case 2:
        drawableResId = new int[] { R.drawable.air_cond_press, R.drawable.air_cond_nopress };
        break;
      case 3:
        drawableResId = new int[] { R.drawable.stb_press, R.drawable.stb_nopress };
        break;
      case 4:
        drawableResId = new int[] { R.drawable.netstb_press, R.drawable.netstb_nopress };
        break;
      case 5:
        drawableResId = new int[] { R.drawable.projector_press, R.drawable.projector_nopress };
        break;
      case 7:
        drawableResId = new int[] { R.drawable.dev_custom_press, R.drawable.dev_custom_nopress };
        break;
      default:
        break;
    }
    if (drawableResId != null && drawableResId[0] > 0 && drawableResId[1] > 0) {
      holder.setImageDrawable2(R.id.item_img,
          DrawableUtils.createSelectorFromResources(BaseContext.getContext(), drawableResId[0],
              drawableResId[1]));
    }

    boolean isSelected = isSelected(position);
    // Selected rows get the action-mode background and a visible check view; other rows are
    // transparent with the check view hidden.
    if (isSelected) {
      holder.itemView.setBackgroundColor(
          ContextCompat.getColor(BaseContext.getContext(), R.color.irdevlist_actionmode_bg));
    } else {
      holder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    holder.setVisible(R.id.itemSelected, isSelected);
    holder.setText(R.id.itemTextTv, device.devName);
  }

  public boolean isSelected(int position) {
    final int index = selectedItems.indexOfKey(position);
    // indexOfKey is negative when the position was never written.
    if (index < 0) {
      return false;
    }
    return selectedItems.valueAt(index);
  }
}
