/*
 * Search view subclass that opens its search as soon as the view is initiated. tintViewClick and
 * triggerQuery hide the tint view and drop focus, and showing suggestions makes the tint visible
 * again. Closing clears the text, suggestions and focus, then notifies the inherited listener and
 * a replaceable close callback.
 */
package com.tallatia.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.tallatia.advancedtoolbar.materialsearch.MaterialSearchView;

public class MaterialSearchBar extends MaterialSearchView {

    /**
     * Defaults to a no-op so closeSearch can call it without a null check. Passing null to
     * setOnCloseListener would make the next closeSearch on an open search throw.
     */
    private buttonui listener = new buttonui() {
        @Override
        public void close() {
        }
    };

    public interface buttonui {
        void close();
    }
    public MaterialSearchBar(Context context) {
        super(context);
    }
    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MaterialSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    protected void initiateView() {
        super.initiateView();
        showSearch();
    }
    protected void tintViewClick(){
        mTintView.setVisibility(GONE);
        clearFocus();
    }
    protected void triggerQuery(){
        tintViewClick();
    }

    public void closeSearch(){
        // When the search is not open, nothing happens, and neither callback fires.
        if (isSearchOpen()){
            mSearchSrcTextView.setText(null);
            dismissSuggestions();
            clearFocus();
            if (mSearchViewListener != null) mSearchViewListener.onSearchViewClosed();
            mTintView.setVisibility(GONE);
            listener.close();
        }
    }
    public void setOnCloseListener(buttonui cancelListener){
        listener = cancelListener;
    }
    public void showSuggestions(){
        super.showSuggestions();
        if (mTintView.getVisibility()==GONE){
            mTintView.setVisibility(VISIBLE);
        }
    }
}
