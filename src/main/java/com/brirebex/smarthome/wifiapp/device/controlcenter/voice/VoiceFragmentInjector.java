/*
 * Declares the single call that fills a VoiceFragment's injected members.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public interface VoiceFragmentInjector {
  void inject(VoiceFragment fragment);
}
