/*
 * Exposes a view's attribute-to-source-resource map, with the deprecation warning suppressed.
 */
package unnamed

import android.view.View

object ViewResourceMapper {
    @Suppress("DEPRECATION")
    fun getAttributeSourceMap(view: View): Map<Int, Int> = view.attributeSourceResourceMap

}
