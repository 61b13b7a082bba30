/*
 * Main-thread Handler that holds its target only through a weak reference, so queued messages do
 * not keep the target alive, and records each distinct what value it handles.
 */
package com.brirebex.smarthome.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 通过弱引用持有目标对象的 Handler，并记录收到的消息 what
 *
 */
@SuppressWarnings("WeakerAccess")
public class WeakHandler<T> extends Handler {

  private Set<Integer> receivedWhats = new HashSet<>();

  private WeakReference<T> reference;

  public WeakHandler(T referenceClass) {
    super(Looper.getMainLooper());

    reference = new WeakReference<>(referenceClass);
  }

  @Override
  public void handleMessage(Message msg) {
    int what = msg.what;
    // The set keeps each what only once and is touched only on the main looper.
    receivedWhats.add(what);
  }

  public T getReference() {
    // Returns null once the target has been garbage-collected.
    return reference != null ? reference.get() : null;

  }
}
