package unnamed;

import android.view.View;

import java.util.ArrayList;

public class VisibilityUtils {

    public static final ViewHelper reflectedImpl;
    public static final ViewHelper defaultImpl;

    static {
        // defaultImpl is always set.
        defaultImpl = new DefaultViewHelper();
        ViewHelper helper = null;
        try {
            helper = (ViewHelper) ReflectiveViewHelper.class.getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {
        }
        // Stays null if the reflective helper cannot be built, so callers must check reflectedImpl
        // before use.
        reflectedImpl = helper;
    }

    /**
     * Set the visibility state of every views.
     *
     * @param views      List of views
     * @param visibility Either {@link View#INVISIBLE}, {@link View#VISIBLE}, or {@link View#GONE}.
     * @see View#setVisibility(int)
     */
    public static void setAllVisibility(ArrayList<View> views, int visibility) {
        // A null list is a no-op. A null element in the list still throws.
        if (views == null) {
            return;
        }

        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
