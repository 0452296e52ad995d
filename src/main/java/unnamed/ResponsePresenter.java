/*
 * Provides the Hilt activity base used by SplashScreen and sets up its notification permission
 * request. One ActivityComponentManager is created lazily and reused; generatedComponent and
 * inject both go through it. inject casts the component to the SplashScreen injector and casts
 * this object to SplashScreen, so it only works when the instance really is a SplashScreen.
 * onCreate builds a PermissionHelper and gives it a launcher whose results return to that same
 * helper.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.editorial.SplashScreen;
import com.tallatia.editorial.SplashScreen_GeneratedInjector;
import com.tallatia.editorial.kodein.KodeinAwareActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of SplashScreen: it owns the activity component, injects the splash as soon as it
 * has a context, and holds the notification permission request the splash starts.
 */
public abstract class ResponsePresenter extends KodeinAwareActivity implements GeneratedComponentManagerHolder {
    /**
     * Set before injecting, so any later call to inject skips the work and members are injected at
     * most once per instance.
     */
    public boolean injected = false;

    /**
     * Volatile so the double-checked locking below hands other threads a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    public PermissionHelper permissionHelper;

    public ResponsePresenter() {
        addOnContextAvailableListener(new ContextCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionHelper(this);
        // Registered during onCreate, before the activity starts, as AndroidX requires for result
        // launchers.
        permissionHelper.requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(permissionHelper));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((SplashScreen_GeneratedInjector) generatedComponent())
                    .injectSplashScreen((SplashScreen) this);
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so two threads racing past the first check create
                // only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are served by the Hilt activity factory instead of the default one.
        return DefaultViewModelFactories.getActivityFactory(this);
    }
}
