/*
 * Delivers a loaded Typeface when run. It casts the stored callback to
 * TypefaceLoader.CallbackAdapter and, if that adapter's fontCallback is set, passes the typeface
 * to it. The handler argument is not kept.
 */
package unnamed;

import android.graphics.Typeface;

public class TypefaceRunnable implements Runnable {
    public final TypefaceCallback callback;
    public final Typeface typeface;

    public TypefaceRunnable(CallbackHandler handler, TypefaceCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        TypefaceCallback callback = this.callback;
        Typeface typeface = this.typeface;
        // Any other TypefaceCallback type makes this cast throw ClassCastException.
        FontResources.FontLoadCallback fontCallback = ((TypefaceLoader.CallbackAdapter) callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontLoaded(typeface);
        }
    }
}
