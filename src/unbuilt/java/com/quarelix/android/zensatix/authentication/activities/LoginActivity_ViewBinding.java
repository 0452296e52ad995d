/*
 * Binds LoginActivity's views with ButterKnife. The base binding runs first through super. Each
 * required view is then looked up under the source view and stored in an activity field. The
 * login, forgot-password and register buttons get debounced click listeners that call the
 * activity's tap handlers. unbind reverses this: it nulls the activity fields, removes those
 * listeners, drops the held views, then lets the base binding clean up.
 */
package com.quarelix.android.zensatix.authentication.activities;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.editorial.R;

public class LoginActivity_ViewBinding extends UserAuthenticationBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private LoginActivity target;

  /**
   * Views that received click listeners here, kept only so unbind can remove those listeners.
   */
  private View loginButtonView;
  private View forgotPasswordButtonView;
  private View registerButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If an id is missing or the view has another type, the lookup throws, and the quoted
    // description names the field.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
    target.loginButtonsContainer = Utils.findRequiredViewAsType(source, R.id.login_view_social_login_buttons_container, "field 'loginButtonsContainer'", LinearLayout.class);
    target.separatorContainer = Utils.findRequiredViewAsType(source, R.id.login_view_separator_container, "field 'separatorContainer'", RelativeLayout.class);
    target.connectToFBButton = Utils.findRequiredViewAsType(source, R.id.connect_to_fb_button, "field 'connectToFBButton'", Button.class);
    target.connectToGoogleButton = Utils.findRequiredViewAsType(source, R.id.connect_to_google_button, "field 'connectToGoogleButton'", Button.class);
    target.usernameTextField = Utils.findRequiredViewAsType(source, R.id.username_textfield, "field 'usernameTextField'", EditText.class);
    target.passwordTextField = Utils.findRequiredViewAsType(source, R.id.password_textfield, "field 'passwordTextField'", EditText.class);
    target.loginBottomBar = Utils.findRequiredViewAsType(source, R.id.login_bottom_bar, "field 'loginBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'tappedLoginButton'");
    loginButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not run
    // tappedLoginButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedLoginButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "method 'tappedForgotPasswordButton'");
    forgotPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedForgotPasswordButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "method 'tappedRegisterButton'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedRegisterButton();
      }
    });

  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is copied to a local before this.target is nulled, so its fields can still be
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.cancelButton = null;
    target.loginButtonsContainer = null;
    target.separatorContainer = null;
    target.connectToFBButton = null;
    target.connectToGoogleButton = null;
    target.usernameTextField = null;
    target.passwordTextField = null;
    target.loginBottomBar = null;

    // Listeners are removed before the views are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
