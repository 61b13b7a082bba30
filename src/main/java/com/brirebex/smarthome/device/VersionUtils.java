/*
 * Compares dotted three-part version strings, and reports a newer version whenever the inputs
 * cannot be compared.
 */
package com.brirebex.smarthome.device;

import android.text.TextUtils;

public class VersionUtils {
  /**
   * Returns true when {@code version} is higher than {@code baseVersion}; also true when either
   * is empty or a part cannot be compared.
   */
  public static boolean isNewerVersion(String version, String baseVersion) {
    boolean result = true;
    if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(baseVersion)) {
      if (version.equals(baseVersion)) {
        result = false;
      } else {
        String[] versionNumbers = version.split("\\.");
        String[] baseVersionNumbers = baseVersion.split("\\.");
        // Only three-part versions are compared part by part. Any other part count leaves result
        // true, so "1.2" against "1.1.0" returns true.
        if (versionNumbers.length == 3 && baseVersionNumbers.length == 3) {
          for (int i = 0; i < 3; ++i) {
            if (TextUtils.isEmpty(versionNumbers[i]) || TextUtils.isEmpty(baseVersionNumbers[i])) {
              return result;
            }

            // The first part that differs as text decides. "1.10.0" against "1.9.5" compares 10
            // with 9 and returns true, while "01" against "1" parses as equal and returns false. A
            // non-numeric part such as "1a" returns true.
            if (!versionNumbers[i].equals(baseVersionNumbers[i])) {
              try {
                return Integer.parseInt(versionNumbers[i]) > Integer.parseInt(baseVersionNumbers[i]);
              } catch (NumberFormatException e) {
                return result;
              }
            }
          }

          // Reached when all three parts match as text, for example "1.2.3." against "1.2.3",
          // because split drops the trailing empty part.
          result = false;
        }
      }
    }

    return result;
  }
}
