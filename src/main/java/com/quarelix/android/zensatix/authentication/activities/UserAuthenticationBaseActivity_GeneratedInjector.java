/*
 * Component entry point declaring the method that injects a UserAuthenticationBaseActivity.
 */
package com.quarelix.android.zensatix.authentication.activities;

public interface UserAuthenticationBaseActivity_GeneratedInjector {
  void injectUserAuthenticationBaseActivity(UserAuthenticationBaseActivity userAuthenticationBaseActivity);
}
