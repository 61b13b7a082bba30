/*
 * Forwards clicks from the open control to the fragment's shared onClick, which picks the
 * presenter call by view id; each create call returns a new listener that holds the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import android.view.View;

final class OpenClickListener implements View.OnClickListener {
  private final SlidingWindowFragment fragment;

  private OpenClickListener(SlidingWindowFragment fragment) {  
    this.fragment = fragment;
  }
  
  public static View.OnClickListener create(SlidingWindowFragment fragment) {  
    return new OpenClickListener(fragment);
  }

  @Override
  public void onClick(View view) {  
    fragment.onClick(view);
  }
}
