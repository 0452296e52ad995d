/*
 * Puts the RecyclerView found under the given root view into the fragment's regionListView field,
 * failing when that id is absent. unbind() clears the field again and throws if it is called
 * twice.
 */
package com.tallatia.editorial.pages.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.editorial.R;

public class RegionListNavigationFragment_ViewBinding implements Unbinder {
  private RegionListNavigationFragment target;

  @UiThread
  public RegionListNavigationFragment_ViewBinding(RegionListNavigationFragment target,
      View source) {
    this.target = target;

    target.regionListView = Utils.findRequiredViewAsType(source, R.id.region_list_view, "field 'regionListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionListNavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind() fail.
    this.target = null;

    target.regionListView = null;
  }
}
