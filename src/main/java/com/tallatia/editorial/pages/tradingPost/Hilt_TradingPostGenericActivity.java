/*
 * Base for TradingPostGenericActivity that fills its fields from the Hilt component once per
 * instance, before BaseActivity's onCreate runs.
 */
package com.tallatia.editorial.pages.tradingPost;

import android.os.Bundle;

import com.tallatia.editorial.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TradingPostGenericActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Called before the superclass so that injected fields are already set while BaseActivity's
    // onCreate executes.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector call, so later calls return at once, and a call that throws is not
      // retried.
      injected = true;
      ((TradingPostGenericActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_TradingPostGenericActivity>unsafeCast(this)).generatedComponent()).injectTradingPostGenericActivity(UnsafeCasts.<TradingPostGenericActivity>unsafeCast(this));
    }
  }
}
