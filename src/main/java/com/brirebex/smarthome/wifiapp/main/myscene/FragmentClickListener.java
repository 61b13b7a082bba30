/*
 * An Android click listener that sends every click, with the clicked view, to the fragment's
 * handleClick method, so one instance can serve several views.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {
  private final MySceneFragment fragment;

  private FragmentClickListener(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MySceneFragment fragment) {
    return new FragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.handleClick(view);
  }
}
