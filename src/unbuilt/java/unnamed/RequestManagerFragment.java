/*
 * Tracks nested fragments by root. On attach, the fragment climbs to its top-level ancestor and
 * asks Glide's retriever for the root fragment of that ancestor's manager. It then adds itself to
 * that root's childFragments set, and it removes itself again on detach or destroy. Start, stop
 * and destroy events are passed on to its own lifecycle object.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashSet;
import java.util.Set;

/**
 * A view-less {@link androidx.fragment.app.Fragment} used to store a {@link RequestManager}
 * and respond to fragment lifecycle events.
 */
public class RequestManagerFragment extends Fragment {
    public final ActivityFragmentLifecycle lifecycle;
    public final RequestManagerTreeNode treeNode = new FragmentTreeNode();
    public final Set<RequestManagerFragment> childFragments = new HashSet<>();
    public RequestManager requestManager;
    public RequestManagerFragment rootFragment;
    public Fragment hintFragment;

    public RequestManagerFragment() {
        lifecycle = new ActivityFragmentLifecycle();
    }

    public final void registerWithRoot(Context context, FragmentManager fm) {
        // Leaves any earlier root first, so the fragment never sits in two roots' child sets.
        unregisterFromRoot();
        rootFragment = com.bumptech.glide.Glide.get(context).requestManagerRetriever.getRequestManagerFragment(fm, null);
        // If the retriever returns this same fragment, it is not added to its own child set.
        if (!equals(rootFragment)) {
            rootFragment.childFragments.add(this);
        }
    }

    public final void unregisterFromRoot() {
        if (rootFragment != null) {
            rootFragment.childFragments.remove(this);
            rootFragment = null;
        }
    }

    /**
     * When the fragment has no real parent, this falls back to the hint set from outside.
     */
    public final Fragment getParentFragmentHint() {
        Fragment fragment = getParentFragment();
        return fragment != null ? fragment : hintFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Walk up to the root fragment and register with its fragment manager.
        Fragment parent = this;
        // A fragment nested two levels deep ends on its grandparent and so uses that grandparent's
        // manager.
        while (parent.getParentFragment() != null) {
            parent = parent.getParentFragment();
        }
        FragmentManager fm = parent.getFragmentManager();
        if (fm == null) {
            return;
        }
        // If the manager cannot be used, the exception is caught and the fragment stays
        // unregistered.
        try {
            registerWithRoot(getContext(), fm);
        } catch (IllegalStateException e) {
            // Registration is skipped if the fragment manager is not in a usable state.
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hintFragment = null;
        unregisterFromRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
        // Safe to repeat after onDetach, because unregisterFromRoot does nothing once rootFragment
        // is null.
        unregisterFromRoot();
    }

    @Override
    public String toString() {
        return super.toString() + "{parent=" + getParentFragmentHint() + "}";
    }

    public class FragmentTreeNode implements RequestManagerTreeNode {
        @Override
        public String toString() {
            return super.toString() + "{fragment=" + RequestManagerFragment.this + "}";
        }
    }
}
