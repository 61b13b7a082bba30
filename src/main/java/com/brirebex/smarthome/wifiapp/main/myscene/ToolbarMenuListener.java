/*
 * Routes toolbar menu item clicks to the fragment's onOptionsItemSelected and returns its boolean.
 * That boolean tells the Toolbar whether the click was handled, so a false return lets it fall
 * through.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
  private final MySceneFragment fragment;

  private ToolbarMenuListener(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Toolbar.OnMenuItemClickListener create(MySceneFragment fragment) {
    return new ToolbarMenuListener(fragment);
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    return fragment.onOptionsItemSelected(menuItem);
  }
}
