/*
 * Gives typed references to the splash layout's views and to the onboarding views nested in it.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, and
 * passes that root to bind. bind finds the onboarding root and the splash image by id, and builds
 * the nested OnboardingView binding before the outer one. Each class keeps its root in a private
 * field and exposes the same object again under a public name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.hypebae.editorial.R;

/**
 * View binding of the splash layout (the splash names it GalleryBinding, like the article gallery's binding) (res/layout/splash_gallery.xml) with its onboarding pages
 * (res/layout/onboarding_view.xml), in the form the view binding generator gives.
 */
public final class SplashGalleryBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final OnboardingView onboardingView;

  public final ImageView splash;

  private SplashGalleryBinding(RelativeLayout rootView, OnboardingView onboardingView, ImageView splash) {
    this.rootView = rootView;
    // container is the root layout itself, not a child view.
    this.container = rootView;
    this.onboardingView = onboardingView;
    this.splash = splash;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SplashGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout rather than the parent, so bind gets
    // the RelativeLayout; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.splash_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashGalleryBinding bind(View rootView) {
    View onboarding = rootView.findViewById(R.id.onboardingView);
    // The casts need a RelativeLayout root and an ImageView under the splash id; any other view
    // type throws a ClassCastException here.
    return new SplashGalleryBinding((RelativeLayout) rootView, OnboardingView.bind(onboarding),
        (ImageView) rootView.findViewById(R.id.splash));
  }

  /** Binding of the included onboarding pages. */
  public static final class OnboardingView implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout onboardingContainer;

    public final ViewPager onboardingViewpager;

    public final LinearLayout indicatorLayout;

    private OnboardingView(RelativeLayout rootView, ViewPager onboardingViewpager, LinearLayout indicatorLayout) {
      this.rootView = rootView;
      this.onboardingContainer = rootView;
      this.onboardingViewpager = onboardingViewpager;
      this.indicatorLayout = indicatorLayout;
    }

    @Override
    public RelativeLayout getRoot() {
      return rootView;
    }

    public static OnboardingView bind(View rootView) {
      return new OnboardingView((RelativeLayout) rootView, (ViewPager) rootView.findViewById(R.id.onboardingViewpager),
          (LinearLayout) rootView.findViewById(R.id.indicatorLayout));
    }
  }
}
