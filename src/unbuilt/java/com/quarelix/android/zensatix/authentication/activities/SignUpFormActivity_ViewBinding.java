/*
 * Connects SignUpFormActivity to its layout. It assigns the back button, both text fields and the
 * disclaimer label to the activity's fields, and sends clicks on the back and sign-up buttons to
 * tappedBackButton and tappedSignUpButton. The two clickable views are kept in view2131821071 and
 * view2131821072 so that unbind can detach their listeners and clear every reference.
 */
package com.quarelix.android.zensatix.authentication.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.editorial.R;

public class SignUpFormActivity_ViewBinding implements Unbinder {
  private SignUpFormActivity target;

  private View view2131821072;

  private View view2131821071;

  @UiThread
  public SignUpFormActivity_ViewBinding(SignUpFormActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpFormActivity_ViewBinding(final SignUpFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails during binding, with this description, if the layout lacks the view,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'tappedBackButton'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", Button.class);
    view2131821071 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedBackButton();
      }
    });
    target.usernameTextField = Utils.findRequiredViewAsType(source, R.id.username_textfield, "field 'usernameTextField'", EditText.class);
    target.passwordTextField = Utils.findRequiredViewAsType(source, R.id.password_textfield, "field 'passwordTextField'", EditText.class);
    target.disclaimerLabel = Utils.findRequiredViewAsType(source, R.id.disclaimer_label, "field 'disclaimerLabel'", TextView.class);
    // The sign-up button needs only a listener, so it is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'tappedSignUpButton'");
    view2131821072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedSignUpButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFormActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.usernameTextField = null;
    target.passwordTextField = null;
    target.disclaimerLabel = null;

    view2131821071.setOnClickListener(null);
    view2131821071 = null;
    view2131821072.setOnClickListener(null);
    view2131821072 = null;
  }
}
