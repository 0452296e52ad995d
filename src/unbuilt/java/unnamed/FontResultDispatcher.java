/*
 * Turns a font request result into a callback run through the given Handler. A result code of 0
 * posts the typeface to the callback, and any other code posts a failure that carries the code.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public class FontResultDispatcher {
    public final TypefaceCallback callback;
    public final Handler handler;

    public FontResultDispatcher(TypefaceCallback typefaceCallback, Handler handler) {
        this.callback = typefaceCallback;
        this.handler = handler;
    }

    public void dispatchResult(FontRequestWorker.FontResult fontResult) {
        int resultCode = fontResult.resultCode;
        if (resultCode == 0) {
            Typeface typeface = fontResult.typeface;
            TypefaceCallback typefaceCallback = this.callback;
            // Posting runs the callback on the handler's thread, not on the thread that called
            // dispatchResult.
            this.handler.post(new ApplyTypefaceCallback(this, typefaceCallback, typeface));
        } else {
            TypefaceCallback typefaceCallback = this.callback;
            this.handler.post(new TypefaceFailureCallback(this, typefaceCallback, resultCode));
        }
    }
}
