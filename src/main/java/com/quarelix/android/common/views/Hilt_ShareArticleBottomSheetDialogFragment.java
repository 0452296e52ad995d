/*
 * Supplies the share-article bottom sheet with a dependency-injection component. On attach it
 * wraps the host context, then fills the subclass's fields once. A single lazily made component
 * manager serves both generatedComponent() and inject(). getContext() and the layout inflater hand
 * out the wrapped context, so views inflated by this fragment reach the same component.
 */
package com.quarelix.android.common.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Hilt base of ShareArticleBottomSheetDialogFragment (written by hand in the generated form; no annotation processing runs):
 * builds the fragment component from the host activity and injects the fields on attach.
 */
public abstract class Hilt_ShareArticleBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Volatile together with the lock below gives double-checked creation: once set, reads skip the
   * lock, and the second check inside the lock stops two threads from each making a manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ShareArticleBottomSheetDialogFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so that super.getContext() is set when the wrapper is made, and
    // the wrapper exists before injection.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // With no context before attach or after detach, null is returned rather than the wrapper kept
    // from an earlier attach.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
    // The flag is set before the injector call, so a repeated onAttach on the same instance does
    // not inject twice.
    if (!injected) {
      injected = true;
      ((ShareArticleBottomSheetDialogFragment_GeneratedInjector) this.generatedComponent()).injectShareArticleBottomSheetDialogFragment(UnsafeCasts.<ShareArticleBottomSheetDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }
}
