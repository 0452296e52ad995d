/*
 * Routes clicks on three buttons in UserAuthenticationBaseActivity's layout to tappedCancelButton,
 * tappedConnectToFBButton and tappedConnectToGoogleButton, and assigns no fields on the activity.
 * Each button view is kept in its own field so that unbind can remove its listener and drop the
 * reference.
 */
package com.quarelix.android.zensatix.authentication.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.editorial.R;

public class UserAuthenticationBaseActivity_ViewBinding implements Unbinder {
  private UserAuthenticationBaseActivity target;

  private View view2131820897;

  private View view2131820975;

  private View view2131820976;

  @UiThread
  public UserAuthenticationBaseActivity_ViewBinding(UserAuthenticationBaseActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthenticationBaseActivity_ViewBinding(final UserAuthenticationBaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails during binding, with its method description, if the layout lacks the
    // button.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'tappedCancelButton'");
    view2131820897 = view;
    // Debounced listeners drop rapid repeat taps, so one quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedCancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_to_fb_button, "method 'tappedConnectToFBButton'");
    view2131820975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedConnectToFBButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_to_google_button, "method 'tappedConnectToGoogleButton'");
    view2131820976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedConnectToGoogleButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no target fields to clear, unbind only guards against a second call, drops the target
    // and resets the three listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131820897.setOnClickListener(null);
    view2131820897 = null;
    view2131820975.setOnClickListener(null);
    view2131820975 = null;
    view2131820976.setOnClickListener(null);
    view2131820976 = null;
  }
}
