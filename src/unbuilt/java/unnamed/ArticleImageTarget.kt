/*
 * Image target for a single-article fragment that applies a loaded bitmap inside a main-thread
 * coroutine bound to the view model's job.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArticleImageTarget(private val fragment: SingleArticleFragment) : CustomImageTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
    override fun onLoadCleared(placeholder: Drawable?) {
        fragment.logTag
    }

    override fun onResourceReady(resource: Bitmap, transition: ImageTransition?) {
        // A coroutine launched on a cancelled job would be cancelled at once, so a fresh Job
        // replaces the old one first.
        if (fragment.viewModel.job.isCancelled) {
            fragment.viewModel.job = Job()
        }
        // Nothing is applied if the fragment is no longer attached to an activity.
        fragment.activity?.let { activity ->
            CoroutineScope(Dispatchers.Main + fragment.viewModel.job).launch {
                applyArticleImage(fragment, activity, resource)
            }
        }
    }
}
