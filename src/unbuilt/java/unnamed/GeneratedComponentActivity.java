/*
 * Base activity that registers a context-available listener at construction. It lazily creates a
 * single ActivityComponentManager and hands out its component, and it wraps the default ViewModel
 * factory through HiltViewModelFactories.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public abstract class GeneratedComponentActivity extends BaseActivity implements ComponentProvider {
    /**
     * The field is volatile so that a thread skipping the lock still sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public GeneratedComponentActivity() {
        super();

        addOnContextAvailableListener(new ContextListener(this));
    }

    // Creates the component manager lazily with double-checked locking
    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager is set; the inner check stops two
        // threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
