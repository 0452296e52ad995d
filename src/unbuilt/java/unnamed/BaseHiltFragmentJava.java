/*
 * Fragment base on BaseFragment that wraps its host context in a FragmentContextWrapper on first
 * need and, on either onAttach overload, injects itself once through the component returned by
 * generatedComponent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseHiltFragmentJava extends BaseFragment {
    public ContextWrapper contextWrapper;

    public boolean disableGetContext;
    public boolean injected;
    public BaseHiltFragmentJava() {
        injected = false;
    }
    @Override
    public void inject() {
        // The flag is set before the injector call, so a second attach or a re-entrant call skips
        // injection.
        if(!injected) {
            injected = true;
            ((ActivityComponentBuilder)this.generatedComponent()).inject((InjectableActivity)this);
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
        ContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper is read before it is initialized, so only a wrapper from an earlier attach
        // is compared with this activity.
        Preconditions.checkArgument(contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
    }
    @Override
    public Context getContext() {
        // With no host context, null is returned unless disableGetContext was recorded when the
        // wrapper was first built.
        if(super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }
    private void initializeContextWrapper() {
        // Both fields are fixed at the first call; later host contexts do not replace the wrapper.
        if(contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            disableGetContext = ContextUtils.shouldDisableGetContext(super.getContext());
        }
    }
}
