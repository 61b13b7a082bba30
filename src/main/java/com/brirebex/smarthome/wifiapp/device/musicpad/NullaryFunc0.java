package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.Observable;
import rx.functions.Func0;

/**
 * Shared deferred factory whose Long observable comes from MusicPadPresenter2 on each call.
 */
final class NullaryFunc0 implements Func0<Observable<Long>> {
  private static final NullaryFunc0 INSTANCE = new NullaryFunc0();

  private NullaryFunc0() {}

  public static Func0<Observable<Long>> get() {
    return INSTANCE;
  }

  @Override
  public Observable<Long> call() {    return MusicPadPresenter2.access$5800();
  }
}
