/*
 * Fragment base that supplies Hilt components. generatedComponent builds its ComponentManager
 * lazily and at most once. getContext and both onAttach overloads share one FragmentContextWrapper
 * around the host context, and each onAttach then injects, guarded so injection runs once per
 * instance. Layout inflaters are cloned onto a wrapper, and the ViewModel factory goes through
 * HiltViewModelFactories with the superclass default.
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

/* Hilt 컴포넌트 주입을 처리하는 기본 Fragment */
public abstract class BaseHiltFragment extends Fragment implements ComponentProvider {
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public final Object componentLock;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully constructed manager
     * published by another thread.
     */
    public volatile ComponentManager componentManager;
    public boolean injected;
    public BaseHiltFragment() {
        componentLock = new Object();
        injected = false;
    }
    @Override
    public final Object generatedComponent() {
        if(componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two threads that both saw null from each
                // building a manager.
                if(componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, returns null unless disableGetContext was set when the wrapper was
        // built; in that case the stored wrapper is returned.
        if(super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final void initializeContextWrapper() {
        // Runs once: later calls keep the first wrapper and the flag computed from the context
        // seen at that time.
        if(contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            disableGetContext = ContextUtils.shouldDisableGetContext(super.getContext());
        }        
    }
    public void inject() {
        // Set before the injector call, so a second attach or a re-entrant call skips injection.
        if(!injected) {
            injected = true;
            ((ListFragment_Parent_GeneratedInjector)this.generatedComponent()).onResult((BookmarkedArticleListFragment) this);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise
        // checkArgument rejects the second attach.
        Preconditions.checkArgument(wrapper == null || ComponentManager.getActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
    }
}
