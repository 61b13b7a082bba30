/*
 * Adds a fragment to a container view in one committed transaction after requiring that both the
 * manager and the fragment are non-null.
 */
package com.brirebex.smarthome.base.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brirebex.smarthome.base.CheckUtils;

public class FragmentUtils {

  /**
   * Puts the fragment into the given container in a single transaction (no backstack, no animation).
   */
  public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int frameId) {
    CheckUtils.requireNonNull(fragmentManager);
    CheckUtils.requireNonNull(fragment);

    final FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(frameId, fragment);
    // commit schedules the transaction to run later and throws if the host's state has already
    // been saved.
    transaction.commit();
  }
}
