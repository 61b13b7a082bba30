/*
 * Stores and reads single values in the private "share_data" preferences file, choosing the typed
 * put or get from the runtime class of the value or the default. Writes go through EditorCompat,
 * which prefers Editor.apply when reflection finds it once at class load, and otherwise commits.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class SpUtils {

  /**
   * Unsupported non-null types are saved as their toString(); a null value writes nothing but
   * still applies the empty edit. A Set is cast to Set<String>.
   */
  public static void putPreference(Context context, String key, Object value) {
    final String PREFE_NAME = "share_data";
    SharedPreferences sp = context.getSharedPreferences(PREFE_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();

    if (value instanceof String)          {
      edit.putString(key, (String) value);
    } else if (value instanceof Integer)  {
      edit.putInt(key, (Integer) value);
    } else if (value instanceof Boolean)  {
      edit.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float)    {
      edit.putFloat(key, (Float) value);
    } else if (value instanceof Long)     {
      edit.putLong(key, (Long) value);
    } else if (value instanceof Set)  {
      @SuppressWarnings("unchecked") Set<String> set = (Set<String>) value;
      edit.putStringSet(key, set);
    } else if (value != null) {
      edit.putString(key, value.toString());
    }

    EditorCompat.applyEditor(edit);
  }

  /**
   * The default's type picks the getter, so it must match the stored type or the platform throws
   * ClassCastException, e.g. an Integer stored and read with a Long default. A null or unsupported
   * default returns null without reading.
   */
  @SuppressWarnings("unchecked")
  public static Object getPreference(Context context, String key, Object defValue) {
    final String PREFE_NAME = "share_data";
    SharedPreferences sp = context.getSharedPreferences(PREFE_NAME, Context.MODE_PRIVATE);

    if (defValue instanceof String)         {
      return sp.getString(key, (String) defValue);
    } else if (defValue instanceof Integer) {
      return sp.getInt(key, (Integer) defValue);
    } else if (defValue instanceof Boolean) {
      return sp.getBoolean(key, (Boolean) defValue);
    } else if (defValue instanceof Float)   {
      return sp.getFloat(key, (Float) defValue);
    } else if (defValue instanceof Long)    {
      return sp.getLong(key, (Long) defValue);
    } else if (defValue instanceof Set) {
      return sp.getStringSet(key, (Set) defValue);
    }

    return null;
  }

  private static class EditorCompat {
    /**
     * Looked up once when the class loads; null when Editor has no apply method.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
      Method result = null;
      try {
        result = SharedPreferences.Editor.class.getMethod("apply");
      } catch (NoSuchMethodException ignored) {

      }
      return result;
    }

    /**
     * When apply is absent or invoking it fails by reflection, the edit falls through to a
     * synchronous commit.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
      try {
        if (applyMethod != null) {
          applyMethod.invoke(editor);
          return;
        }
      } catch (IllegalArgumentException
          | IllegalAccessException | InvocationTargetException ignored) {

      }
      editor.commit();
    }
  }

  /**
   * Same as {@link #getPreference(Context, String, Object)}.
   */
  public static Object get(Context context, String key, Object defValue) {
    return getPreference(context, key, defValue);
  }
}
