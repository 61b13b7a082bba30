/*
 * Connects VoicePlayEditActivity's three view fields to the views found by id in source, and
 * clears them in unbind. The constructor must run before those fields are used, and unbind may run
 * only once.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoicePlayEditActivity_ViewBinding implements Unbinder {
  private VoicePlayEditActivity target;

  public VoicePlayEditActivity_ViewBinding(VoicePlayEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is of another type, so a
    // mismatched layout fails here at bind time.
    target.voice_play_cancle = Utils.findRequiredViewAsType(source, R.id.voice_play_cancle, "field 'voice_play_cancle'", ImageButton.class);
    target.voice_play_submit = Utils.findRequiredViewAsType(source, R.id.voice_play_submit, "field 'voice_play_submit'", ImageButton.class);
    target.voice_play_content = Utils.findRequiredViewAsType(source, R.id.voice_play_content, "field 'voice_play_content'", EditText.class);
  }

  @Override
  public void unbind() {
    VoicePlayEditActivity target = this.target;
    // Because target is set to null on the first unbind, a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voice_play_cancle = null;
    target.voice_play_submit = null;
    target.voice_play_content = null;
  }
}
