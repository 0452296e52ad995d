/*
 * Finds the icon, title and description views of one row inside a root view and stores them in the
 * target's fields, then sends clicks on the row container to target.tappedRow(). The constructor
 * must run on the UI thread before those fields are read. unbind() undoes this exactly once,
 * nulling the fields and removing the row's click listener.
 */
package com.tallatia.editorial.pages.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.editorial.R;

public class OurAppListItemView_ViewBinding implements Unbinder {
  private OurAppListItemView target;

  /**
   * Keeps the row container so unbind() can later detach its listener and release it.
   */
  private View view2131230999;

  @UiThread
  public OurAppListItemView_ViewBinding(OurAppListItemView target) {
    // The item view is passed as its own source, so every lookup searches inside the row itself.
    this(target, target);
  }

  @UiThread
  public OurAppListItemView_ViewBinding(final OurAppListItemView target, View source) {
    this.target = target;

    View view;
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.settings_menu_our_apps_row_icon, "field 'iconImageView'", ImageView.class);
    target.appTitleLabel = Utils.findRequiredViewAsType(source, R.id.settings_menu_our_apps_row_title, "field 'appTitleLabel'", TextView.class);
    target.appDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.settings_menu_our_apps_row_description, "field 'appDescriptionLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_menu_our_apps_row_container, "method 'tappedRow'");
    view2131230999 = view;
    // The debouncing listener drops a click that comes before it re-enables, so a fast double tap
    // reaches tappedRow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedRow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OurAppListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.appTitleLabel = null;
    target.appDescriptionLabel = null;

    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
