/*
 * Base fragment that lazily builds a dependency component, wraps its context around that
 * component, and injects itself once on attach. generatedComponent creates the ComponentManager
 * with double-checked locking on componentLock, and the volatile field makes the new instance
 * visible to other threads. Both onAttach overloads first ensure the context wrapper and then
 * inject. inject casts this to InjectableFragment2, so a subclass of any other type fails that
 * cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseHiltFragment2 extends Fragment implements ComponentProvider {

        public volatile ComponentManager componentManager;
        public final Object componentLock = new Object();
        public boolean injected = false;
        public ContextWrapper contextWrapper;
        public boolean contextChecked;

        @Override
        public final Object generatedComponent() {
            if(componentManager == null) {
                synchronized(componentLock) {
                    if(componentManager == null) {
                        componentManager = new ComponentManager(this);
                    }
                }
            }
            return componentManager.generatedComponent();
        }

        @Override
        public Context getContext() {
            // Before attach, super.getContext() is null and contextChecked is false, so null comes
            // back; if contextChecked was set true, the wrapper keeps being returned even after
            // the base context goes null.
            if (super.getContext() == null && !contextChecked) {
                return null;
            }
            ensureContextWrapper();
            return contextWrapper;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return HiltViewModelFactories.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }

        public final void ensureContextWrapper() {
            // Built only once; contextChecked records whether the original context passed
            // ContextUtils.isHiltContext.
            if(contextWrapper == null) {
                contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
                contextChecked = ContextUtils.isHiltContext(super.getContext());
            }
        }

        public void inject() {
            // The flag limits injection to a single run, although both onAttach overloads call
            // this method.
            if(!injected) {
                injected = true;
                ((InjectableFragment2_GeneratedInjector)generatedComponent()).injectFragment((InjectableFragment2)this);
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            ensureContextWrapper();
            inject();
        }

        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            // Returns a clone of the base inflater whose context is a FragmentContextWrapper
            // around that inflater and this fragment.
            return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Once a wrapper exists it keeps the first context, so a later attach to a different
            // activity fails this check instead of being silently reused.
            Preconditions.checkState(contextWrapper == null
                            || ComponentManager.getActivityFromContext(contextWrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained.");
            ensureContextWrapper();
            inject();
        }

}
