/*
 * Function object that, when invoked, casts its owner to a_2.w and passes the URI to a.b.
 */
package unnamed

import android.net.Uri
import com.permutive.android.internal.a_2

class UrlTrackingAction(
  private val owner: TrackingOwner,
  private val url: Uri
) : () -> Unit {
  override fun invoke() {
    (owner as a_2.w).a.b(url)
  }
}
