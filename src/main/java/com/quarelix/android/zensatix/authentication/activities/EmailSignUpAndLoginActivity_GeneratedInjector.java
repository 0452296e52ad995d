/*
 * Component entry point declaring the method that injects an EmailSignUpAndLoginActivity.
 */
package com.quarelix.android.zensatix.authentication.activities;

public interface EmailSignUpAndLoginActivity_GeneratedInjector {
  void injectEmailSignUpAndLoginActivity(EmailSignUpAndLoginActivity emailSignUpAndLoginActivity);
}
