/*
 * Static pass-throughs that read or store an IBinder in a Bundle under a key.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public class BundleBinderUtils {

  public static IBinder getBinder(Bundle bundle, String key) {
    return bundle.getBinder(key);
  }

  public static void putBinder(Bundle bundle, String key, IBinder iBinder) {
    bundle.putBinder(key, iBinder);
  }
}
