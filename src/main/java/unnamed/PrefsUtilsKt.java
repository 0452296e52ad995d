/*
 * Stores an int under a key in SharedPreferences, writing it with apply.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsUtilsKt {
    public static void saveInt(SharedPreferences sharedPreferences, String str, int i) {
        sharedPreferences.edit().putInt(str, i).apply();
    }
}
