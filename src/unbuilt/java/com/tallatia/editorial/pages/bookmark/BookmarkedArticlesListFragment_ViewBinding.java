/*
 * Binds and releases the two views of the bookmarked-articles fragment: the constructor finds the
 * list and the empty-state label in the given root view and stores them in the fragment's fields,
 * and unbind clears those fields again.
 */
package com.tallatia.editorial.pages.bookmark;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.editorial.R;

public class BookmarkedArticlesListFragment_ViewBinding implements Unbinder {
  private BookmarkedArticlesListFragment target;

  @UiThread
  public BookmarkedArticlesListFragment_ViewBinding(BookmarkedArticlesListFragment target,
      View source) {
    this.target = target;

    target.articlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookmarked_articles_recyclerview, "field 'articlesRecyclerView'", RecyclerView.class);
    target.noSavedArticlesLabel = Utils.findRequiredViewAsType(source, R.id.no_saved_articles_label, "field 'noSavedArticlesLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkedArticlesListFragment target = this.target;
    // A second unbind finds no target left, so it throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articlesRecyclerView = null;
    target.noSavedArticlesLabel = null;
  }
}
