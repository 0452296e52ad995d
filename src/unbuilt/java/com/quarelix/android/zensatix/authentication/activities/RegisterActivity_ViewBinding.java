/*
 * Binds RegisterActivity's views with ButterKnife, after the base binding has run. Required views
 * are stored in activity fields. The register-with-email and login buttons get debounced listeners
 * that call the activity's tap handlers. unbind nulls those fields, removes the listeners, then
 * calls the base unbind. A second unbind throws IllegalStateException.
 */
package com.quarelix.android.zensatix.authentication.activities;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.editorial.R;

public class RegisterActivity_ViewBinding extends UserAuthenticationBaseActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the click listeners set here.
   */
  private View registerWithEmailButtonView;
  private View loginButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
    target.connectToFBButton = Utils.findRequiredViewAsType(source, R.id.connect_to_fb_button, "field 'connectToFBButton'", Button.class);
    target.connectToGoogleButton = Utils.findRequiredViewAsType(source, R.id.connect_to_google_button, "field 'connectToGoogleButton'", Button.class);
    // This view is both a field and a click target. It is found once untyped, then castView checks
    // that it is a Button, throwing if it is not.
    view = Utils.findRequiredView(source, R.id.register_with_email_button, "field 'registerWithEmailButton' and method 'tappedRegisterWithEmailButton'");
    target.registerWithEmailButton = Utils.castView(view, R.id.register_with_email_button, "field 'registerWithEmailButton'", Button.class);
    registerWithEmailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedRegisterWithEmailButton();
      }
    });
    // The activity's loginBottomBar field is filled from the register_bottom_bar id.
    target.loginBottomBar = Utils.findRequiredViewAsType(source, R.id.register_bottom_bar, "field 'loginBottomBar'", LinearLayout.class);
    target.disclaimerLabel = Utils.findRequiredViewAsType(source, R.id.disclaimer_label, "field 'disclaimerLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'tappedLoginButton'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedLoginButton();
      }
    });

  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is read into a local so its fields can be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.cancelButton = null;
    target.connectToFBButton = null;
    target.connectToGoogleButton = null;
    target.registerWithEmailButton = null;
    target.loginBottomBar = null;
    target.disclaimerLabel = null;

    // Listeners are removed before the view references are dropped.
    registerWithEmailButtonView.setOnClickListener(null);
    registerWithEmailButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    super.unbind();
  }
}
