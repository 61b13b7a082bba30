/*
 * Click adapter created for each list item. It keeps both the VoiceFragment and the FunctionItem
 * it was built for, and each click calls fragment.onItemClick with that item and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

final class VoiceFragmentClickListener implements View.OnClickListener {
  private final VoiceFragment fragment;

  private final VoiceFragment.FunctionItem item;

  private VoiceFragmentClickListener(VoiceFragment fragment, VoiceFragment.FunctionItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  public static View.OnClickListener create(VoiceFragment fragment, VoiceFragment.FunctionItem item) {
    return new VoiceFragmentClickListener(fragment, item);
  }

  @Override
  public void onClick(View view) {
    fragment.onItemClick(item, view);
  }
}
