/*
 * Contract for building a T from a Context, naming other initializer classes as its dependencies.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentInitializer<T> {
    List<Class<? extends ComponentInitializer<?>>> getDependencies();

    T create(Context context);
}
