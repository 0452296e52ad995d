/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each constructor
 * fixes actionId from its parameter types and stores two collaborators in target and argument.
 * onClick switches on actionId, casts both objects back to the types that constructor took, and
 * runs that screen's handler. An instance holds no state beyond those three final fields, so one
 * listener is built for each bound view or item. Handlers change view state directly, start
 * activities or fragment transactions, push consent choices to the consent SDK, or publish events
 * on shared subjects such as ArticleNavigationBus, TradingPostBus and Navigation.events. Any
 * actionId without its own case, including the 28 set by the FilterOption constructor, runs the
 * default filter-option handler.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quarelix.android.common.views.ArticleGalleryViewPager;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.tallatia.editorial.ArticleNavigationBus;
import com.tallatia.editorial.DropProductPageActivity;
import com.tallatia.editorial.Navigation;
import com.tallatia.editorial.analytics.FeedLinkType;
import com.tallatia.editorial.analytics.LaunchSource;
import com.tallatia.editorial.generic.GenericResponseActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.settings.YourfeedViewModel;
import com.tallatia.editorial.pages.tradingPost.BrandsFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostBus;
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity;
import com.tallatia.editorial.pages.tradingPost.TradingPostRefineFragment;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel;
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity;
import com.hypebae.editorial.R;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.LinkSingle;
import com.zensatix.sdk.api.model.hbeditorial.MenuItem;
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks;
import com.zensatix.sdk.api.model.hbeditorial.config.MessageBarItem;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.FilterOption;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.LinkWithSlug;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostVendorDetails;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Shared click listener; {@link #actionId} selects which screen's click handling runs.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Set once by the constructor and never changed. onClick switches on it, and a value with no
     * case of its own runs the default branch.
     */
    public final int actionId;

    /**
     * First collaborator of the selected handler. Its real type depends on actionId and onClick
     * casts it back, so the object must match the type the matching constructor declared or the
     * cast fails with ClassCastException at click time.
     */
    public final Object target;

    /**
     * Second collaborator, cast back in the same way as target. Depending on the case it is data
     * such as an item, a position or a list, or the fragment or holder that owns the click.
     */
    public final Object argument;

    /**
     * Runs only the handler chosen by actionId. Every branch ends in return, so a click never
     * falls through into another case. No branch reads the clicked view, so which view the
     * listener is attached to does not change the result.
     */
    @Override
    public final void onClick(View view) {
        // Both directions are read up front because cases 21 and 22 publish one of them on
        // ArticleNavigationBus.navigationSubject.
        ArticleNavigationBus.ArticleNavigationDirection nextArticle = ArticleNavigationBus.ArticleNavigationDirection.nextArticle;
        ArticleNavigationBus.ArticleNavigationDirection previousArticle = ArticleNavigationBus.ArticleNavigationDirection.previousArticle;
        int actionId = this.actionId;
        // Fallback link text for case 18 when a menu item has no href.
        String empty = "";
        switch (actionId) {
            case 0:
                {
                    SnackbarDismissState dismissState = (SnackbarDismissState) target;
                    BaseTransientBottomBar snackbar = (Snackbar) argument;
                    Objects.requireNonNull(dismissState);
                    snackbar.b(3);
                    // The flag only moves from false to true here. A repeated click leaves it set
                    // and never turns it back to false.
                    if (!dismissState.dismissed) {
                        dismissState.dismissed = true;
                    }
                    return;
                }
            case 1:
                {
                    SnackbarShownState shownState = (SnackbarShownState) target;
                    BaseTransientBottomBar snackbar = (Snackbar) argument;
                    Objects.requireNonNull(shownState);
                    snackbar.b(3);
                    // Same one-way flag as case 0, but on the shown-state holder. The snackbar
                    // call above runs on every click, whatever the flag says.
                    if (!shownState.shown) {
                        shownState.shown = true;
                    }
                    return;
                }
            case 2:
                {
                    RadioSelectionHolder selectionHolder = (RadioSelectionHolder) target;
                    RadioSelectionHolder.RadioOptionHolder optionHolder = (RadioSelectionHolder.RadioOptionHolder) argument;
                    // Keeps a single selection by hand: the remembered button is unchecked first,
                    // then the tapped option is checked and remembered. On the first click
                    // selectedButton is null, so only the check happens. Tapping the option that
                    // is already selected unchecks and then rechecks the same button, so it stays
                    // checked.
                    RadioButton radioButton = selectionHolder.selectedButton;
                    if (radioButton != null) {
                        radioButton.setChecked(false);
                    }
                    optionHolder.button.setChecked(true);
                    selectionHolder.selectedButton = optionHolder.button;
                    return;
                }
            case 3:
                {
                    ReviewFragment.ReviewClickController controller = (ReviewFragment.ReviewClickController) target;
                    VendorItem vendorItem = (VendorItem) argument;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    // Only the vendor id is passed to the controller's onItemClick callback, and
                    // that callback decides what to open.
                    controller.onItemClick.invoke(vendorItem.id);
                    return;
                }
            case 4:
                {
                    SimilarFragment.SimilarClickController controller = (SimilarFragment.SimilarClickController) target;
                    VendorItem vendorItem = (VendorItem) argument;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    // Same as the review case: the similar-items list also reports only the vendor
                    // id to its callback.
                    controller.onItemClick.invoke(vendorItem.id);
                    return;
                }
            case 5:
                {
                    Fragment bannerFragment = (ConsentBannerFragment) target;
                    ResultBuilder bannerProperty = (ResultBuilder) argument;
                    Intrinsics.checkNotNullParameter(bannerFragment, "this$0");
                    Intrinsics.checkNotNullParameter(bannerProperty, "$otBannerUIProperty");
                    // Opens the policy URL from the banner properties. requireContext throws
                    // IllegalStateException if the fragment is no longer attached when the click
                    // arrives.
                    ConsentLinks.open(bannerFragment.requireContext(), (String) bannerProperty.policyLink.url);
                    return;
                }
            case 6:
                {
                    ConsentSettingsFragment settingsFragment = (ConsentSettingsFragment) target;
                    ConsentSwitchBinding switchBinding = (ConsentSwitchBinding) argument;
                    Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                    Intrinsics.checkNotNullParameter(switchBinding, "$this_with");
                    // The switch state is read after the toggle, so it is the value the user just
                    // chose. That one value is applied to every consent category below.
                    boolean checked = ((SwitchCompat) switchBinding.consentSwitch).isChecked();
                    ConsentSettingsViewModel viewModel = settingsFragment.getViewModel();
                    // Both collections are rebuilt from scratch on each click, so ids gathered by
                    // an earlier click are not carried over.
                    viewModel.categoryIds.clear();
                    viewModel.groupSelections.clear();
                    // Every group id is collected. When the resolver returns a parent id for a
                    // group, that parent is mapped to the categoryIds list itself. All such map
                    // entries therefore refer to the same list, which keeps growing through the
                    // loop, rather than to a copy made per group.
                    for (ConsentGroup group : (Iterable<ConsentGroup>) LiveDataUtils.requireValue(viewModel.groups)) {
                        viewModel.categoryIds.add(group.id);
                        String parentId = viewModel.groupResolver.resolve(group.id);
                        if (parentId != null) {
                            viewModel.groupSelections.put(parentId, viewModel.categoryIds);
                        }
                    }
                    OTPublishersHeadlessSDK sdk = viewModel.sdk;
                    // With no SDK instance nothing is sent, but refresh below still runs so the
                    // view model reloads its state.
                    if (sdk != null) {
                        Iterable categoryIds = viewModel.categoryIds;
                        Intrinsics.checkNotNullParameter(categoryIds, "<this>");
                        // The SDK call takes a JSONArray, so the ids are copied into one in list
                        // order. For groups A and B the array becomes ["A","B"], and all of them
                        // get the same checked value.
                        JSONArray array = new JSONArray();
                        for (String categoryId : (Iterable<String>) categoryIds) {
                            array.put(categoryId);
                        }
                        sdk.updateAllSDKConsentStatus(array, checked);
                    }
                    viewModel.refresh();
                    return;
                }
            case 7:
                {
                    VendorSettingsFragment settingsFragment = (VendorSettingsFragment) target;
                    VendorSwitchBinding switchBinding = (VendorSwitchBinding) argument;
                    Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                    Intrinsics.checkNotNullParameter(switchBinding, "$this_with");
                    // The switch governs all vendors at once. Its new state is applied to every
                    // vendor of the current mode in a single SDK call.
                    boolean checked = switchBinding.allVendorsSwitch.isChecked();
                    VendorSettingsViewModel viewModel = settingsFragment.getViewModel();
                    OTPublishersHeadlessSDK sdk = viewModel.sdk;
                    if (sdk != null) {
                        // The vendor mode is read from LiveData through requireValue. refresh runs
                        // afterwards even when the SDK is absent.
                        sdk.updateAllVendorsConsentLocal(LiveDataUtils.requireValue(viewModel.vendorMode), checked);
                    }
                    viewModel.refresh();
                    return;
                }
            case 8:
                {
                    MessageBarItem messageBarItem = (MessageBarItem) target;
                    MessageBarHost messageBarHost = (MessageBarHost) argument;
                    Intrinsics.checkNotNullParameter(messageBarHost, "this$0");
                    // The item's URL serves twice: as the navigation target and as the link field
                    // of the analytics event.
                    String url = messageBarItem.getUrl();
                    int linkType;
                    // External items skip section lookup and use link type 3 directly. Internal
                    // items parse the URL and let linkHelper choose the section. linkHelper is a
                    // lateinit property, so a click that arrives before it is set throws.
                    if (messageBarItem.getExternal()) {
                        linkType = 3;
                    } else {
                        LinkHelper linkHelper = messageBarHost.linkHelper;
                        if (linkHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("linkHelper");
                            throw null;
                        }
                        Uri uri = Uri.parse(url);
                        Intrinsics.checkNotNullExpressionValue(uri, "parse(uri)");
                        linkType = linkHelper.resolveSection(uri);
                    }
                    // The resolved type is turned into the ordinal tested below. 2 opens the
                    // in-app browser, 8 opens GenericResponseActivity, 5 opens
                    // TradingPostGenericActivity, 6 opens nothing, and any other value also opens
                    // the in-app browser. Every target gets the URL under ARG_URL.
                    int linkOrdinal = androidx.compose.runtime.a_2.c(linkType);
                    if (linkOrdinal != 2) {
                        if (linkOrdinal != 8) {
                            if (linkOrdinal != 5) {
                                // Only the two in-app browser branches check for an attached
                                // activity before starting. For ordinal 6 no screen is started,
                                // but the analytics below still run.
                                if (linkOrdinal != 6 && messageBarHost.getActivity() != null) {
                                    FragmentActivity activity = messageBarHost.getActivity();
                                    Intent intent = new Intent(activity, ZensatixInAppBrowserActivity.class);
                                    intent.putExtra("ARG_URL", url);
                                    messageBarHost.startActivity(intent);
                                }
                            } else {
                                FragmentActivity activity = messageBarHost.getActivity();
                                Intent intent = new Intent(activity, TradingPostGenericActivity.class);
                                intent.putExtra("ARG_URL", url);
                                messageBarHost.startActivity(intent);
                            }
                        } else {
                            FragmentActivity activity = messageBarHost.getActivity();
                            Intent intent = new Intent(activity, GenericResponseActivity.class);
                            intent.putExtra("ARG_URL", url);
                            messageBarHost.startActivity(intent);
                        }
                    } else if (messageBarHost.getActivity() != null) {
                        FragmentActivity activity = messageBarHost.getActivity();
                        Intent intent = new Intent(activity, ZensatixInAppBrowserActivity.class);
                        intent.putExtra("ARG_URL", url);
                        messageBarHost.startActivity(intent);
                    }
                    // sourceLink is filled from the host's own ARG_URL argument on the first click
                    // that finds it empty. With no arguments, or no such key, String.valueOf turns
                    // null into the text "null". That text is non-empty, so it is never refilled
                    // afterwards.
                    if ((messageBarHost.sourceLink.length() == 0 ? 1 : 0) != 0) {
                        Bundle arguments = messageBarHost.getArguments();
                        messageBarHost.sourceLink = String.valueOf(arguments != null ? arguments.getString("ARG_URL") : null);
                    }
                    // Both links pass through StringUtils.trimLink before they are stored under
                    // link and source_link.
                    Bundle bundle = new Bundle();
                    bundle.putString("link", StringUtils.trimLink(url));
                    bundle.putString("source_link", StringUtils.trimLink(messageBarHost.sourceLink));
                    Iterable keySet = bundle.keySet();
                    Intrinsics.checkNotNullExpressionValue(keySet, "param.keySet()");
                    for (String key : (Iterable<String>) keySet) {
                        Objects.toString(bundle.get(key));
                    }
                    // The top_message_bar event is logged only while the host has an activity. Any
                    // navigation above has already been started either way.
                    if (messageBarHost.getActivity() != null) {
                        messageBarHost.getLoggingManagerHelper().analyticsLogger.log(new AnalyticsEvent("top_message_bar", bundle));
                    }
                    return;
                }
            case 9:
                {
                    ResolveInfo resolveInfo = (ResolveInfo) target;
                    MapDialogFragment mapDialogFragment = (MapDialogFragment) argument;
                    Intrinsics.checkNotNullParameter(resolveInfo, "$resolveInfo");
                    Intrinsics.checkNotNullParameter(mapDialogFragment, "this$0");
                    // The package name of the map app the user picked decides which URI format is
                    // built.
                    String packageName = resolveInfo.activityInfo.packageName;
                    Intrinsics.checkNotNullExpressionValue(packageName, "resolveInfo.activityInfo.packageName");
                    // A package that passes this TextMatch check gets an app-specific marker URI
                    // with location and title parameters, started as a plain VIEW intent. Any
                    // other app gets a standard geo URI in an intent aimed directly at that app.
                    if (TextMatch.contains(packageName, "baidu", true)) {
                        StringBuilder builder = new StringBuilder().append("baidumap://map/marker?location=");
                        Bundle arguments = mapDialogFragment.getArguments();
                        String coordinate;
                        if (arguments != null) {
                            coordinate = arguments.getString("arg_coordinate_string");
                        } else {
                            coordinate = null;
                        }
                        // If the fragment has no arguments, the coordinate or the store name is
                        // null. StringBuilder.append then writes the text "null" into the URI at
                        // that spot.
                        StringBuilder titleBuilder = builder.append(coordinate).append("&title=");
                        Bundle titleArguments = mapDialogFragment.getArguments();
                        String storeName;
                        if (titleArguments != null) {
                            storeName = titleArguments.getString("arg_store_name");
                        } else {
                            storeName = null;
                        }
                        Uri uri = Uri.parse(titleBuilder.append(storeName).toString());
                        mapDialogFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } else {
                        StringBuilder builder = new StringBuilder().append("geo:");
                        Bundle arguments = mapDialogFragment.getArguments();
                        String coordinate;
                        if (arguments != null) {
                            coordinate = arguments.getString("arg_coordinate_string");
                        } else {
                            coordinate = null;
                        }
                        StringBuilder queryBuilder = builder.append(coordinate).append("?q=");
                        Bundle queryArguments = mapDialogFragment.getArguments();
                        String queryCoordinate;
                        if (queryArguments != null) {
                            queryCoordinate = queryArguments.getString("arg_coordinate_string");
                        } else {
                            queryCoordinate = null;
                        }
                        // The coordinate is read a second time for the query part, so the pin and
                        // the label point at the same place.
                        StringBuilder labelBuilder = queryBuilder.append(queryCoordinate).append('(');
                        Bundle labelArguments = mapDialogFragment.getArguments();
                        String storeName;
                        if (labelArguments != null) {
                            storeName = labelArguments.getString("arg_store_name");
                        } else {
                            storeName = null;
                        }
                        // Example: coordinate "22.3,114.1" and store "Shop" give
                        // geo:22.3,114.1?q=22.3,114.1(Shop)?z=19. The query places a labelled pin
                        // on the coordinate.
                        Uri uri = Uri.parse(labelBuilder.append(storeName).append(")?z=19").toString());
                        Intent intent = new Intent();
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        String activityPackage = activityInfo.packageName;
                        String activityName = activityInfo.name;
                        // Setting both the component and the package from the resolved activity
                        // limits delivery to the app the user chose, not any other map handler.
                        intent.setComponent(new ComponentName(activityPackage, activityName));
                        intent.setAction("android.intent.action.VIEW");
                        intent.setPackage(resolveInfo.activityInfo.packageName);
                        intent.setData(uri);
                        mapDialogFragment.startActivity(intent);
                    }
                    // The chooser dialog is dismissed after either branch has started its
                    // activity. getDialog can return null, hence the check.
                    Dialog dialog = mapDialogFragment.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            case 10:
                {
                    ArticleActivity articleActivity = (ArticleActivity) target;
                    Integer position = (Integer) argument;
                    Intrinsics.checkNotNullParameter(articleActivity, "this$0");
                    // binding is lateinit and must be set by the activity before the gallery can
                    // be clicked.
                    ArticleViewBinding articleViewBinding = articleActivity.binding;
                    if (articleViewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewPager viewPager = (ArticleGalleryViewPager) articleViewBinding.articleBinding.galleryBinding.viewPager;
                    int index = position;
                    int currentIndex = position;
                    // Steps back one page. Position 3 selects page 2 and position 1 selects page
                    // 0, while position 0 or a negative value is passed through unchanged.
                    // Unboxing a null Integer throws NullPointerException.
                    viewPager.setCurrentItem(index > 0 ? currentIndex - 1 : currentIndex);
                    return;
                }
            case 11:
                {
                    GalleryItemBinding galleryBinding = (GalleryItemBinding) target;
                    Integer position = (Integer) argument;
                    Intrinsics.checkNotNullParameter(galleryBinding, "$view");
                    ViewPager viewPager = (ArticleGalleryViewPager) galleryBinding.viewPager;
                    int index = position;
                    int currentIndex = position;
                    // Same step-back rule as case 10, applied through a gallery binding passed in
                    // directly instead of the activity's binding.
                    viewPager.setCurrentItem(index > 0 ? currentIndex - 1 : currentIndex);
                    return;
                }
            case 12:
                {
                    FragmentActivity activity = (FragmentActivity) target;
                    SingleArticle singleArticle = (SingleArticle) argument;
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(singleArticle, "$article");
                    // The article builds its own share request, and ShareLauncher.launch starts
                    // sharing from the given activity. The last argument is passed as null.
                    ShareRequest shareRequest = singleArticle.createShareRequest();
                    Intrinsics.checkNotNullExpressionValue(shareRequest, "article.createShareRequest()");
                    ShareLauncher.launch(activity, shareRequest, null);
                    return;
                }
            case 13:
                {
                    SingleArticleFragment.RelatedArticleViewHolder relatedArticleViewHolder = (SingleArticleFragment.RelatedArticleViewHolder) target;
                    RelatedPost relatedPost = (RelatedPost) argument;
                    Intrinsics.checkNotNullParameter(relatedArticleViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(relatedPost, "$relatedArticle");
                    // The click is logged with the label related_posts_ followed by the current
                    // article's id. Article 42 gives related_posts_42. With no article loaded the
                    // label ends in the text null.
                    AnalyticsLogger analyticsLogger = relatedArticleViewHolder.owner.getLoggingManagerHelper().analyticsLogger;
                    StringBuilder builder = new StringBuilder().append("related_posts_");
                    SingleArticle currentArticle = relatedArticleViewHolder.owner.getViewModel().articleLiveData.d();
                    RelatedPostLogging.logClick(analyticsLogger, relatedPost, 0,
                            builder.append(currentArticle != null ? Long.valueOf(currentArticle.getArticleId()) : null).toString());
                    // Navigation happens only when the fragment is attached. The analytics event
                    // above is logged either way.
                    Activity activity = relatedArticleViewHolder.owner.getActivity();
                    if (activity != null) {
                        SingleArticleFragment singleArticleFragment = relatedArticleViewHolder.owner;
                        SingleArticle sourceArticle = singleArticleFragment.getViewModel().articleLiveData.d();
                        LinkSingle links;
                        String self;
                        // The current article's self link becomes ArticleReferrer.currentUrl, or
                        // an empty string when the article or its links are missing. If that link
                        // equals previousUrl, previousUrl is reset to the empty string before
                        // currentUrl is written.
                        if (sourceArticle != null && (links = sourceArticle._links) != null) {
                            self = links.getSelf();
                        } else {
                            self = null;
                        }
                        if (self == null) {
                            self = "";
                        }
                        if (Intrinsics.areEqual(self, ArticleReferrer.previousUrl)) {
                            ArticleReferrer.previousUrl = "";
                        }
                        ArticleReferrer.currentUrl = self;
                        Intent intent = new Intent(activity, ArticleActivity.class);
                        Intrinsics.checkNotNullParameter(FeedLinkType.Post.getValue(), "<set-?>");
                        Intrinsics.checkNotNullParameter(LaunchSource.RelatedPost.getValue(), "<set-?>");
                        SingleArticle linkedArticle = singleArticleFragment.getViewModel().articleLiveData.d();
                        if (linkedArticle != null && linkedArticle._links != null && linkedArticle._links.getSelf() != null) {
                            Intrinsics.checkNotNullExpressionValue(linkedArticle._links.getSelf(), "article._links.getSelf()");
                        }
                        // The new ArticleActivity is told only which article to load, through
                        // arg_article_url set to the related post's URL.
                        Bundle bundle = new Bundle();
                        bundle.putString("arg_article_url", relatedPost.getUrl());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                    return;
                }
            case 14:
                {
                    DropsFragment.DropItemViewHolder dropItemViewHolder = (DropsFragment.DropItemViewHolder) target;
                    DropItem dropItem = (DropItem) argument;
                    Intrinsics.checkNotNullParameter(dropItemViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(dropItem, "$dropItem");
                    // Starts DropProductPageActivity with the drop's self URL and blog id. Nothing
                    // happens if the owning fragment is detached.
                    Activity activity = dropItemViewHolder.owner.getActivity();
                    if (activity != null) {
                        DropsFragment dropsFragment = dropItemViewHolder.owner;
                        Intent intent = new Intent(activity, DropProductPageActivity.class);
                        dropsFragment.getViewModel();
                        Bundle bundle = new Bundle();
                        bundle.putString("arg_article_url", dropItem.links.self.getUrl());
                        bundle.putInt("arg_article_blogid", dropItem.blogId);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                    return;
                }
            case 17:
                {
                    StoreDetailFragment storeDetailFragment = (StoreDetailFragment) target;
                    StoreDetailFragment.SeeAllViewHolder seeAllViewHolder = (StoreDetailFragment.SeeAllViewHolder) argument;
                    Intrinsics.checkNotNullParameter(storeDetailFragment, "this$0");
                    Intrinsics.checkNotNullParameter(seeAllViewHolder, "this$1");
                    // The fragment's own arguments bundle is edited in place and given to the new
                    // StoreAddressFragment, so both fragments hold the same bundle with the
                    // updated title and store_type. Without arguments the click does nothing.
                    Bundle arguments = storeDetailFragment.getArguments();
                    if (arguments != null) {
                        arguments.putString("arg_title", seeAllViewHolder.labelView.getText().toString());
                        // The tapped label is compared through TextCompare.equals and picks the
                        // store_type: online 2, offline 1, raffle 3, marketplace 4. Any other
                        // label writes no store_type, so whatever value the bundle already held
                        // stays.
                        if (TextCompare.equals(seeAllViewHolder.labelView.getText().toString(), "online", true)) {
                            arguments.putInt("store_type", 2);
                        } else if (TextCompare.equals(seeAllViewHolder.labelView.getText().toString(), "offline", true)) {
                            arguments.putInt("store_type", 1);
                        } else if (TextCompare.equals(seeAllViewHolder.labelView.getText().toString(), "raffle", true)) {
                            arguments.putInt("store_type", 3);
                        } else if (TextCompare.equals(seeAllViewHolder.labelView.getText().toString(), "marketplace", true)) {
                            arguments.putInt("store_type", 4);
                        }
                        Fragment launchStoreAddFragment = new StoreAddressFragment();
                        launchStoreAddFragment.setArguments(arguments);
                        // Nested instances put the new screen in the parent fragment's
                        // fragmentContent container through its child manager. Others use the
                        // activity's main_content. Both register the tag and back-stack name
                        // seeall, so Back pops back to this screen.
                        if (storeDetailFragment.nestedInParent) {
                            Fragment parentFragment = storeDetailFragment.getParentFragment();
                            if (parentFragment != null) {
                                FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                                if (childFragmentManager != null) {
                                    BackStackRecord transaction = new BackStackRecord(childFragmentManager);
                                    transaction.i(R.id.fragmentContent, launchStoreAddFragment, "seeall");
                                    transaction.addToBackStack("seeall");
                                    transaction.e();
                                }
                            }
                        } else {
                            FragmentActivity activity = storeDetailFragment.getActivity();
                            if (activity != null) {
                                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                                    transaction.i(R.id.main_content, launchStoreAddFragment, "seeall");
                                    transaction.addToBackStack("seeall");
                                    transaction.e();
                                }
                            }
                        }
                    }
                    return;
                }
            case 18:
                {
                    MenuItem menuItem = (MenuItem) target;
                    CategoryListFragment categoryListFragment = (CategoryListFragment) argument;
                    Intrinsics.checkNotNullParameter(menuItem, "$data");
                    Intrinsics.checkNotNullParameter(categoryListFragment, "this$0");
                    // A FragmentArgs carrying only the title is sent to the navigator on every
                    // click, even when the parent is not a ToolbarHostFragment and no screen
                    // opens.
                    Navigation.FragmentArgs fragmentArgs = new Navigation.FragmentArgs();
                    fragmentArgs.title = menuItem.getDisplay();
                    Navigation.FragmentNavigator.send(fragmentArgs);
                    Bundle bundle = new Bundle();
                    bundle.putString("ARG_URL", menuItem.getHref());
                    bundle.putString("arg_title", menuItem.getDisplay());
                    // The new CategoryHostFragment gets the menu href under ARG_URL and the
                    // display name under arg_title.
                    Fragment launchCategories = new CategoryHostFragment();
                    launchCategories.setArguments(bundle);
                    Fragment parentFragment = categoryListFragment.getParentFragment();
                    // Only a ToolbarHostFragment parent can host the category screen. Under any
                    // other parent nothing is logged or opened. loggingManagerHelper must be
                    // injected first, or the lateinit access throws.
                    if (parentFragment instanceof ToolbarHostFragment) {
                        LoggingManagerHelper loggingManagerHelper = categoryListFragment.loggingManagerHelper;
                        if (loggingManagerHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loggingManagerHelper");
                            throw null;
                        }
                        AnalyticsLogger analyticsLogger = loggingManagerHelper.analyticsLogger;
                        String display = menuItem.getDisplay();
                        // A null display name or href becomes an empty string, so the
                        // menu_navigation event keeps its area, selection and url keys with string
                        // values.
                        String selection = display == null ? "" : display;
                        String href = menuItem.getHref();
                        String link = href != null ? href : empty;
                        Intrinsics.checkNotNullParameter(analyticsLogger, "<this>");
                        Object[] events = new Object[1];
                        Bundle eventParams = BundleUtils.bundleOf(new KeyValuePair<>("area", "categories_list"), new KeyValuePair<>("selection", selection),
                                new KeyValuePair<>("url", link));
                        events[0] = new AnalyticsEvent("menu_navigation", eventParams);
                        analyticsLogger.log(events);
                        // Casts the parent, sets its toolbar elevation to zero, then adds the
                        // category screen to the host's container through its child manager, under
                        // the tag and back-stack name hostfragment.
                        ToolbarHostFragment toolbarHostFragment = (ToolbarHostFragment) parentFragment;
                        ((Toolbar) ((ToolbarBinding) toolbarHostFragment.getBinding().toolbarBinding).toolbar).setElevation(0.0F);
                        FragmentManager childFragmentManager = toolbarHostFragment.getChildFragmentManager();
                        BackStackRecord transaction = new BackStackRecord(childFragmentManager);
                        transaction.i(((FrameLayout) ((ContentBinding) toolbarHostFragment.getBinding().contentBinding).container).getId(), launchCategories, "hostfragment");
                        transaction.addToBackStack("hostfragment");
                        transaction.f();
                    }
                    return;
                }
            case 19:
                {
                    ArticleViewHolder articleViewHolder = (ArticleViewHolder) target;
                    ArticleData articleData = (ArticleData) argument;
                    Intrinsics.checkNotNullParameter(articleViewHolder, "this$0");
                    // A null article is ignored. Otherwise a ShareEvent built from the article's
                    // share request is published on Navigation.events, and the subscriber to that
                    // subject performs the share, not this holder.
                    if (articleData != null) {
                        ShareRequest shareRequest = articleData.createShareRequest();
                        ShareEvent shareEvent = new ShareEvent(shareRequest);
                        Navigation.events.onNext(shareEvent);
                    }
                    return;
                }
            case 20:
                {
                    WidgetBreaks widgetBreaks = (WidgetBreaks) target;
                    WidgetBreakViewHolder widgetBreakViewHolder = (WidgetBreakViewHolder) argument;
                    Intrinsics.checkNotNullParameter(widgetBreakViewHolder, "this$0");
                    // The break's type string is matched against each WidgetBreakType, and its
                    // more link goes to the matching listener method. A type that matches none of
                    // Products, Brands, Post or Drops does nothing.
                    String type = widgetBreaks.getType();
                    if (Intrinsics.areEqual(type, WidgetBreaks.WidgetBreakType.Products.getType())) {
                        widgetBreakViewHolder.getOnMoreClickListener().onProductsMore(widgetBreaks.getMoreHref());
                    } else if (Intrinsics.areEqual(type, WidgetBreaks.WidgetBreakType.Brands.getType())) {
                        widgetBreakViewHolder.getOnMoreClickListener().onBrandsMore(widgetBreaks.getMoreHref());
                    } else if (Intrinsics.areEqual(type, WidgetBreaks.WidgetBreakType.Post.getType())) {
                        widgetBreakViewHolder.getOnMoreClickListener().onPostsMore(widgetBreaks.getMoreHref());
                    } else if (Intrinsics.areEqual(type, WidgetBreaks.WidgetBreakType.Drops.getType())) {
                        widgetBreakViewHolder.getOnMoreClickListener().onDropsMore(widgetBreaks.getMoreHref());
                    }
                    return;
                }
            case 21:
                {
                    ArticleTapHandler tapHandler = (ArticleTapHandler) target;
                    ThresholdValue middleX = (ThresholdValue) argument;
                    Intrinsics.checkNotNullParameter(tapHandler, "this$0");
                    Intrinsics.checkNotNullParameter(middleX, "$middleX");
                    // A tap to the right of middleX moves to the next article. Any other tap,
                    // including one exactly on the middle, moves to the previous one. With middleX
                    // 540, touchX 700 publishes nextArticle and touchX 540 publishes
                    // previousArticle.
                    if (tapHandler.touchX > middleX.element) {
                        ArticleNavigationBus.navigationSubject.onNext(nextArticle);
                    } else {
                        ArticleNavigationBus.navigationSubject.onNext(previousArticle);
                    }
                    return;
                }
            case 22:
                {
                    FloatValue onTouchX = (FloatValue) target;
                    ArticleGalleryController controller = (ArticleGalleryController) argument;
                    Intrinsics.checkNotNullParameter(onTouchX, "$onTouchX");
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    // Both comparisons are strict, so a touch exactly at startX publishes nothing.
                    // The two conditions cannot both hold, so at most one direction is sent per
                    // click.
                    if (onTouchX.element > controller.startX) {
                        ArticleNavigationBus.navigationSubject.onNext(nextArticle);
                    }
                    if (onTouchX.element < controller.startX) {
                        ArticleNavigationBus.navigationSubject.onNext(previousArticle);
                    }
                    return;
                }
            case 23:
                {
                    TopicPickerDialog topicPickerDialog = (TopicPickerDialog) target;
                    ArrayList availableCategories = (ArrayList) argument;
                    Intrinsics.checkNotNullParameter(topicPickerDialog, "this$0");
                    Intrinsics.checkNotNullParameter(availableCategories, "$availableCategories");
                    // One subscription is built for each topic chip in the container, pairing the
                    // i-th chip with the i-th available category. availableCategories must
                    // therefore have at least as many entries as the container has children, or
                    // get throws IndexOutOfBoundsException.
                    ArrayList<CategorySubscription> list = new ArrayList<>();
                    GalleryItemBinding binding = topicPickerDialog.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int childCount = ((FlexboxLayout) binding.topicContainer).getChildCount();
                    int i = 0;
                    while (i < childCount) {
                        CategorySubscription subscription = new CategorySubscription();
                        subscription.categoryId = ((Category) availableCategories.get(i)).categoryId;
                        // binding is read again on each pass and must still be set, or the
                        // lateinit check throws partway through the loop.
                        GalleryItemBinding currentBinding = topicPickerDialog.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewGroup topicContainer = (FlexboxLayout) currentBinding.topicContainer;
                        Intrinsics.checkNotNullExpressionValue(topicContainer, "binding.topicContainer");
                        View childAt = topicContainer.getChildAt(i);
                        // A missing child is reported as IndexOutOfBoundsException with the index
                        // and the current child count. For example, index 4 with three children
                        // reads "Index: 4, Size: 3".
                        if (childAt == null) {
                            String message = "Index: " + i + ", Size: " + topicContainer.getChildCount();
                            throw new IndexOutOfBoundsException(message);
                        }
                        // A chip counts as subscribed when its btn_topic button is selected, not
                        // checked.
                        subscription.subscribed = ((Button) childAt.findViewById(R.id.btn_topic)).isSelected();
                        list.add(subscription);
                        i++;
                    }
                    YourfeedViewModel model = topicPickerDialog.getViewModel();
                    Objects.requireNonNull(model);
                    // The whole list, subscribed and unsubscribed alike, goes into one
                    // SubscriptionRequest. SubscribeTopicsTask runs it in the view model's scope,
                    // and the dialog is dismissed right away without waiting for the task to
                    // finish.
                    SubscriptionRequest request = new SubscriptionRequest();
                    request.subscribedCategories = list;
                    kotlinx.coroutines.a_2.d(ViewModelScopes.of(model), null, 0, new SubscribeTopicsTask(model, request, null), 3, null);
                    topicPickerDialog.dismiss();
                    return;
                }
            case 24:
                {
                    BrandsFragment brandsFragment = (BrandsFragment) target;
                    LinkWithSlug linkWithSlug = (LinkWithSlug) argument;
                    Intrinsics.checkNotNullParameter(brandsFragment, "this$0");
                    Intrinsics.checkNotNullParameter(linkWithSlug, "$brand");
                    // Both loggingManagerHelper and listName must be set before a brand is tapped,
                    // or the lateinit access throws.
                    LoggingManagerHelper loggingManagerHelper = brandsFragment.loggingManagerHelper;
                    if (loggingManagerHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loggingManagerHelper");
                        throw null;
                    }
                    AnalyticsLogger analyticsLogger = loggingManagerHelper.analyticsLogger;
                    linkWithSlug.getUrl();
                    String listName = brandsFragment.listName;
                    if (listName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listName");
                        throw null;
                    }
                    String slug = linkWithSlug.getSlug();
                    Intrinsics.checkNotNullParameter(analyticsLogger, "<this>");
                    Object[] events = new Object[1];
                    // The select_brand event records the list name and the brand slug, with an
                    // empty string when the slug is missing.
                    Bundle bundle = new Bundle();
                    BundleWriter.put(bundle, "list_name", listName);
                    BundleWriter.put(bundle, "ids", slug == null ? "" : slug);
                    events[0] = new AnalyticsEvent("select_brand", bundle);
                    analyticsLogger.log(events);
                    StringUtils.hideKeyboard(brandsFragment);
                    PublishSubject<TradingPostBus.Event> busEvents = TradingPostBus.events;
                    String name = linkWithSlug.getName();
                    String url = linkWithSlug.getUrl();
                    String brandUrl = url == null ? "" : url;
                    String slugText = StringUtils.orEmpty(linkWithSlug.getSlug());
                    Class<DropsListScreen> screen = DropsListScreen.class;
                    // The drops list is requested through TradingPostBus with the brand name, its
                    // URL (empty when null) and the list name drops_list_ plus the slug. Slug acme
                    // gives drops_list_acme. The bus subscriber opens the screen, not this
                    // fragment.
                    String dropsListName = "drops_list_" + slugText;
                    String title = linkWithSlug.getName();
                    busEvents.onNext(new TradingPostBus.Event(screen, null, null, name, brandUrl, dropsListName, title, 6));
                    return;
                }
            case 25:
                {
                    TradingPostFragment tradingPostFragment = (TradingPostFragment) target;
                    TradingPostVendorDetails tradingPostVendorDetails = (TradingPostVendorDetails) argument;
                    Intrinsics.checkNotNullParameter(tradingPostFragment, "this$0");
                    Intrinsics.checkNotNullParameter(tradingPostVendorDetails, "$vendorDetail");
                    // Runs only while attached. The vendor link opens in the in-app browser with
                    // the API client's user agent from the generic view model. A null vendor link
                    // makes the parameter check throw NullPointerException.
                    FragmentActivity activity = tradingPostFragment.getActivity();
                    if (activity != null) {
                        TradingPostGenericActivityViewModel model = tradingPostFragment.getGenericViewModel();
                        String vendorLink = tradingPostVendorDetails.getVendorLink();
                        Objects.requireNonNull(model);
                        Intrinsics.checkNotNullParameter(vendorLink, "url");
                        HBUtil.instance.openInAppBrowser(vendorLink, activity, model.apiClient.getUserAgent());
                    }
                    return;
                }
            case 26:
                {
                    TradingPostFragment tradingPostFragment = (TradingPostFragment) target;
                    TradingPostData tradingPostData = (TradingPostData) argument;
                    Intrinsics.checkNotNullParameter(tradingPostFragment, "this$0");
                    Intrinsics.checkNotNullParameter(tradingPostData, "$productDetail");
                    ProductDetailDialog productDetailDialog = new ProductDetailDialog();
                    Bundle bundle = new Bundle();
                    // The dialog gets the product's self URL, the selected region key and the
                    // title. The release date text is copied from releaseDateView only when the
                    // generic view model has showReleaseDate set.
                    bundle.putString("arg_product_url", tradingPostData.getLinks().getSelf().getUrl());
                    bundle.putString("arg_selected_region_key", tradingPostFragment.getRegionViewModel().getSelectedRegionKey());
                    bundle.putString("arg_product_title", tradingPostData.getTitle());
                    if (tradingPostFragment.getGenericViewModel().showReleaseDate) {
                        bundle.putString("arg_product_release_date", ((TextView) tradingPostFragment.releaseDateView.getValue()).getText().toString());
                    }
                    productDetailDialog.setArguments(bundle);
                    // The dialog is shown through the parent fragment manager with no tag.
                    productDetailDialog.show(tradingPostFragment.getParentFragmentManager(), null);
                    return;
                }
            case 27:
                {
                    Fragment tradingPostFragment = (TradingPostFragment) target;
                    ArrayList list = (ArrayList) argument;
                    Intrinsics.checkNotNullParameter(tradingPostFragment, "this$0");
                    Intrinsics.checkNotNullParameter(list, "$list");
                    // The highlights screen opens at the first item's self URL with the fixed
                    // toolbar title Highlights. An empty list makes get(0) throw. The context is
                    // null when the fragment has no view.
                    View fragmentView = tradingPostFragment.getView();
                    Context context = fragmentView != null ? fragmentView.getContext() : null;
                    Intent intent = new Intent(context, TradingPostGenericActivity.class);
                    intent.putExtra("ARG_URL", ((TradingPostData) list.get(0)).getLinks().getSelf().getUrl());
                    intent.putExtra("arg_tradingpost_toolbar_title", "Highlights");
                    tradingPostFragment.startActivity(intent);
                    return;
                }
            default:
                {
                    FilterOption filterOption = (FilterOption) target;
                    TradingPostRefineFragment tradingPostRefineFragment = (TradingPostRefineFragment) argument;
                    Intrinsics.checkNotNullParameter(filterOption, "$filterOption");
                    Intrinsics.checkNotNullParameter(tradingPostRefineFragment, "this$0");
                    // The date filter opens a date picker in place. Every other key stores the
                    // option key and its multiple-select flag on the refine view model, then
                    // navigates to options_detail with the option's label as title.
                    if (Intrinsics.areEqual(filterOption.getKey(), "date")) {
                        FragmentActivity activity = tradingPostRefineFragment.getActivity();
                        if (activity != null) {
                            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH
                            // is zero-based, which is the form DatePickerDialog also takes.
                            Calendar calendar = Calendar.getInstance();
                            int currentYear = calendar.get(1);
                            int currentMonth = calendar.get(2);
                            int currentDay = calendar.get(5);
                            // The date the user picks goes back to the fragment through
                            // RefineDateSetListener.
                            RefineDateSetListener dateListener = new RefineDateSetListener(tradingPostRefineFragment);
                            // -1 in the view model means that part of the date was never chosen.
                            // Each part falls back to today on its own, so a chosen year with
                            // month and day still -1 opens on that year with today's month and
                            // day.
                            int year = tradingPostRefineFragment.getViewModel().selectedYear != -1 ? tradingPostRefineFragment.getViewModel().selectedYear : currentYear;
                            int month = tradingPostRefineFragment.getViewModel().selectedMonth != -1 ? tradingPostRefineFragment.getViewModel().selectedMonth : currentMonth;
                            int day = tradingPostRefineFragment.getViewModel().selectedDay == -1 ? currentDay : tradingPostRefineFragment.getViewModel().selectedDay;
                            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.datePicker, dateListener, year, month, day);
                            // With useMinDate only dates from now on can be picked. Otherwise the
                            // calendar is moved back one day and used as the maximum, so the
                            // latest pickable date is yesterday. The move happens after the
                            // initial values were read, so the preselected date is not shifted.
                            if (tradingPostRefineFragment.getViewModel().useMinDate) {
                                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                            } else {
                                DatePicker datePicker = datePickerDialog.getDatePicker();
                                calendar.add(5, -1);
                                datePicker.setMaxDate(calendar.getTimeInMillis());
                            }
                            datePickerDialog.show();
                        }
                    } else {
                        TradingPostRefineViewModel model = tradingPostRefineFragment.getViewModel();
                        String key = filterOption.getKey();
                        Objects.requireNonNull(model);
                        Intrinsics.checkNotNullParameter(key, "<set-?>");
                        model.selectedKey = key;
                        tradingPostRefineFragment.getViewModel().multipleSelect = filterOption.isMultipleSelect();
                        NavigationController navController = NavigationLookup.find(tradingPostRefineFragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", filterOption.getLabel());
                        navController.navigate(R.id.options_detail, bundle, null);
                    }
                    return;
                }
        }
    }

    /**
     * Each constructor pairs one combination of parameter types with one actionId, and that
     * pairing is what lets the casts in onClick succeed. Here a product item opens the detail
     * dialog in case 26.
     */
    public ViewClickDispatcher(TradingPostFragment target, TradingPostData argument) {
        actionId = 26;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A vendor details object routes to case 25, which opens the vendor link.
     */
    public ViewClickDispatcher(TradingPostFragment target, TradingPostVendorDetails argument) {
        actionId = 25;
        this.target = target;
        this.argument = argument;
    }

    /**
     * With a TradingPostFragment target, an ArrayList argument means case 27, the highlights list.
     * The same ArrayList type with a TopicPickerDialog target means case 23.
     */
    public ViewClickDispatcher(TradingPostFragment target, ArrayList argument) {
        actionId = 27;
        this.target = target;
        this.argument = argument;
    }

    /**
     * An activity with an article routes to case 12, the share action.
     */
    public ViewClickDispatcher(FragmentActivity target, SingleArticle argument) {
        actionId = 12;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A dismiss-state holder and a snackbar route to case 0. The shown-state pairing further down
     * routes to case 1.
     */
    public ViewClickDispatcher(SnackbarDismissState target, Snackbar argument) {
        actionId = 0;
        this.target = target;
        this.argument = argument;
    }

    /**
     * An Integer with an ArticleActivity selects case 10. The same Integer with a
     * GalleryItemBinding selects case 11.
     */
    public ViewClickDispatcher(ArticleActivity target, Integer argument) {
        actionId = 10;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(SingleArticleFragment.RelatedArticleViewHolder target, RelatedPost argument) {
        actionId = 13;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(BrandsFragment target, LinkWithSlug argument) {
        actionId = 24;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(MenuItem target, CategoryListFragment argument) {
        actionId = 18;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(WidgetBreaks target, WidgetBreakViewHolder argument) {
        actionId = 20;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(MessageBarItem target, MessageBarHost argument) {
        actionId = 8;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Sets 28, which has no case of its own, so clicks on filter options run the default branch.
     */
    public ViewClickDispatcher(FilterOption target, TradingPostRefineFragment argument) {
        actionId = 28;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(SnackbarShownState target, Snackbar argument) {
        actionId = 1;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(ReviewFragment.ReviewClickController target, VendorItem argument) {
        actionId = 3;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(SimilarFragment.SimilarClickController target, VendorItem argument) {
        actionId = 4;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The threshold holder carries the middle x used to choose between next and previous in case
     * 21.
     */
    public ViewClickDispatcher(ArticleTapHandler target, ThresholdValue argument) {
        actionId = 21;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(ConsentBannerFragment target, ResultBuilder argument) {
        actionId = 5;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(ConsentSettingsFragment target, ConsentSwitchBinding argument) {
        actionId = 6;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The float holder carries the touch x compared against the controller's startX in case 22.
     */
    public ViewClickDispatcher(FloatValue target, ArticleGalleryController argument) {
        actionId = 22;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(VendorSettingsFragment target, VendorSwitchBinding argument) {
        actionId = 7;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(DropsFragment.DropItemViewHolder target, DropItem argument) {
        actionId = 14;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A store detail fragment with its see-all holder routes to case 17. The holder's label text
     * decides the store_type.
     */
    public ViewClickDispatcher(StoreDetailFragment target, StoreDetailFragment.SeeAllViewHolder argument) {
        actionId = 17;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(RadioSelectionHolder target, RadioSelectionHolder.RadioOptionHolder argument) {
        actionId = 2;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(GalleryItemBinding target, Integer argument) {
        actionId = 11;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The category list must line up with the dialog's topic chips in order, because case 23 pairs
     * them by index.
     */
    public ViewClickDispatcher(TopicPickerDialog target, ArrayList argument) {
        actionId = 23;
        this.target = target;
        this.argument = argument;
    }

    public ViewClickDispatcher(ArticleViewHolder target, ArticleData argument) {
        actionId = 19;
        this.target = target;
        this.argument = argument;
    }
}
