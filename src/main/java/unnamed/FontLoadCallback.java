package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * A {@link TypefaceCallback} that hands the loaded typeface, or the initial one if loading failed,
 * to a {@link FontApplyCallback} unless it was cancelled.
 */
public final class FontLoadCallback extends TextAppearanceFontCallback {

    public interface FontApplyCallback {
        void onFontApplied(Typeface typeface);
    }

    public final Typeface typeface;
    public final FontApplyCallback callback;
    /**
     * Once set, neither result path calls back, so a late load cannot overwrite the font.
     */
    public boolean cancelled;

    public FontLoadCallback(
            FontApplyCallback callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    /**
     * On failure the typeface given at construction is applied instead, and reason is ignored.
     */
    @Override
    public void onFontRetrievalFailed(int reason) {
        Typeface typeface = this.typeface;
        if (!cancelled) {
            callback.onFontApplied(typeface);
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean isFallback) {
        if (!cancelled) {
            callback.onFontApplied(typeface);
        }
    }
}
