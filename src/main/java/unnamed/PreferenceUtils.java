/*
 * Writes one string preference through an editor saved with apply, which writes asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceUtils {
  public static void saveString(SharedPreferences preferences, String key, String value) {
    preferences
        .edit()
        .putString(key, value)
        .apply();
  }
}
