package unnamed;

import android.content.SharedPreferences;

public final class PreferenceUtils {
  /**
   * apply changes memory at once and writes to disk in the background.
   */
  public static void saveString(SharedPreferences $this$saveString, String key, String value) {
    $this$saveString
        .edit()
        .putString(key, value)
        .apply();
  }
}
