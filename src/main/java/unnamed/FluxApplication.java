/*
 * Supplies LifeCycleApp with its Hilt singleton component and runs member injection as the first
 * step of onCreate. The component is built only when generatedComponent is first asked for,
 * through the supplier handed to the component manager.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.tallatia.editorial.life.DaggerLifeCycleApp_HiltComponents_SingletonC;
import com.tallatia.editorial.life.LifeCycleApp;
import com.tallatia.editorial.life.LifeCycleApp_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt application base of LifeCycleApp (Hilt_LifeCycleApp in the form Hilt generates it):
 * it builds the singleton component from the application context and injects the application
 * before its onCreate runs.
 */
public abstract class FluxApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerLifeCycleApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(FluxApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set once a subclass's
    // onCreate continues past its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes any second call do nothing, so the application is injected at most once.
    if (!injected) {
      injected = true;
      ((LifeCycleApp_GeneratedInjector) generatedComponent()).injectLifeCycleApp(UnsafeCasts.<LifeCycleApp>unsafeCast(this));
    }
  }
}
