/*
 * Declares a single inject method that takes a DropProductPageActivity.
 */
package unnamed;

import com.tallatia.editorial.DropProductPageActivity;

public interface DropProductPageInjector {
    void inject(DropProductPageActivity activity);
}
