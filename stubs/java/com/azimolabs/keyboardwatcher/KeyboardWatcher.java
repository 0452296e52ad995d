// Stand-in for azimolabs keyboardwatcher 0.1 (not served by any registry here): tells the listener
// when the soft keyboard opens or closes, from the height the activity's content view loses.
package com.azimolabs.keyboardwatcher;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {
    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private final View rootView;
    private OnKeyboardToggleListener listener;
    private boolean shown;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int heightDiff = rootView.getRootView().getHeight() - visible.height();
            boolean nowShown = heightDiff > rootView.getResources().getDisplayMetrics().density * 200;
            if (listener != null && nowShown != shown) {
                if (nowShown) listener.onKeyboardShown(heightDiff);
                else listener.onKeyboardClosed();
            }
            shown = nowShown;
        }
    };

    public KeyboardWatcher(Activity activity) {
        rootView = activity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }
}
