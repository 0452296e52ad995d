/*
 * Supplies BaseActivity with a dependency-injection component and fills its fields. The
 * constructor registers a listener that calls inject() once the activity has a context. inject()
 * asks the lazily made component to fill the fields, and the injected flag limits that to one
 * time. Because of the cast in inject(), the component must implement
 * BaseActivity_GeneratedInjector.
 */
package com.tallatia.editorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.editorial.kodein.KodeinAwareActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BaseActivity, in the form of the generated ones: it owns the activity component
 * and injects BaseActivity's members as soon as it has a context; subclasses with their own injector override
 * inject().
 */
public abstract class Hilt_BaseActivity extends KodeinAwareActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_BaseActivity() {
        super();
        // Registered in the constructor so that the listener is in place before onCreate
        // dispatches the context-available event.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected hook whose default builds a manager tied to this activity; componentManager()
     * calls it at most once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((BaseActivity_GeneratedInjector) this.generatedComponent()).injectBaseActivity(UnsafeCasts.<BaseActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }
}
