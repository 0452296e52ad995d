/*
 * Fills SearchScreen's injected fields from its Dagger component, reached by casting the activity
 * to a component holder and the component to SearchScreen_GeneratedInjector; a flag makes repeat
 * inject calls do nothing.
 */
package com.tallatia.editorial.search;

import android.os.Bundle;

import com.tallatia.editorial.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchScreen extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the fields are already set when BaseActivity's
    // onCreate code runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchScreen_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSearchScreen(UnsafeCasts.unsafeCast(this));
    }
  }
}
