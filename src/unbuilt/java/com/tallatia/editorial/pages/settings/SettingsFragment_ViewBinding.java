/*
 * Wires the settings screen's views into a SettingsFragment. Each required view is found by id
 * under the given root, cast to its declared type and stored in a fragment field. Seven of these
 * views also get a debouncing click listener that calls the matching tapped method on the
 * fragment. Construction must happen on the UI thread before the fragment reads those fields.
 * unbind() reverses everything in one pass: it nulls the seventeen fields, then removes and
 * forgets the seven listeners, using the private view fields kept for that step.
 */
package com.tallatia.editorial.pages.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.editorial.R;
import com.tallatia.ui.processbutton.iml.ArrowButton;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null value marks the bindings as cleared.
   */
  private SettingsFragment target;

  /**
   * Each of these seven views is a clickable view found in the constructor, kept only so unbind()
   * can detach its click listener and then drop it.
   */
  private View view2131230886;

  private View view2131230926;

  private View view2131230921;

  private View view2131230923;

  private View view2131230905;

  private View view2131230961;

  private View view2131230936;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result, which is both cast into
    // a field and given a listener.
    View view;
    target.settingsScrollView = Utils.findRequiredViewAsType(source, R.id.settings_scrollview, "field 'settingsScrollView'", ScrollView.class);
    target.currentRegionLabel = Utils.findRequiredViewAsType(source, R.id.settings_menu_current_region_label, "field 'currentRegionLabel'", TextView.class);
    target.ourAppsListContainer = Utils.findRequiredViewAsType(source, R.id.settings_fragment_our_apps_list_container, "field 'ourAppsListContainer'", LinearLayout.class);
    // A view that is both a field and a click target is found once untyped, then castView checks
    // that it is an ArrowButton. The quoted text names the field and method in the error raised
    // when the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.saved_articles_button, "field 'savedArticlesButton' and method 'tappedSavedArticlesButton'");
    target.savedArticlesButton = Utils.castView(view, R.id.saved_articles_button, "field 'savedArticlesButton'", ArrowButton.class);
    // Saved separately so unbind() can still reach this view after the fragment field has been
    // nulled.
    view2131230886 = view;
    // Clicks are debounced: a second click before the listener re-enables is dropped, so a fast
    // double tap on saved articles calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedSavedArticlesButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'tappedLoginButton'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", ArrowButton.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedLoginButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'tappedRegisterButton'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", ArrowButton.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedRegisterButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "field 'logoutButton' and method 'tappedLogoutButton'");
    target.logoutButton = Utils.castView(view, R.id.logout_button, "field 'logoutButton'", ArrowButton.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedLogoutButton();
      }
    });
    // The region container gets no listener here; region taps are routed through regionButton
    // below.
    target.settingsMenuRegionContainer = Utils.findRequiredViewAsType(source, R.id.settings_menu_region_container, "field 'settingsMenuRegionContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.settings_menu_region_button, "field 'regionButton' and method 'tappedRegionButton'");
    target.regionButton = Utils.castView(view, R.id.settings_menu_region_button, "field 'regionButton'", ArrowButton.class);
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedRegionButton();
      }
    });
    target.compactLayoutContainer = Utils.findRequiredViewAsType(source, R.id.settings_menu_compact_layout_container, "field 'compactLayoutContainer'", LinearLayout.class);
    // The switch receives its taps through an ordinary click listener, so
    // tappedCompactLayoutSwitch runs after each debounced click. No checked-change listener is
    // attached here.
    view = Utils.findRequiredView(source, R.id.settings_menu_compact_layout_switch, "field 'compactLayoutSwitch' and method 'tappedCompactLayoutSwitch'");
    target.compactLayoutSwitch = Utils.castView(view, R.id.settings_menu_compact_layout_switch, "field 'compactLayoutSwitch'", SwitchCompat.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedCompactLayoutSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_menu_notification_button, "field 'notificationButton' and method 'tappedNotificationButton'");
    target.notificationButton = Utils.castView(view, R.id.settings_menu_notification_button, "field 'notificationButton'", ArrowButton.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedNotificationButton();
      }
    });
    // The remaining containers and the version label are plain lookups with no listener, so
    // unbind() only nulls them.
    target.shareAppButtonsContainer = Utils.findRequiredViewAsType(source, R.id.share_app_buttons_container, "field 'shareAppButtonsContainer'", LinearLayout.class);
    target.contactButtonsContainer = Utils.findRequiredViewAsType(source, R.id.contact_buttons_container, "field 'contactButtonsContainer'", LinearLayout.class);
    target.dynamicWebButtonsContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_web_buttons_container, "field 'dynamicWebButtonsContainer'", LinearLayout.class);
    target.appVersionLabel = Utils.findRequiredViewAsType(source, R.id.app_version_label, "field 'appVersionLabel'", TextView.class);
    target.settingsFragmentAccountSection = Utils.findRequiredViewAsType(source, R.id.settings_fragment_account_section, "field 'settingsFragmentAccountSection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // On the first call this.target is cleared, so a second unbind() finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads any of these fields sees null, so such code must not
    // run after unbind().
    target.settingsScrollView = null;
    target.currentRegionLabel = null;
    target.ourAppsListContainer = null;
    target.savedArticlesButton = null;
    target.loginButton = null;
    target.registerButton = null;
    target.logoutButton = null;
    target.settingsMenuRegionContainer = null;
    target.regionButton = null;
    target.compactLayoutContainer = null;
    target.compactLayoutSwitch = null;
    target.notificationButton = null;
    target.shareAppButtonsContainer = null;
    target.contactButtonsContainer = null;
    target.dynamicWebButtonsContainer = null;
    target.appVersionLabel = null;
    target.settingsFragmentAccountSection = null;

    // Each saved view has its listener removed before the reference is dropped. These calls rely
    // on the constructor having set all seven saved views, which it does or else throws.
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
  }
}
