/*
 * Drives a content view's fade-in: on start it makes the view visible and, when its parent is a
 * View, asks that parent to re-apply insets; on end it fixes alpha at 1 and detaches itself from
 * the host's animation, then clears the host's reference to it.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/*
 * Animate contentView visibility.
 */
public class FadeInAnimatorListener extends ViewAnimationListener {
  public final ContentViewHost host;

  @Override
  public void onAnimationEnd(View view) {
    host.contentView.setAlpha(1.0F);
    host.animation.setListener(null);
    host.animation = null;
  }

  @Override
  public void onAnimationStart(View view) {
    host.contentView.setVisibility(View.VISIBLE);
    if (host.contentView.getParent() instanceof View) {
      View parentContainer = (View)host.contentView.getParent();
      WeakHashMap<View, PropertyAnimator> animators = ViewHelper.animatorMap;
      ViewHelper.InsetsHelper.requestApplyInsets(parentContainer);
    }
  }

  public FadeInAnimatorListener(ContentViewHost host) {
    super();
    this.host = host;
  }
}
