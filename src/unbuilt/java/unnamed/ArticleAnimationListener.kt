/*
 * When an animation ends, starts the progress bar for the slide the fragment's pager is showing;
 * start and repeat events do nothing.
 */
package unnamed

import android.view.animation.Animation

class ArticleAnimationListener(
	private val fragment: HypenetArticleFragment
) : Animation.AnimationListener {
	override fun onAnimationEnd(animation: Animation?) {
		val hypenetPager = fragment.binding.hypenetArticleViewPager
		if (hypenetPager != null) {
			fragment.startBarAt(hypenetPager.currentItem)
		}
	}

	override fun onAnimationStart(animation: Animation?) {

	}

	override fun onAnimationRepeat(animation: Animation?) {
	}
}
