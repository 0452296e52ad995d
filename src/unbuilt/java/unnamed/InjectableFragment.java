/*
 * Fragment base that wraps its context in a Hilt FragmentContextWrapper and runs injection on
 * attach. Both onAttach overloads build the wrapper first and then call inject, whose injected
 * flag prevents a second injection. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so callers and inflated views see the wrapper rather than the raw context. inject casts this to
 * TradingPostFragment, so a subclass of any other type fails there with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.tallatia.editorial.pages.tradingPost.TradingPostFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableFragment extends ZensatixFragment {

    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    private void initContextWrapper() {
        // Built only once, so later calls keep the first wrapper and the parent-context flag
        // recorded with it.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.hasParentContext = ContextUtils.isParentContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach; once a parent context has been recorded, the
        // stored wrapper is returned even while super.getContext() is null.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TradingPostFragmentInjector) this.generatedComponent()).inject((TradingPostFragment) this);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater around a new wrapper, so inflated views get this
        // fragment's wrapped context.
        return superInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when a wrapper already exists for a different activity, which is the case when a
        // retained fragment is attached to a new activity.
        Preconditions.checkState(this.contextWrapper == null || ComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

}
