/*
 * Unwraps the lazy value, casts it to ViewModelStoreOwner and returns that owner's ViewModelStore.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStores {
  public static ViewModelStore viewModelStore(LazyValue lazyOwner, String message) {
    return ((ViewModelStoreOwner)lazyOwner.getValue()).getViewModelStore();
  }
}
