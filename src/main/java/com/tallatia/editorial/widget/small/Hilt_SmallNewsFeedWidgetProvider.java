package com.tallatia.editorial.widget.small;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import com.tallatia.editorial.widget.BaseNewsFeedWidgetProvider;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SmallNewsFeedWidgetProvider (written by hand in the generated form; no annotation
 * processing runs): injects the fields from the application's component when a broadcast arrives.
 */
public abstract class Hilt_SmallNewsFeedWidgetProvider extends BaseNewsFeedWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  Hilt_SmallNewsFeedWidgetProvider() {
    super();
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((SmallNewsFeedWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSmallNewsFeedWidgetProvider(UnsafeCasts.<SmallNewsFeedWidgetProvider>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
