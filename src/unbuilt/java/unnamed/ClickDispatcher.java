/*
 * Routes clicks from many screens, dialogs, view holders and data objects through one
 * View.OnClickListener. Each of the 30 constructors stores its argument in target and a fixed
 * number from 0 to 29 in kind, and onClick switches on kind, casts target back to that
 * constructor's parameter type and runs that object's action. Most branches dismiss, cancel, go
 * back or open another screen. Kinds 16 and 19 change the content region, moving push topic
 * subscriptions, the stored region, the API client's region and the app locale in a set order.
 * Both fields are final, so a listener acts on the object it was built with on every click.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tallatia.editorial.HypenetActivity;
import com.tallatia.editorial.Navigator;
import com.tallatia.editorial.NightModeSettingActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.settings.YourfeedViewModel;
import com.tallatia.editorial.pages.tradingPost.TradingPostEvents;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen;
import com.tallatia.editorial.search.DropSearchScreen;
import com.tallatia.editorial.search.SearchScreen;
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity;
import com.tallatia.editorial.utils.RegionListActivity;
import com.tallatia.editorial.viewmodel.NewsFeedViewModel;
import com.hypebae.editorial.R;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData;
import com.zensatix.sdk.clients.ZensatixClient;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the onClick branch. Each constructor writes a different value, and that value must
     * stay paired with the cast in its branch, or the click fails with a ClassCastException.
     */
    public final int kind;
    /**
     * Held as a plain Object and cast back in onClick. The listener keeps a strong reference to it
     * for as long as the listener itself is reachable, for example while it is set on a view.
     */
    public final Object target;

    public ClickDispatcher(TradingPostFragment target) {
        this.kind = 23;
        this.target = target;
    }

    /**
     * Overload resolution uses the argument's compile-time type. A reference declared as
     * FragmentActivity gets kind 11 even if another constructor would accept its runtime class.
     */
    public ClickDispatcher(FragmentActivity target) {
        this.kind = 11;
        this.target = target;
    }

    public ClickDispatcher(HypenetActivity target) {
        this.kind = 7;
        this.target = target;
    }

    public ClickDispatcher(ConsentBottomSheet target) {
        this.kind = 1;
        this.target = target;
    }

    public ClickDispatcher(BackHandlerFragment target) {
        this.kind = 9;
        this.target = target;
    }

    public ClickDispatcher(CancelableDialog target) {
        this.kind = 5;
        this.target = target;
    }

    public ClickDispatcher(NightModeSettingActivity target) {
        this.kind = 8;
        this.target = target;
    }

    public ClickDispatcher(ArticleActivity target) {
        this.kind = 10;
        this.target = target;
    }

    public ClickDispatcher(TradingPostSearchScreen target) {
        this.kind = 24;
        this.target = target;
    }

    public ClickDispatcher(DropSearchScreen target) {
        this.kind = 26;
        this.target = target;
    }

    public ClickDispatcher(SearchScreen target) {
        this.kind = 28;
        this.target = target;
    }

    public ClickDispatcher(RegionListActivity target) {
        this.kind = 29;
        this.target = target;
    }

    /**
     * Unlike the other targets, this is a data object rather than a screen. Its click emits a
     * share event built from the post's fields.
     */
    public ClickDispatcher(TradingPostData target) {
        this.kind = 25;
        this.target = target;
    }

    public ClickDispatcher(Loader target) {
        this.kind = 6;
        this.target = target;
    }

    public ClickDispatcher(ConsentOptionFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public ClickDispatcher(OnboardingChooseLanguageFragment.RegionViewHolder target) {
        this.kind = 16;
        this.target = target;
    }

    public ClickDispatcher(OnboardingChooseLanguageFragment target) {
        this.kind = 15;
        this.target = target;
    }

    public ClickDispatcher(FeedbackFragment target) {
        this.kind = 21;
        this.target = target;
    }

    public ClickDispatcher(StoreAddressFragment target) {
        this.kind = 12;
        this.target = target;
    }

    public ClickDispatcher(InjectableActivity target) {
        this.kind = 17;
        this.target = target;
    }

    public ClickDispatcher(SearchEntryFragment target) {
        this.kind = 14;
        this.target = target;
    }

    public ClickDispatcher(CategoryHostFragment target) {
        this.kind = 13;
        this.target = target;
    }

    public ClickDispatcher(SearchResultsFragment target) {
        this.kind = 27;
        this.target = target;
    }

    public ClickDispatcher(VendorConsentHolder target) {
        this.kind = 0;
        this.target = target;
    }

    public ClickDispatcher(ChildFragmentHolder target) {
        this.kind = 3;
        this.target = target;
    }

    public ClickDispatcher(AppDownloadFragment target) {
        this.kind = 18;
        this.target = target;
    }

    public ClickDispatcher(PolicyFragment target) {
        this.kind = 20;
        this.target = target;
    }

    public ClickDispatcher(TradingPostHomeFragment target) {
        this.kind = 22;
        this.target = target;
    }

    /**
     * The wrapped function receives the clicked view itself, so it can tell which view fired.
     */
    public ClickDispatcher(OneArgFunction target) {
        this.kind = 4;
        this.target = target;
    }

    public ClickDispatcher(InjectableFragment2.LanguageViewHolder target) {
        this.kind = 19;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                VendorConsentHolder vendorConsentHolder = (VendorConsentHolder) target;
                String vendorId = vendorConsentHolder.vendorId;
                // The consent value written here is the checkbox's state at the time of the click.
                // The same state then picks the checked or unchecked callback and fills in the
                // event status.
                vendorConsentHolder.vendorConsentManager.updateVendorConsent("general", vendorId, vendorConsentHolder.consentCheckBox.isChecked());
                if (vendorConsentHolder.consentCheckBox.isChecked()) {
                    vendorConsentHolder.onChecked(vendorConsentHolder.consentCheckBox);
                } else {
                    vendorConsentHolder.onUnchecked(vendorConsentHolder.consentCheckBox);
                }
                String customId = vendorConsentHolder.vendorJson.optString("VendorCustomId");
                // The event is type 15. Its status is 1 for a checked box and 0 for an unchecked
                // one, and its consent type is "general", matching the update above.
                ConsentEvent consentEvent = new ConsentEvent(15);
                consentEvent.customId = customId;
                consentEvent.status = vendorConsentHolder.consentCheckBox.isChecked() ? 1 : 0;
                consentEvent.consentType = "general";
                ConsentListener consentListener = vendorConsentHolder.consentListener;
                // Without a listener the event is not delivered anywhere. Only an error is logged,
                // at priority 6, which is Android's Log.ERROR level.
                if (consentListener != null) {
                    consentListener.onEvent(consentEvent);
                    return;
                } else {
                    OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    return;
                }
            case 1:
                ConsentBottomSheet consentBottomSheet = (ConsentBottomSheet) target;
                int bottomSheetDefault = ConsentBottomSheet.DEFAULT_INT;
                consentBottomSheet.dismiss();
                return;
            case 2:
                ConsentOptionFragment consentOptionFragment = (ConsentOptionFragment) target;
                int optionDefault = ConsentOptionFragment.DEFAULT_INT;
                // The sheet is dismissed before the listener is told, with action code 6. A null
                // listener just means the dismiss is the only effect.
                consentOptionFragment.dismiss();
                PurposeListener purposeListener = consentOptionFragment.purposeListener;
                if (purposeListener != null) {
                    purposeListener.onAction(6);
                    return;
                }
                return;
            case 3:
                ChildFragmentHolder childFragmentHolder = (ChildFragmentHolder) target;
                int holderDefault = ChildFragmentHolder.DEFAULT_INT;
                Intrinsics.g(childFragmentHolder, "this$0");
                childFragmentHolder.getChildFragmentManager().X();
                return;
            case 4:
                OneArgFunction oneArgFunction = (OneArgFunction) target;
                int functionHolderDefault = ChildFragmentHolder.DEFAULT_INT;
                Intrinsics.g(oneArgFunction, "$tmp0");
                // Forwards the clicked view, so whatever the function does with it decides the
                // result.
                oneArgFunction.invoke(v);
                return;
            case 5:
                CancelableDialog cancelableDialog = (CancelableDialog) target;
                int dialogDefault = CancelableDialog.DEFAULT_INT;
                Intrinsics.g(cancelableDialog, "this$0");
                cancelableDialog.cancel();
                return;
            case 6:
                Loader loader = (Loader) target;
                Loader.Companion companion = Loader.Companion;
                Intrinsics.g(loader, "this$0");
                loader.reload();
                return;
            case 7:
                HypenetActivity hypenetActivity = (HypenetActivity) target;
                int hypenetDefault = HypenetActivity.DEFAULT_INT;
                Intrinsics.g(hypenetActivity, "this$0");
                // The overlay is hidden in two ways: visibility 8 is View.GONE, and a 150 ms fade
                // runs from alpha 1 to 0. setFillAfter keeps the view at alpha 0 once the fade
                // ends, and the end listener is given the activity.
                HypenetActivity.setOverlayVisible$default(hypenetActivity, false, 1);
                hypenetActivity.getBinding().overlayView.setVisibility(8);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setDuration(150L);
                alphaAnimation.setAnimationListener(new AnimationEndListener(hypenetActivity));
                hypenetActivity.getBinding().overlayView.startAnimation(alphaAnimation);
                return;
            case 8:
                NightModeSettingActivity nightModeSettingActivity = (NightModeSettingActivity) target;
                int nightModeDefault = NightModeSettingActivity.DEFAULT_INT;
                Intrinsics.g(nightModeSettingActivity, "this$0");
                nightModeSettingActivity.onBackPressed();
                return;
            case 9:
                BackHandlerFragment backHandlerFragment = (BackHandlerFragment) target;
                int backHandlerDefault = BackHandlerFragment.DEFAULT_INT;
                Intrinsics.g(backHandlerFragment, "this$0");
                // A fragment that is no longer attached returns a null activity. In that case the
                // click does nothing.
                FragmentActivity activity = backHandlerFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 10:
                ArticleActivity articleActivity = (ArticleActivity) target;
                int articleDefault = ArticleActivity.DEFAULT_INT;
                Intrinsics.g(articleActivity, "this$0");
                articleActivity.toggleBookmark();
                return;
            case 11:
                // Kind 11 acts on the activity passed in, not on a fragment, so the back press
                // goes straight to it.
                int articleIndex = SingleArticleFragment.defaultIndex;
                Intrinsics.g((FragmentActivity) target, "$this_apply");
                ((FragmentActivity) target).onBackPressed();
                return;
            case 12:
                StoreAddressFragment storeAddressFragment = (StoreAddressFragment) target;
                int storeAddressDefault = StoreAddressFragment.DEFAULT_INT;
                Intrinsics.g(storeAddressFragment, "this$0");
                // The work goes to the parent fragment's child manager. A fragment with no parent
                // fragment, or a null manager, makes the click do nothing.
                Fragment parentFragment = storeAddressFragment.getParentFragment();
                if (parentFragment != null) {
                    FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        childFragmentManager.X();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                CategoryHostFragment categoryHostFragment = (CategoryHostFragment) target;
                Intrinsics.g(categoryHostFragment, "this$0");
                // With no arguments bundle nothing changes, not even the title view. Visibility 0
                // below is View.VISIBLE.
                Bundle arguments = categoryHostFragment.getArguments();
                if (arguments != null) {
                    GalleryItemBinding galleryItemBinding = categoryHostFragment.binding;
                    if (galleryItemBinding == null) {
                        Intrinsics.p("binding");
                        throw null;
                    }
                    ((RelativeLayout) galleryItemBinding.titleView).setVisibility(0);
                    NewsFeedViewModel viewModel = categoryHostFragment.getViewModel();
                    // A missing ARG_URL gives the empty string, which is still passed to openUrl.
                    String string = arguments.getString("ARG_URL", "");
                    Intrinsics.f(string, "it.getString(ARG_URL, \"\")");
                    viewModel.openUrl(string);
                    return;
                }
                return;
            case 14:
                SearchEntryFragment searchEntryFragment = (SearchEntryFragment) target;
                int searchEntryDefault = SearchEntryFragment.DEFAULT_INT;
                Intrinsics.g(searchEntryFragment, "this$0");
                FragmentActivity activity2 = searchEntryFragment.getActivity();
                if (activity2 != null) {
                    // The Intent is built from the host activity. A detached fragment, which has
                    // no activity, skips the launch.
                    activity2.startActivity(new Intent(activity2, SearchScreen.class));
                    return;
                }
                return;
            case 15:
                int onboardingIndex = OnboardingChooseLanguageFragment.defaultIndex;
                Intrinsics.g((OnboardingChooseLanguageFragment) target, "this$0");
                // The callback must be assigned before any click. If it is null, the branch throws
                // instead of returning.
                LoginCallback<Unit2> loginCallback = ((OnboardingChooseLanguageFragment) target).languageSelectedCallback;
                if (loginCallback == null) {
                    Intrinsics.p("callback");
                    throw null;
                }
                loginCallback.invoke();
                return;
            case 16:
                OnboardingChooseLanguageFragment.RegionViewHolder regionViewHolder = (OnboardingChooseLanguageFragment.RegionViewHolder) target;
                int regionHolderDefault = OnboardingChooseLanguageFragment.RegionViewHolder.DEFAULT_INT;
                Intrinsics.g(regionViewHolder, "this$0");
                // Tapping the region that is already stored does nothing. The check compares the
                // tapped region with the one rebuilt from the stored key, and it compares by
                // reference.
                if (regionViewHolder.getRegion() != ContentRegion.withKey(regionViewHolder.outer.getUserConfigHelper().getContentRegion())) {
                    OnboardingChooseLanguageFragment onboardingChooseLanguageFragment = regionViewHolder.outer;
                    ContentRegion region = regionViewHolder.getRegion();
                    Objects.requireNonNull(onboardingChooseLanguageFragment);
                    FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                    Intrinsics.f(firebaseMessaging, "getInstance()");
                    // The old topics are built from the stored region, so this read must stay
                    // before setContentRegion further down overwrites it. For a stored key "xx"
                    // the topics are "zensatix-android-xx" and "zensatix-all-xx".
                    String contentRegion = onboardingChooseLanguageFragment.getUserConfigHelper().getContentRegion();
                    String oldAndroidTopic = String.format("zensatix-android-%s", Arrays.copyOf(new Object[]{contentRegion}, 1));
                    Intrinsics.f(oldAndroidTopic, "format(format, *args)");
                    firebaseMessaging.unsubscribeFromTopic(oldAndroidTopic);
                    String oldAllTopic = String.format("zensatix-all-%s", Arrays.copyOf(new Object[]{contentRegion}, 1));
                    Intrinsics.f(oldAllTopic, "format(format, *args)");
                    firebaseMessaging.unsubscribeFromTopic(oldAllTopic);
                    // New topics come from the tapped region's key. For key "yy" that is
                    // "zensatix-android-yy" and "zensatix-all-yy", while the old pair is removed
                    // first.
                    String newAndroidTopic = String.format("zensatix-android-%s", Arrays.copyOf(new Object[]{region.getKey()}, 1));
                    Intrinsics.f(newAndroidTopic, "format(format, *args)");
                    firebaseMessaging.subscribeToTopic(newAndroidTopic);
                    String newAllTopic = String.format("zensatix-all-%s", Arrays.copyOf(new Object[]{region.getKey()}, 1));
                    Intrinsics.f(newAllTopic, "format(format, *args)");
                    firebaseMessaging.subscribeToTopic(newAllTopic);
                    GalleryItemBinding galleryItemBinding2 = onboardingChooseLanguageFragment.binding;
                    if (galleryItemBinding2 == null) {
                        Intrinsics.p("binding");
                        throw null;
                    }
                    // The adapter is marked only when it is a RegionAdapter. Any other adapter
                    // type, or none at all, skips the selection without an error.
                    RecyclerView.Adapter adapter = ((RecyclerView) ((FragmentHypenetBinding) galleryItemBinding2.contentBinding).recyclerView).getAdapter();
                    OnboardingChooseLanguageFragment.RegionAdapter regionAdapter = adapter instanceof OnboardingChooseLanguageFragment.RegionAdapter ? (OnboardingChooseLanguageFragment.RegionAdapter) adapter : null;
                    if (regionAdapter != null) {
                        regionAdapter.selectedRegion = regionViewHolder.getRegion();
                    }
                    GalleryItemBinding galleryItemBinding3 = onboardingChooseLanguageFragment.binding;
                    if (galleryItemBinding3 == null) {
                        Intrinsics.p("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter2 = ((RecyclerView) ((FragmentHypenetBinding) galleryItemBinding3.contentBinding).recyclerView).getAdapter();
                    if (adapter2 != null) {
                        adapter2.a_9.b();
                    }
                    // The remaining steps need the host activity. If the fragment is detached, the
                    // topics above have already changed but the stored region, client and locale
                    // stay as they were.
                    FragmentActivity activity3 = regionViewHolder.outer.getActivity();
                    if (activity3 != null) {
                        OnboardingChooseLanguageFragment onboardingChooseLanguageFragment2 = regionViewHolder.outer;
                        ContentRegion region2 = regionViewHolder.getRegion();
                        Objects.requireNonNull(onboardingChooseLanguageFragment2);
                        // The key must be stored here first, because the client's region a few
                        // lines down is rebuilt by reading it back from userConfigHelper.
                        onboardingChooseLanguageFragment2.getUserConfigHelper().setContentRegion(region2.getKey());
                        LoggingManagerHelper loggingManagerHelper = onboardingChooseLanguageFragment2.helper;
                        if (loggingManagerHelper == null) {
                            Intrinsics.p("loggingManagerHelper");
                            throw null;
                        }
                        // A null helper field throws at this point, which is before the client or
                        // locale is touched.
                        loggingManagerHelper.attach(activity3);
                        ZensatixClient zensatixClient = onboardingChooseLanguageFragment2.getZensatixClient();
                        ContentRegion withKey = ContentRegion.withKey(onboardingChooseLanguageFragment2.getUserConfigHelper().getContentRegion());
                        Intrinsics.f(withKey, "withKey(userConfigHelper.contentRegion)");
                        zensatixClient.setContentRegion(withKey);
                        // The language helper is reset before the new locale is applied to it. The
                        // JVM default Locale is also set, so code that uses Locale.getDefault
                        // follows the choice.
                        LanguageHelper languageHandler = LanguageHelper.getInstance(activity3);
                        languageHandler.reset();
                        languageHandler.setLocale(region2.getLocale());
                        Locale.setDefault(region2.getLocale());
                        Configuration configuration = onboardingChooseLanguageFragment2.getResources().getConfiguration();
                        Configuration configuration2 = new Configuration(configuration);
                        // From API 24 the locale goes through setLocale. Older releases take the
                        // public locale field instead.
                        if (Build.VERSION.SDK_INT >= 24) {
                            configuration2.setLocale(region2.getLocale());
                        } else {
                            configuration2.locale = region2.getLocale();
                        }
                        // A copy of the current configuration is applied with the same display
                        // metrics. After this, the getString calls below resolve text in the newly
                        // chosen language.
                        onboardingChooseLanguageFragment2.getResources().updateConfiguration(configuration2, onboardingChooseLanguageFragment2.getResources().getDisplayMetrics());
                        GalleryItemBinding galleryItemBinding4 = onboardingChooseLanguageFragment2.binding;
                        if (galleryItemBinding4 == null) {
                            Intrinsics.p("binding");
                            throw null;
                        }
                        // The title view may be absent from this layout, so it is null-checked,
                        // while the subtitle and button are assumed present.
                        TextView textView = (TextView) galleryItemBinding4.titleView;
                        if (textView != null) {
                            textView.setText(onboardingChooseLanguageFragment2.getString(R.string.select_your_lang));
                        }
                        GalleryItemBinding galleryItemBinding5 = onboardingChooseLanguageFragment2.binding;
                        if (galleryItemBinding5 == null) {
                            Intrinsics.p("binding");
                            throw null;
                        }
                        ((TextView) galleryItemBinding5.subtitleView).setText(onboardingChooseLanguageFragment2.getString(R.string.onboarding_hint));
                        GalleryItemBinding galleryItemBinding6 = onboardingChooseLanguageFragment2.binding;
                        if (galleryItemBinding6 != null) {
                            ((Button) galleryItemBinding6.actionButton).setText(onboardingChooseLanguageFragment2.getString(R.string.onboarding_next));
                            return;
                        } else {
                            Intrinsics.p("binding");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 17:
                InjectableActivity injectableActivity = (InjectableActivity) target;
                int injectableDefault = InjectableActivity.DEFAULT_INT;
                Intrinsics.g(injectableActivity, "this$0");
                SharedPreferences sharedPreferences = injectableActivity.preferences;
                if (sharedPreferences == null) {
                    Intrinsics.p("preferences");
                    throw null;
                }
                // Both flags are written in a single edit and saved with apply. The main-activity
                // event is then pushed into the Navigator stream, whose subscriber performs the
                // navigation.
                sharedPreferences.edit().putBoolean("key_has_chosen_language", true).putBoolean("key_onboarding_completed", true).apply();
                Navigator navigator = Navigator.INSTANCE;
                Navigator.Event event = Navigator.Event.startMainActivity;
                Navigator.events.onNext(event);
                return;
            case 18:
                AppDownloadFragment appDownloadFragment = (AppDownloadFragment) target;
                int appDownloadDefault = AppDownloadFragment.DEFAULT_INT;
                Intrinsics.g(appDownloadFragment, "this$0");
                String appDownloadLink = appDownloadFragment.getApp().getAppDownloadLink();
                Intrinsics.f(appDownloadLink, "app.appDownloadLink");
                // The download link goes to the in-app browser under the ARG_URL extra, the same
                // key the category branch reads its URL from.
                Intent intent = new Intent(appDownloadFragment.getContext(), ZensatixInAppBrowserActivity.class);
                intent.putExtra("ARG_URL", appDownloadLink);
                appDownloadFragment.getContext().startActivity(intent);
                return;
            case 19:
                InjectableFragment2.LanguageViewHolder languageViewHolder = (InjectableFragment2.LanguageViewHolder) target;
                int languageHolderDefault = InjectableFragment2.LanguageViewHolder.DEFAULT_INT;
                Intrinsics.g(languageViewHolder, "this$0");
                // The stored region is read once, before anything changes, so the comparison below
                // uses the value from before the tap.
                ContentRegion withKey2 = ContentRegion.withKey(languageViewHolder.outer.getUserConfigHelper().getContentRegion());
                // Three conditions must hold before anything happens: the fragment is added,
                // isReady is true, and the tapped region differs from the stored one.
                if (languageViewHolder.outer.isAdded()) {
                    if (languageViewHolder.outer.isReady() && languageViewHolder.getRegion() != withKey2) {
                        FirebaseMessaging firebaseMessaging2 = FirebaseMessaging.getInstance();
                        Intrinsics.f(firebaseMessaging2, "getInstance()");
                        // As in kind 16, the old topics are built from the stored key before
                        // setContentRegion overwrites it below. Moving that write above this read
                        // would unsubscribe from the new topics instead.
                        String contentRegion2 = languageViewHolder.outer.getUserConfigHelper().getContentRegion();
                        String key = languageViewHolder.getRegion().getKey();
                        String previousAndroidTopic = String.format("zensatix-android-%s", Arrays.copyOf(new Object[]{contentRegion2}, 1));
                        Intrinsics.f(previousAndroidTopic, "format(format, *args)");
                        firebaseMessaging2.unsubscribeFromTopic(previousAndroidTopic);
                        String previousAllTopic = String.format("zensatix-all-%s", Arrays.copyOf(new Object[]{contentRegion2}, 1));
                        Intrinsics.f(previousAllTopic, "format(format, *args)");
                        firebaseMessaging2.unsubscribeFromTopic(previousAllTopic);
                        String selectedAndroidTopic = String.format("zensatix-android-%s", Arrays.copyOf(new Object[]{key}, 1));
                        Intrinsics.f(selectedAndroidTopic, "format(format, *args)");
                        firebaseMessaging2.subscribeToTopic(selectedAndroidTopic);
                        String selectedAllTopic = String.format("zensatix-all-%s", Arrays.copyOf(new Object[]{key}, 1));
                        Intrinsics.f(selectedAllTopic, "format(format, *args)");
                        firebaseMessaging2.subscribeToTopic(selectedAllTopic);
                        // The key is stored first, because the client region below is rebuilt from
                        // the stored value rather than taken from the tapped region.
                        languageViewHolder.outer.getUserConfigHelper().setContentRegion(languageViewHolder.getRegion().getKey());
                        InjectableFragment2 injectableFragment2 = languageViewHolder.outer;
                        ZensatixClient zensatixClient2 = injectableFragment2.zensatixClient;
                        if (zensatixClient2 == null) {
                            Intrinsics.p("zensatixClient");
                            throw null;
                        }
                        ContentRegion withKey3 = ContentRegion.withKey(injectableFragment2.getUserConfigHelper().getContentRegion());
                        Intrinsics.f(withKey3, "withKey(userConfigHelper.contentRegion)");
                        zensatixClient2.setContentRegion(withKey3);
                        YourfeedViewModel yourfeedViewModel = injectableFragment2.yourfeedViewModel;
                        if (yourfeedViewModel == null) {
                            Intrinsics.p("yourfeedViewModel");
                            throw null;
                        }
                        yourfeedViewModel.articlesLiveData.m(null);
                        LanguageHelper languageHandler2 = injectableFragment2.languageHelper;
                        if (languageHandler2 == null) {
                            Intrinsics.p("languageHelper");
                            throw null;
                        }
                        languageHandler2.reset();
                        languageHandler2.setLocale(languageViewHolder.getRegion().getLocale());
                        Locale.setDefault(languageViewHolder.getRegion().getLocale());
                        // The same locale steps as kind 16 run here: copy the configuration, set
                        // the locale by API level, and apply it with unchanged display metrics.
                        Configuration configuration3 = injectableFragment2.getResources().getConfiguration();
                        Configuration configuration4 = new Configuration(configuration3);
                        if (Build.VERSION.SDK_INT >= 24) {
                            configuration4.setLocale(languageViewHolder.getRegion().getLocale());
                        } else {
                            configuration4.locale = languageViewHolder.getRegion().getLocale();
                        }
                        injectableFragment2.getResources().updateConfiguration(configuration4, injectableFragment2.getResources().getDisplayMetrics());
                        // The adapter's selected region is set before its refresh call, so the
                        // refreshed rows can read the new choice.
                        injectableFragment2.getAdapter().selectedRegion = languageViewHolder.getRegion();
                        // An exception from the adapter refresh is caught, so the navigation and
                        // finish steps that follow still run.
                        try {
                            injectableFragment2.getAdapter().a_9.b();
                        } catch (Exception e) {
                            String tag = InjectableFragment2.TAG;
                            String logTag = InjectableFragment2.TAG;
                            String exceptionMessage = String.format("exception caught upon notifyDataSetChanged= %s", Arrays.copyOf(new Object[]{e}, 1));
                            Intrinsics.f(exceptionMessage, "format(format, *args)");
                        }
                        // The languageChanged event is sent first, and then a navigation request
                        // goes out whose title is read with the locale that was just applied.
                        Navigator settingsNavigator = Navigator.INSTANCE;
                        Navigator.Event event2 = Navigator.Event.languageChanged;
                        Navigator.events.onNext(event2);
                        Navigator.FragmentArgs fragmentArgs = new Navigator.FragmentArgs();
                        fragmentArgs.title = injectableFragment2.getString(R.string.settings);
                        settingsNavigator.navigate(fragmentArgs);
                        FragmentActivity activity4 = injectableFragment2.getActivity();
                        if (activity4 != null) {
                            // Result -1 is Activity.RESULT_OK. It is set before finish, so the
                            // calling activity receives it.
                            activity4.setResult(-1);
                            activity4.finish();
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 20:
                PolicyFragment policyFragment = (PolicyFragment) target;
                int policyDefault = PolicyFragment.DEFAULT_INT;
                Intrinsics.g(policyFragment, "this$0");
                FragmentActivity activity5 = policyFragment.getActivity();
                if (activity5 != null) {
                    activity5.onBackPressed();
                    return;
                }
                return;
            case 21:
                FeedbackFragment feedbackFragment = (FeedbackFragment) target;
                int feedbackDefault = FeedbackFragment.DEFAULT_INT;
                Intrinsics.g(feedbackFragment, "this$0");
                FragmentActivity activity6 = feedbackFragment.getActivity();
                if (activity6 != null) {
                    activity6.onBackPressed();
                    return;
                }
                return;
            case 22:
                TradingPostHomeFragment tradingPostHomeFragment = (TradingPostHomeFragment) target;
                int homePosition = TradingPostHomeFragment.defaultPosition;
                Intrinsics.g(tradingPostHomeFragment, "this$0");
                FragmentActivity activity7 = tradingPostHomeFragment.getActivity();
                if (activity7 != null) {
                    // The launch goes through the fragment. The activity is used only to build the
                    // Intent and to confirm the fragment is attached.
                    tradingPostHomeFragment.startActivity(new Intent(activity7, TradingPostSearchScreen.class));
                    return;
                }
                return;
            case 23:
                TradingPostFragment tradingPostFragment = (TradingPostFragment) target;
                int tradingPostDefault = TradingPostFragment.DEFAULT_INT;
                Intrinsics.g(tradingPostFragment, "this$0");
                FragmentActivity activity8 = tradingPostFragment.getActivity();
                if (activity8 != null) {
                    activity8.onBackPressed();
                    return;
                }
                return;
            case 24:
                TradingPostSearchScreen tradingPostSearchScreen = (TradingPostSearchScreen) target;
                int tradingSearchDefault = TradingPostSearchScreen.DEFAULT_INT;
                Intrinsics.g(tradingPostSearchScreen, "this$0");
                RecyclerScreenBinding recyclerScreenBinding = tradingPostSearchScreen.binding;
                if (recyclerScreenBinding == null) {
                    Intrinsics.p("binding");
                    throw null;
                }
                ((SearchView) recyclerScreenBinding.secondaryView).hasFocus();
                RecyclerScreenBinding recyclerScreenBinding2 = tradingPostSearchScreen.binding;
                if (recyclerScreenBinding2 != null) {
                    // When the search view has focus, a tap only clears the focus. A later tap
                    // without focus goes back.
                    if (((SearchView) recyclerScreenBinding2.secondaryView).hasFocus()) {
                        RecyclerScreenBinding recyclerScreenBinding3 = tradingPostSearchScreen.binding;
                        if (recyclerScreenBinding3 != null) {
                            ((SearchView) recyclerScreenBinding3.secondaryView).clearFocus();
                            return;
                        } else {
                            Intrinsics.p("binding");
                            throw null;
                        }
                    }
                    tradingPostSearchScreen.onBackPressed();
                    return;
                }
                // A null binding at this point throws instead of returning.
                Intrinsics.p("binding");
                throw null;
            case 25:
                TradingPostData tradingPostData = (TradingPostData) target;
                int tradingConstantsDefault = TradingPostConstants.DEFAULT_INT;
                Intrinsics.g(tradingPostData, "$postData");
                TradingPostEvents tradingPostEvents = TradingPostEvents.instance;
                PublishSubject<TradingPostEvents.ShareEvent> events = TradingPostEvents.events;
                String title = tradingPostData.getTitle();
                String description = tradingPostData.getDescription();
                // A null description or URL is replaced with the empty string before the event is
                // built. The title is passed through unchanged.
                String shareDescription = description == null ? "" : description;
                String url = tradingPostData.getLinks().getSelf().getUrl();
                String shareUrl = url == null ? "" : url;
                // The event names TradingPostDetailFragment as its source and uses the label
                // "Highlights". It is published on the shared subject, so every current subscriber
                // receives it.
                events.onNext(new TradingPostEvents.ShareEvent(TradingPostDetailFragment.class, title, shareDescription, "Highlights", shareUrl, null, null, 96));
                return;
            case 26:
                DropSearchScreen dropSearchScreen = (DropSearchScreen) target;
                int dropSearchState = DropSearchScreen.STATE_NONE;
                Intrinsics.g(dropSearchScreen, "this$0");
                dropSearchScreen.onBackPressed();
                return;
            case 27:
                SearchResultsFragment searchResultsFragment = (SearchResultsFragment) target;
                Intrinsics.g(searchResultsFragment, "this$0");
                searchResultsFragment.getViewModel().refresh();
                return;
            case 28:
                SearchScreen searchScreen = (SearchScreen) target;
                int searchScreenDefault = SearchScreen.DEFAULT_INT;
                Intrinsics.g(searchScreen, "this$0");
                searchScreen.onBackPressed();
                return;
            default:
                // The constructors write only kinds 0 to 29, and every kind up to 28 has its own
                // case, so only kind 29 reaches this branch. A different target here would fail
                // the cast.
                RegionListActivity regionListActivity = (RegionListActivity) target;
                int regionListDefault = RegionListActivity.DEFAULT_INT;
                Intrinsics.g(regionListActivity, "this$0");
                regionListActivity.onBackPressed();
                return;
        }
    }
}
