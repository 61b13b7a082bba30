/*
 * Fluent builder that collects values into one Bundle and stores null strings as empty strings.
 * Each put returns the builder so calls chain, and getBundle hands out the same live Bundle.
 */
package com.brirebex.smarthome.base.util;

import android.os.Bundle;

/**
 * 构建 Bundle，字符串的 null 值替换为空串
 */

public class BundleUtils {

  public static class Builder {
    Bundle bundle = new Bundle();

    /**
     * Recreates the bundle if the package-visible field was set to null.
     */
    private Bundle ensureBundle() {
      if (bundle == null) {
        bundle = new Bundle();
      }
      return bundle;
    }

    public Builder putString2(String key, String value) {
      if (value == null) value = "";
      ensureBundle().putString(key, value);
      return this;
    }

    /*
    * 传递非基本类型
    * */
    public Builder putInt2(String key, Integer value) {
      // The Integer is auto-unboxed, so a null value throws NullPointerException here.
      ensureBundle().putInt(key, value);
      return this;
    }

    public Builder putByteArray2(String key, byte[] value) {
      ensureBundle().putByteArray(key, value);
      return this;
    }

    public Bundle getBundle() {
      return bundle;
    }
  }
}
