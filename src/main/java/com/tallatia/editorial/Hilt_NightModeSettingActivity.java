/*
 * Base activity that gives NightModeSettingActivity its Hilt activity component and injects it
 * once. The constructor registers a context-available listener, which ComponentActivity fires at
 * the start of onCreate, so inject() runs before the subclass's onCreate body. inject() casts the
 * lazily built component to NightModeSettingActivity_GeneratedInjector to set the fields, and view
 * models come from Hilt's activity factory.
 */
package com.tallatia.editorial;

import android.content.Context;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import com.tallatia.editorial.kodein.KodeinAwareActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of NightModeSettingActivity (written by hand in the generated form; no annotation processing runs).
 */
public abstract class Hilt_NightModeSettingActivity extends KodeinAwareActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in componentManager() sees only a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject() to a single pass even if it is called again.
   */
  private boolean injected = false;

  Hilt_NightModeSettingActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor, so it is in place before onCreate dispatches the context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: once built, reads skip the lock, and the second check inside the
    // lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NightModeSettingActivity_GeneratedInjector) this.generatedComponent()).injectNightModeSettingActivity(UnsafeCasts.<NightModeSettingActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default one so @HiltViewModel view models get their
    // bindings.
    return DefaultViewModelFactories.getActivityFactory(this);
  }
}
