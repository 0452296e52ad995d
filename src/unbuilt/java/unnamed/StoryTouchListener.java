/*
 * Handles touches for two screens, and the kind field set by the constructor picks which one. For
 * kind 0 it drives a story fragment: a short tap steps between slides or articles, a downward drag
 * shrinks and dismisses the story, and a fast upward fling opens the full article. For kind 1 it
 * pauses a gallery's video while a finger is down and resumes it on release. Kind 0 reads and
 * writes the fragment's gesture fields across the events of one gesture. Move and release measure
 * from the point and time saved on the down event. Every release or cancel goes through
 * endGesture, which restarts the progress bar and clears that state together with the velocity
 * tracker.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.VideoView;

import androidx.activity.ComponentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quarelix.android.common.views.TapOnlyViewPager;
import com.quarelix.android.common.views.hypenet.InstagramProgressBar;
import com.tallatia.editorial.ArticleNavigationBus;
import com.tallatia.editorial.HypenetActivity;
import com.tallatia.editorial.analytics.FeedLinkType;
import com.tallatia.editorial.analytics.LaunchSource;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.zensatix.sdk.api.model.common.BaseLink;
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticleLinks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one view, and the kind field decides both which branch of onTouch runs and
 * how owner and target are cast.
 */
public final class StoryTouchListener implements View.OnTouchListener {
    /**
     * Obtained lazily on the first kind 0 event of a gesture, then recycled and set back to null
     * in endGesture, so each gesture starts with a fresh tracker; kind 1 never touches it.
     */
    private VelocityTracker velocityTracker;

    /**
     * Ends a gesture (release or cancel): restarts the bar on the slide that is now current and
     * resets all drag and tap state for the next gesture.
     */
    private void endGesture(HypenetArticleFragment hypenetArticleFragment, VelocityTracker tracker) {
        FragmentHypenetBinding binding = hypenetArticleFragment.binding;
        if (binding == null) {
            vx1.p("binding");
            throw null;
        }
        // Reads getCurrentItem after any tap handling, so the bar restarts on the slide a tap just
        // moved to, not the one the gesture began on.
        hypenetArticleFragment.startBarAt(((TapOnlyViewPager) binding.viewPager).getCurrentItem());
        hypenetArticleFragment.dragOffset = 0.0f;
        hypenetArticleFragment.swipeDistance = 0.0f;
        hypenetArticleFragment.touchDownY = 0.0f;
        hypenetArticleFragment.isPaused = false;
        hypenetArticleFragment.isLongPressed = false;
        hypenetArticleFragment.isFinished = false;
        // The tracker goes back to the platform pool here, and nulling the field forces the next
        // onTouch to obtain a new one rather than reuse a recycled object.
        tracker.recycle();
        this.velocityTracker = null;
    }
    /**
     * For kind 0, target holds the story fragment and owner its view; for kind 1, target holds the
     * FloatValue and owner the gallery controller, exactly as the two constructors assign them.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final boolean onTouch(View v, final MotionEvent event) {
        int i = this.kind;
        boolean z = false;
        // Action codes below are the MotionEvent constants: 0 is down, 1 (held in i2) is up, 2 is
        // move and 3 is cancel.
        int i2 = 1;
        switch (i) {
            case 0:
                HypenetArticleFragment hypenetArticleFragment = (HypenetArticleFragment) this.target;
                View view = (View) this.owner;
                int fragmentFlags = HypenetArticleFragment.flags;
                vx1.g(hypenetArticleFragment, "this$0");
                vx1.g(view, "$view");
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                VelocityTracker obtain = this.velocityTracker;
                int action = event.getAction();
                if (action == 0) {
                    // The saved point and time feed later events: moves measure their offset from
                    // lastTouchY, and the release uses lastTouchX to choose a side and startTime
                    // to decide whether it was a tap.
                    hypenetArticleFragment.lastTouchX = event.getX();
                    hypenetArticleFragment.lastTouchY = event.getY();
                    hypenetArticleFragment.startTime = System.currentTimeMillis();
                    hypenetArticleFragment.startCurrentBar();
                    // Clearing first drops any samples left in the tracker before the down point
                    // is added, so velocity is measured from this gesture only.
                    obtain.clear();
                    obtain.addMovement(event);
                } else if (action == i2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Only move events set dragOffset, so a tap with no movement skips both
                    // dismissal and snap-back.
                    if (hypenetArticleFragment.dragOffset != 0.0f) {
                        // Dismiss threshold uses integer division: with heightPixels 1950 the
                        // limit is 150, and since dragOffset is (y - maxSlides) / 1.7, the finger
                        // must travel more than maxSlides + 255 px down to go back.
                        if (hypenetArticleFragment.dragOffset > ((float) (hypenetArticleFragment.displayMetrics.heightPixels / 13))) {
                            ComponentActivity activity = hypenetArticleFragment.getActivity();
                            if (!(activity == null || activity == null)) {
                                activity.onBackPressed();
                            }
                        } else {
                            float f = hypenetArticleFragment.swipeDistance;
                            // swipeDistance is 1 - |dragOffset| / (4.5 × screen height), so it
                            // stays strictly between 0 and 1 for any drag shorter than 4.5 screen
                            // heights, which is when the snap-back can run.
                            if (0.0f < f && f < 1.0f) {
                                if (hypenetArticleFragment.isPaused) {
                                    // animate the story back to its resting position and size
                                    AnimationSet animationSet = new AnimationSet(false);
                                    // Slides the view from the drag offset back to 0 over 200 ms,
                                    // and fillAfter keeps that end frame once the animation stops.
                                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, hypenetArticleFragment.dragOffset, 0.0f);
                                    translateAnimation.setDuration(200);
                                    translateAnimation.setFillAfter(true);
                                    animationSet.addAnimation(translateAnimation);
                                    // Widens the view from swipeDistance back to 1 around its
                                    // centre (pivot type 1, relative to self, at 0.5); height
                                    // stays at 1 because the drag only shrank scaleX.
                                    ScaleAnimation scaleAnimation = new ScaleAnimation(hypenetArticleFragment.swipeDistance, 1.0f, 1.0f, 1.0f, 1, 0.5f, 1, 0.5f);
                                    scaleAnimation.setDuration(200);
                                    scaleAnimation.setFillAfter(true);
                                    animationSet.addAnimation(scaleAnimation);
                                    animationSet.setAnimationListener(new HypenetArticleFragment.ArticleAnimationListener(hypenetArticleFragment));
                                    view.startAnimation(animationSet);
                                    // Puts the view's own translation and scale back at rest at
                                    // once, so the tween above draws the return from the offset
                                    // position instead of playing on top of properties still
                                    // holding the drag offset.
                                    view.animate().translationY(0.0f).scaleX(1.0f).setDuration(0).start();
                                }
                            }
                        }
                    }
                    // a short tap on the right side advances, on the left side goes back
                    if (currentTimeMillis - hypenetArticleFragment.startTime < 250 && !hypenetArticleFragment.isLongPressed && !hypenetArticleFragment.isFinished) {
                        Bundle bundle = new Bundle();
                        bundle.putString("event_action", "tap");
                        bundle.putString("event_label", "hbnn_story");
                        bundle.putString("event_source", "hbnn");
                        FragmentHypenetBinding fragmentHypenetBinding = hypenetArticleFragment.binding;
                        if (fragmentHypenetBinding != null) {
                            ViewPager viewPager = (TapOnlyViewPager) fragmentHypenetBinding.viewPager;
                            if (viewPager != null) {
                                w43 adapter = viewPager.getAdapter();
                                if (adapter != null) {
                                    // Side test with example numbers: for indicatorWidth 540 and
                                    // maxSlides 30, a tap with x above 570 goes forward and one
                                    // below 510 goes back, while a tap between 510 and 570 changes
                                    // nothing.
                                    if (hypenetArticleFragment.lastTouchX > hypenetArticleFragment.indicatorWidth + hypenetArticleFragment.maxSlides) {
                                        FragmentHypenetBinding fragmentHypenetBinding2 = hypenetArticleFragment.binding;
                                        if (fragmentHypenetBinding2 != null) {
                                            // When the current item equals adapter.c() - 1, a
                                            // right tap leaves this article instead of advancing a
                                            // slide.
                                            if (((TapOnlyViewPager) fragmentHypenetBinding2.viewPager).getCurrentItem() == adapter.c() - 1) {
                                                int i3 = hypenetArticleFragment.articlePosition;
                                                HypenetArticleCache hypenetArticleCache = HypenetArticleCache.placeholder;
                                                // On the last article in the cache the bar restarts
                                                // on the current slide; the nextArticle direction
                                                // below is published in both cases.
                                                if (i3 == HypenetArticleCache.articles.size() - 1) {
                                                    FragmentHypenetBinding fragmentHypenetBinding3 = hypenetArticleFragment.binding;
                                                    if (fragmentHypenetBinding3 != null) {
                                                        hypenetArticleFragment.startBarAt(((TapOnlyViewPager) fragmentHypenetBinding3.viewPager).getCurrentItem());
                                                    } else {
                                                        vx1.p("binding");
                                                        throw null;
                                                    }
                                                }
                                                ArticleNavigationBus articleNavigationBus = ArticleNavigationBus.instance;
                                                ArticleNavigationBus.ArticleNavigationDirection articleNavigationDirection = ArticleNavigationBus.ArticleNavigationDirection.nextArticle;
                                                // The direction goes out through
                                                // ArticleNavigationBus.subject; nothing in this
                                                // method moves the pager for this case.
                                                ArticleNavigationBus.subject.onNext(articleNavigationDirection);
                                            } else {
                                                FragmentHypenetBinding fragmentHypenetBinding4 = hypenetArticleFragment.binding;
                                                if (fragmentHypenetBinding4 != null) {
                                                    if (((TapOnlyViewPager) fragmentHypenetBinding4.viewPager).getCurrentItem() < adapter.c()) {
                                                        if (!hypenetArticleFragment.progressBars.isEmpty()) {
                                                            List<InstagramProgressBar> list = hypenetArticleFragment.progressBars;
                                                            FragmentHypenetBinding fragmentHypenetBinding5 = hypenetArticleFragment.binding;
                                                            if (fragmentHypenetBinding5 != null) {
                                                                // Fills the bar of the slide being left, so it shows
                                                                // as complete once the next slide starts.
                                                                list.get(((TapOnlyViewPager) fragmentHypenetBinding5.viewPager).getCurrentItem()).complete();
                                                            } else {
                                                                vx1.p("binding");
                                                                throw null;
                                                            }
                                                        }
                                                        // startBarAt reads getCurrentItem after nextSlide,
                                                        // so the bar starts on whichever slide nextSlide
                                                        // leaves current.
                                                        hypenetArticleFragment.nextSlide();
                                                        FragmentHypenetBinding fragmentHypenetBinding6 = hypenetArticleFragment.binding;
                                                        if (fragmentHypenetBinding6 != null) {
                                                            hypenetArticleFragment.startBarAt(((TapOnlyViewPager) fragmentHypenetBinding6.viewPager).getCurrentItem());
                                                        } else {
                                                            vx1.p("binding");
                                                            throw null;
                                                        }
                                                    }
                                                } else {
                                                    vx1.p("binding");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            vx1.p("binding");
                                            throw null;
                                        }
                                    }
                                    if (hypenetArticleFragment.lastTouchX < hypenetArticleFragment.indicatorWidth - hypenetArticleFragment.maxSlides) {
                                        FragmentHypenetBinding fragmentHypenetBinding7 = hypenetArticleFragment.binding;
                                        if (fragmentHypenetBinding7 != null) {
                                            // At item 0 there is no earlier slide, so a left tap
                                            // publishes previousArticle instead.
                                            if (((TapOnlyViewPager) fragmentHypenetBinding7.viewPager).getCurrentItem() <= 0) {
                                                ArticleNavigationBus articleNavigationBus2 = ArticleNavigationBus.instance;
                                                ArticleNavigationBus.ArticleNavigationDirection articleNavigationDirection2 = ArticleNavigationBus.ArticleNavigationDirection.previousArticle;
                                                ArticleNavigationBus.subject.onNext(articleNavigationDirection2);
                                            } else {
                                                if (true ^ hypenetArticleFragment.progressBars.isEmpty()) {
                                                    List<InstagramProgressBar> list2 = hypenetArticleFragment.progressBars;
                                                    FragmentHypenetBinding fragmentHypenetBinding8 = hypenetArticleFragment.binding;
                                                    if (fragmentHypenetBinding8 != null) {
                                                        // Empties the bar of the slide being left, since
                                                        // stepping back makes it a slide not yet viewed
                                                        // again.
                                                        list2.get(((TapOnlyViewPager) fragmentHypenetBinding8.viewPager).getCurrentItem()).reset();
                                                    } else {
                                                        vx1.p("binding");
                                                        throw null;
                                                    }
                                                }
                                                FragmentHypenetBinding fragmentHypenetBinding9 = hypenetArticleFragment.binding;
                                                if (fragmentHypenetBinding9 != null) {
                                                    TapOnlyViewPager tapOnlyViewPager = (TapOnlyViewPager) fragmentHypenetBinding9.viewPager;
                                                    tapOnlyViewPager.setCurrentItem(tapOnlyViewPager.getCurrentItem() - 1);
                                                    HypenetArticleCache hypenetArticleCache2 = HypenetArticleCache.placeholder;
                                                    int i4 = hypenetArticleFragment.articlePosition;
                                                    int currentItem = tapOnlyViewPager.getCurrentItem();
                                                    Map<Integer, Integer> map = HypenetArticleCache.idIndexMap;
                                                    vx1.d(map);
                                                    // Stores the new slide index under this article's
                                                    // position in the shared map: article 3 stepping
                                                    // from slide 2 to slide 1 stores 3 → 1.
                                                    map.put(Integer.valueOf(i4), Integer.valueOf(currentItem));
                                                    // Keeps the fragment's own slide index in step with
                                                    // the pager after the step back.
                                                    hypenetArticleFragment.currentSlideIndex = tapOnlyViewPager.getCurrentItem();
                                                    FragmentHypenetBinding fragmentHypenetBinding10 = hypenetArticleFragment.binding;
                                                    if (fragmentHypenetBinding10 != null) {
                                                        hypenetArticleFragment.startBarAt(((TapOnlyViewPager) fragmentHypenetBinding10.viewPager).getCurrentItem());
                                                    } else {
                                                        vx1.p("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    vx1.p("binding");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            vx1.p("binding");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        } else {
                            vx1.p("binding");
                            throw null;
                        }
                    }
                    // Runs after every release, tap or not, so the bar restarts and all drag flags
                    // are cleared even when a tap branch already called startBarAt.
                    endGesture(hypenetArticleFragment, obtain);
                } else if (action == 3) {
                    // A cancelled gesture puts the view back at rest, clears the drag state and
                    // restarts the bar, without counting as a tap or a dismissal.
                    view.animate().translationY(0.0f).scaleX(1.0f).setDuration(0).start();
                    endGesture(hypenetArticleFragment, obtain);
                    return z;
                } else if (action != 2) {
                    // Any other action, such as multi-touch pointer events, is not consumed and
                    // leaves the drag state as it was.
                    return z;
                } else {
                    // computeCurrentVelocity(1000) reports pixels per second, the unit of the
                    // -3000 fling limit below.
                    obtain.addMovement(event);
                    obtain.computeCurrentVelocity(1000);
                    // Measured from the down point, not the previous move, so y is the total
                    // vertical travel of the gesture, positive downward.
                    float y = event.getY() - hypenetArticleFragment.lastTouchY;
                    // Any travel beyond maxSlides in either direction sets isFinished, which stops
                    // the release from counting as a tap. Only downward travel also sets isPaused
                    // and turns the gesture into drag-to-dismiss. Both stay set until endGesture.
                    if (Math.abs(y) > hypenetArticleFragment.maxSlides) {
                        hypenetArticleFragment.isFinished = true;
                        if (y > hypenetArticleFragment.maxSlides) {
                            hypenetArticleFragment.isPaused = true;
                        }
                    }
                    hypenetArticleFragment.touchDownY += y;
                    // Example: y = 200 and maxSlides = 30 give dragOffset (200 - 30) / 1.7 = 100.
                    hypenetArticleFragment.dragOffset = (y - hypenetArticleFragment.maxSlides) / 1.7f;
                    // Continuing with heightPixels 1950: 1 - 100 / 8775 ≈ 0.989, so the view
                    // narrows only slightly, and the same value is used below as the details
                    // view's alpha.
                    hypenetArticleFragment.swipeDistance = 1 - Math.abs(hypenetArticleFragment.dragOffset / ((float) (hypenetArticleFragment.displayMetrics.heightPixels * 4.5)));
                    if (hypenetArticleFragment.isPaused) {
                        // dragging down: the story follows the finger, shrinks and fades the details view
                        androidx.fragment.app.FragmentActivity activity2 = hypenetArticleFragment.getActivity();
                        // The details fade runs only when the host is a HypenetActivity; any other
                        // host still gets the move and shrink on the story view.
                        if (!(activity2 instanceof HypenetActivity)) {
                            activity2 = null;
                        }
                        HypenetActivity hypenetActivity = (HypenetActivity) activity2;
                        if (hypenetActivity != null) {
                            View articleDetails = (View) hypenetActivity.getBinding().articleDetails;
                            if (articleDetails != null) {
                                articleDetails.animate().alpha(hypenetArticleFragment.swipeDistance).setDuration(0).start();
                            }
                        }
                        view.animate().translationY(hypenetArticleFragment.dragOffset).scaleX(hypenetArticleFragment.swipeDistance).setDuration(0).start();
                    } else if (!hypenetArticleFragment.isLongPressed && obtain.getYVelocity() < -3000.0f && !hypenetArticleFragment.isPaused && Math.abs(y) >= ((float) (hypenetArticleFragment.displayMetrics.heightPixels / 9))) {
                        // a fast upward fling opens the full article
                        Activity activity3 = hypenetArticleFragment.getActivity();
                        // Reached only for an upward fling with no earlier long press, faster than
                        // 3000 px/s and covering at least a ninth of the screen height: 200 px on
                        // an 1800 px screen.
                        if (!(activity3 == null || activity3 == null)) {
                            HypenetArticleCache hypenetArticleCache3 = HypenetArticleCache.placeholder;
                            FragmentHypenetBinding fragmentHypenetBinding12 = hypenetArticleFragment.binding;
                            if (fragmentHypenetBinding12 != null) {
                                String buttonUrl = HypenetArticleCache.getButtonUrl(((TapOnlyViewPager) fragmentHypenetBinding12.viewPager).getCurrentItem());
                                // An empty button URL leaves z true, so no article opens, yet the
                                // move is still consumed by the return at the end.
                                if (buttonUrl.length() == 0) {
                                    z = true;
                                }
                                if (!z) {
                                    LaunchSource launchSource = LaunchSource.Post;
                                    vx1.g(launchSource.getLabel(), "<set-?>");
                                    FeedLinkType feedLinkType = FeedLinkType.HbnnStory;
                                    vx1.g(feedLinkType.getLabel(), "<set-?>");
                                    Collection collection = HypenetArticleCache.getDataSet().cachedDataSet;
                                    if (collection == null || collection.isEmpty()) {
                                        z = true;
                                    }
                                    if (!z) {
                                        ArrayList<ArticleSlide> arrayList = HypenetArticleCache.getDataSet().cachedDataSet;
                                        FragmentHypenetBinding fragmentHypenetBinding13 = hypenetArticleFragment.binding;
                                        if (fragmentHypenetBinding13 != null) {
                                            HypenetArticleLinks hypenetArticleLinks = arrayList.get(((TapOnlyViewPager) fragmentHypenetBinding13.viewPager).getCurrentItem()).links;
                                            if (hypenetArticleLinks != null) {
                                                BaseLink baseLink = hypenetArticleLinks.getSelf();
                                                if (baseLink != null) {
                                                    baseLink.getUrl();
                                                }
                                            }
                                        } else {
                                            vx1.p("binding");
                                            throw null;
                                        }
                                    }
                                    // The article screen gets the current slide's button URL under
                                    // the key "arg_article_url".
                                    Intent intent = new Intent(activity3, ArticleActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    FragmentHypenetBinding fragmentHypenetBinding14 = hypenetArticleFragment.binding;
                                    if (fragmentHypenetBinding14 != null) {
                                        bundle2.putString("arg_article_url", HypenetArticleCache.getButtonUrl(((TapOnlyViewPager) fragmentHypenetBinding14.viewPager).getCurrentItem()));
                                        intent.putExtras(bundle2);
                                        activity3.startActivity(intent);
                                        // Setting isLongPressed stops later moves in the same
                                        // gesture from opening the article again and keeps the
                                        // release from counting as a tap, until endGesture clears
                                        // it.
                                        hypenetArticleFragment.isLongPressed = true;
                                        return true;
                                    }
                                    vx1.p("binding");
                                    throw null;
                                }
                            } else {
                                vx1.p("binding");
                                throw null;
                            }
                        }
                    }
                }
                return true;
            default:
                // Kind 1 path, built by the constructor taking a FloatValue and an
                // ArticleGalleryController.
                FloatValue floatValue = (FloatValue) this.target;
                ArticleGalleryController articleGalleryController = (ArticleGalleryController) this.owner;
                int i5 = ArticleGalleryController.index;
                vx1.g(floatValue, "$onTouchX");
                vx1.g(articleGalleryController, "this$0");
                // The x position is stored on every event, including the ones this branch
                // declines.
                floatValue.element = event.getX();
                int action2 = event.getAction();
                if (action2 == 0) {
                    articleGalleryController.startTime = System.currentTimeMillis();
                    if (true ^ articleGalleryController.players.isEmpty()) {
                        // Only the first player is paused, together with the binding's VideoView;
                        // returning false leaves the down event to the view's own handling.
                        articleGalleryController.players.get(0).pause();
                        FragmentHypenetBinding fragmentHypenetBinding15 = articleGalleryController.binding;
                        if (fragmentHypenetBinding15 != null) {
                            ((VideoView) fragmentHypenetBinding15.videoView).pause();
                            return false;
                        }
                        vx1.p("binding");
                        throw null;
                    }
                } else if (action2 == i2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (!articleGalleryController.players.isEmpty()) {
                        // Playback resumes on every release, however long the hold, before the
                        // duration check decides the return value.
                        articleGalleryController.players.get(0).resume();
                        FragmentHypenetBinding fragmentHypenetBinding16 = articleGalleryController.binding;
                        if (fragmentHypenetBinding16 != null) {
                            ((VideoView) fragmentHypenetBinding16.videoView).start();
                        } else {
                            vx1.p("binding");
                            throw null;
                        }
                    }
                    // only a press held longer than 500 ms consumes the touch
                    if (500 < currentTimeMillis2 - articleGalleryController.startTime) {
                        return true;
                    }
                }
                // Reached for short releases, for a down with no players, and for every other
                // action.
                return false;
        }
    }

    /**
     * Builds the gallery handler (kind 1).
     */
    public StoryTouchListener(FloatValue floatValue, ArticleGalleryController articleGalleryController) {
        this.kind = 1;
        this.target = floatValue;
        this.owner = articleGalleryController;
    }

    /**
     * Builds the story handler (kind 0) for the fragment and the view it moves during drags.
     */
    public StoryTouchListener(HypenetArticleFragment hypenetArticleFragment, View view) {
        this.kind = 0;
        this.target = hypenetArticleFragment;
        this.owner = view;
    }
}
