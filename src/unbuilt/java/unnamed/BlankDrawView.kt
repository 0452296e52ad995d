/*
 * A draw view whose drawing dispatch overrides do nothing at all.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas

class BlankDrawView(context: Context) : AbstractDrawView(context) {
    override fun dispatchDraw(canvas: Canvas) { }
    override fun dispatchGetDisplayList() { }
}
