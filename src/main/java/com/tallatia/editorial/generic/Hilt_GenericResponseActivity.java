/*
 * Hilt base activity for GenericResponseActivity. It injects the activity's fields from the
 * generated component before the BaseActivity onCreate runs. A flag limits injection to the first
 * call.
 */
package com.tallatia.editorial.generic;

import android.os.Bundle;

import com.tallatia.editorial.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GenericResponseActivity extends BaseActivity {
    private boolean injected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so injected fields are already set when the base class's
        // creation code executes.
        inject();
        super.onCreate(savedInstanceState);
    }

    // Injects dependencies once, before the base activity is created
    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so later calls from this class or
            // BaseActivity do nothing, and a failed injection is not retried.
            injected = true;
            ((GenericResponseActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGenericResponseActivity(((GenericResponseActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
