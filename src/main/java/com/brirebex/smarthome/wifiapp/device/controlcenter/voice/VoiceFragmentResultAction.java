/*
 * Two-argument RxJava callback used to bind list rows. It casts its arguments to a ViewHolder and
 * a VoiceFragment.FunctionItem and passes them to bindItem on the captured fragment.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action2;

final class VoiceFragmentResultAction implements Action2 {
  private final VoiceFragment fragment;

  private VoiceFragmentResultAction(VoiceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action2 create(VoiceFragment fragment) {
    return new VoiceFragmentResultAction(fragment);
  }

  @Override
  public void call(Object t, Object u) {
    fragment.bindItem((com.brirebex.smarthome.base.ui.adapter.ViewHolder) t, (VoiceFragment.FunctionItem) u);
  }
}
