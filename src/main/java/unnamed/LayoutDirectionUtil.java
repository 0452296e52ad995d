package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Layout direction helpers.
 */
public final class LayoutDirectionUtil {
    public static final int DIRECTION_LTR = View.LAYOUT_DIRECTION_LTR;

    static {
        new Locale("", "");
    }

    public static class LayoutDirectionHelper {
        /** Returns the layout direction of the given locale. */
        public static int getLayoutDirection(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }
}
