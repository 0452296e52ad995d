/*
 * One View.OnClickListener that stands in for thirteen separate click handlers. Each constructor
 * stores a type code and three captured objects in first, second and third. onClick switches on
 * the code, casts those objects back to the types that constructor took, and runs the matching
 * action. The actions are: share through a chosen app, step a gallery, open comments, show a store
 * map or website, open a category or article screen, show a consent preference dialog, post a
 * bookmark, or toggle a refine option. Several cases read or write static state on other classes,
 * such as the share sheet fields, FeedSourceTracker and AppEvents, so that state must be in place
 * before the tap.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarelix.android.common.receiver.ZensatixShareBroadcastReceiver;
import com.quarelix.android.common.views.ArticleGalleryViewPager;
import com.tallatia.editorial.generic.GenericResponseActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.catelog.viewholder.MainFeatureBannerViewHolder;
import com.tallatia.editorial.pages.tradingPost.TradingPostRefineOptionsFragment;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel;
import com.hypebae.editorial.R;
import com.zensatix.sdk.api.model.common.BaseLink;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.CommentPlugin;
import com.zensatix.sdk.api.model.hbeditorial.EmbedPayload;
import com.zensatix.sdk.api.model.hbeditorial.Link;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.zensatix.sdk.api.model.hbeditorial.Slide;
import com.zensatix.sdk.api.model.hbeditorial.hypenet.ButtonConfig;
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticleLinks;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

public final class ClickDispatcher2 implements View.OnClickListener {

    // selects which click action onClick performs
    public final int type;
    /**
     * Meaning depends on type. onClick casts these in the same order the matching constructor
     * stored them, so pairing a code with the wrong objects fails with ClassCastException only
     * when the view is tapped.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Type 2: share the share sheet's static content straight to the activity described by
     * resolveInfo.
     */
    public ClickDispatcher2(ResolveInfo resolveInfo, FragmentActivity activity, ShareSheetFragment fragment) {
        this.type = 2;
        this.first = resolveInfo;
        this.second = activity;
        this.third = fragment;
    }

    /**
     * Type 3: advance the article activity's gallery pager one page past position, stopping at the
     * last page.
     */
    public ClickDispatcher2(ArticleActivity activity, Integer position, GalleryAdapter adapter) {
        this.type = 3;
        this.first = activity;
        this.second = position;
        this.third = adapter;
    }

    /**
     * Type 5: open the article's comment plugin in the in-app browser, or show an error toast when
     * it has none.
     */
    public ClickDispatcher2(SingleArticleFragment fragment, SingleArticle article, FragmentActivity activity) {
        this.type = 5;
        this.first = fragment;
        this.second = article;
        this.third = activity;
    }

    /**
     * Type 10: feature banner tap. sourceUrl becomes FeedSourceTracker.currentSource when the
     * banner links to an article.
     */
    public ClickDispatcher2(MainFeatureBannerViewHolder holder, Slide bannerItem, String sourceUrl) {
        this.type = 10;
        this.first = holder;
        this.second = bannerItem;
        this.third = sourceUrl;
    }

    /**
     * Type 12, run by the default branch: toggles a refine option according to the view model's
     * single-select or multi-select mode.
     */
    public ClickDispatcher2(TradingPostRefineViewModel viewModel,
            TradingPostRefineOptionsFragment.OptionsAdapter.OptionViewHolder holder,
            TradingPostRefineOptionsFragment.OptionsAdapter adapter) {
        this.type = 12;
        this.first = viewModel;
        this.second = holder;
        this.third = adapter;
    }

    /**
     * Type 8: open the article's first category link. extras may be null; when present it supplies
     * the drop flag and feed position.
     */
    public ClickDispatcher2(ArticleData article, ArticleItemViewHolder holder, Bundle extras) {
        this.type = 8;
        this.first = article;
        this.second = holder;
        this.third = extras;
    }

    /**
     * Type 0: show the consent option fragment for a custom preference row, using the option tag.
     */
    public ClickDispatcher2(CustomPreferenceAdapter adapter, ConsentOptionFragment fragment,
            CustomPreferenceAdapter.ItemViewHolder holder) {
        this.type = 0;
        this.first = adapter;
        this.second = fragment;
        this.third = holder;
    }

    /**
     * Type 6: show a store's map or website from the store list. addressString.element must be a
     * non-null CharSequence, because onClick calls length() on it once the store has both
     * coordinates.
     */
    public ClickDispatcher2(StoreListFragment fragment, Store store, ObjectRef addressString) {
        this.type = 6;
        this.first = fragment;
        this.second = store;
        this.third = addressString;
    }

    /**
     * Type 11: open the article behind a story slide's button.
     */
    public ClickDispatcher2(HypenetStoryFragment fragment, HypenetSlide slide, ButtonConfig button) {
        this.type = 11;
        this.first = fragment;
        this.second = slide;
        this.third = button;
    }

    /**
     * Type 7: same map-or-website rules as type 6, for the nearby stores list.
     */
    public ClickDispatcher2(NearbyStoresFragment fragment, Store store, ObjectRef addressString) {
        this.type = 7;
        this.first = fragment;
        this.second = store;
        this.third = addressString;
    }

    /**
     * Type 4: like type 3, but on the pager inside the given gallery binding.
     */
    public ClickDispatcher2(GalleryViewBinding galleryView, Integer position, GalleryAdapter adapter) {
        this.type = 4;
        this.first = galleryView;
        this.second = position;
        this.third = adapter;
    }

    /**
     * Type 9: bookmark toggle. article may be null, in which case the tap does nothing.
     * loginCallBack runs instead when the user is logged out.
     */
    public ClickDispatcher2(ArticleItemViewHolder holder, ArticleData article, Function0 loginCallBack) {
        this.type = 9;
        this.first = holder;
        this.second = article;
        this.third = loginCallBack;
    }

    /**
     * Type 1: show the consent option fragment for a topic preference row, using the preference
     * tag.
     */
    public ClickDispatcher2(TopicPreferenceAdapter adapter, ConsentOptionFragment fragment,
            TopicPreferenceAdapter.ItemViewHolder holder) {
        this.type = 1;
        this.first = adapter;
        this.second = fragment;
        this.third = holder;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns by itself. default handles type 12, and would also catch any code no
        // constructor sets.
        switch (this.type) {
            case 0:
                {
                    CustomPreferenceAdapter adapter = (CustomPreferenceAdapter) this.first;
                    ConsentOptionFragment fragment = (ConsentOptionFragment) this.second;
                    RecyclerView.ViewHolder holder = (CustomPreferenceAdapter.ItemViewHolder) this.third;
                    Objects.requireNonNull(adapter);
                    // The dialog is built and shown only while the fragment is not already added,
                    // so a second tap while it is on screen does nothing instead of showing the
                    // same fragment twice.
                    if (!fragment.isAdded()) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("CUSTOM_PREF_ARRAY", adapter.preferenceItems);
                        bundle.putString("ITEM_LABEL", adapter.label);
                        bundle.putString("ITEM_DESC", adapter.description);
                        // The row index sent to the dialog is whatever holder.f() returns at tap
                        // time, not a value captured when the listener was built.
                        bundle.putInt("ITEM_POSITION", holder.f());
                        bundle.putString("DESC_TEXT_COLOR", adapter.textColor);
                        // The custom variant stores no title color, while the topic variant in
                        // case 1 reuses textColor for both colors.
                        bundle.putString("TITLE_TEXT_COLOR", null);
                        bundle.putBoolean("PURPOSE_TOGGLE_STATE", adapter.purposeToggleState);
                        fragment.setArguments(bundle);
                        // ucpData and listener are set as fields rather than put in the bundle, so
                        // they exist only on this fragment instance and are not in its arguments.
                        fragment.ucpData = adapter.ucpData;
                        fragment.listener = adapter.service;
                        FragmentActivity activity = (FragmentActivity) adapter.activity;
                        Objects.requireNonNull(activity);
                        fragment.show(activity.getSupportFragmentManager(), "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG");
                    }
                    return;
                }
            case 1:
                {
                    TopicPreferenceAdapter adapter = (TopicPreferenceAdapter) this.first;
                    ConsentOptionFragment fragment = (ConsentOptionFragment) this.second;
                    RecyclerView.ViewHolder holder = (TopicPreferenceAdapter.ItemViewHolder) this.third;
                    Objects.requireNonNull(adapter);
                    if (!fragment.isAdded()) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("TOPIC_PREF_ARRAY", adapter.preferenceItems);
                        bundle.putString("ITEM_LABEL", adapter.label);
                        bundle.putString("ITEM_DESC", adapter.description);
                        bundle.putInt("ITEM_POSITION", holder.f());
                        bundle.putString("DESC_TEXT_COLOR", adapter.textColor);
                        // Title and description both get the adapter's textColor here.
                        bundle.putString("TITLE_TEXT_COLOR", adapter.textColor);
                        bundle.putBoolean("PURPOSE_TOGGLE_STATE", adapter.purposeToggleState);
                        fragment.setArguments(bundle);
                        fragment.ucpData = adapter.ucpData;
                        fragment.listener = adapter.service;
                        FragmentActivity activity = (FragmentActivity) adapter.activity;
                        Objects.requireNonNull(activity);
                        // Uses a different tag from case 0, so the two dialogs are tracked
                        // separately in the fragment manager.
                        fragment.show(activity.getSupportFragmentManager(), "OT_CONSENT_PREF_FRAGMENT_TAG");
                    }
                    return;
                }
            case 2:
                {
                    ResolveInfo resolveInfo = (ResolveInfo) this.first;
                    FragmentActivity activity = (FragmentActivity) this.second;
                    Fragment fragment = (ShareSheetFragment) this.third;
                    int clinit = ShareSheetFragment.Companion.clinitTrigger;
                    Intrinsics.checkNotNullParameter(resolveInfo, "$resolveInfo");
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    // An explicit component targets the exact activity the user picked, skipping
                    // any further resolution.
                    ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                    Intent intent = new Intent();
                    intent.setComponent(name);
                    intent.setAction("android.intent.action.SEND");
                    intent.setPackage(activityInfo.packageName);
                    intent.setType("text/plain");
                    StringBuilder builder = new StringBuilder();
                    ShareSheetFragment instance = ShareSheetFragment.instance;
                    // The shared text is title, a blank line, the rendered description, a blank
                    // line, then the URL, with null parts written as "". For example, title "T",
                    // no description and URL "u" give "T\n\n\n\nu".
                    StringBuilder titleBuilder = builder.append(ShareSheetFragment.title).append("\n\n");
                    String htmlDescription = ShareSheetFragment.htmlDescription;
                    Object description;
                    if (htmlDescription != null) {
                        // Html.fromHtml turns the stored HTML into styled text, and appending it
                        // to the builder adds its plain characters.
                        description = Html.fromHtml(htmlDescription);
                    } else {
                        description = null;
                    }
                    StringBuilder descriptionBuilder = titleBuilder.append(description == null ? "" : description).append("\n\n");
                    String shareUrl = ShareSheetFragment.shareUrl;
                    intent.putExtra("android.intent.extra.TEXT", descriptionBuilder.append(shareUrl == null ? "" : shareUrl).toString());
                    Uri imageUri = ShareSheetFragment.imageUri;
                    if (imageUri != null) {
                        intent.addFlags(1);
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", imageUri);
                    }
                    // This broadcast carries the article id, post type and title, so the receiver
                    // can tell which article was shared.
                    Intent receiverIntent = new Intent(activity, ZensatixShareBroadcastReceiver.class);
                    receiverIntent.putExtra("ARTICLE_ID", ShareSheetFragment.articleId);
                    receiverIntent.putExtra("POST_TYPE", ShareSheetFragment.postType);
                    receiverIntent.putExtra("ARTICLE_TITLE", ShareSheetFragment.title);
                    PendingIntent broadcast = PendingIntent.getBroadcast(activity, 100, receiverIntent, 167772160);
                    String unusedDescription = ShareSheetFragment.htmlDescription;
                    String unusedSummary = ShareSheetFragment.summary;
                    fragment.getArguments();
                    Bundle arguments = fragment.getArguments();
                    if (arguments != null) {
                        arguments.containsKey("ARG_POST_ID");
                    }
                    // createChooser with an IntentSender makes Android fire that broadcast once
                    // the user picks a target, so the receiver also learns the chosen app.
                    // Starting the activity from the fragment ties it to the share sheet's host.
                    fragment.startActivity(Intent.createChooser(intent, null, broadcast.getIntentSender()));
                    return;
                }
            case 3:
                {
                    ArticleActivity activity = (ArticleActivity) this.first;
                    Integer position = (Integer) this.second;
                    GalleryAdapter adapter = (GalleryAdapter) this.third;
                    int clinit = ArticleActivity.clinitTrigger;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(adapter, "$adapter");
                    // Next page is position + 1 unless position is already at or past count - 1.
                    // With 5 pages, position 2 goes to 3 and position 4 stays at 4.
                    ActivityArticleBinding binding = activity.binding;
                    // A binding not yet set means the activity has not inflated its views, and the
                    // click throws instead of touching the pager.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ArticleGalleryViewPager) binding.content.gallery.pager)
                            .setCurrentItem(position.intValue() >= adapter.getCount() - 1 ? position.intValue() : position.intValue() + 1);
                    return;
                }
            case 4:
                {
                    GalleryViewBinding galleryView = (GalleryViewBinding) this.first;
                    Integer position = (Integer) this.second;
                    GalleryAdapter adapter = (GalleryAdapter) this.third;
                    int clinit = SingleArticleFragment.clinitTrigger;
                    // Same step rule as case 3, applied to the pager of the binding captured at
                    // construction.
                    Intrinsics.checkNotNullParameter(galleryView, "$view");
                    Intrinsics.checkNotNullParameter(adapter, "$adapter");
                    ((ArticleGalleryViewPager) galleryView.pager)
                            .setCurrentItem(position.intValue() >= adapter.getCount() - 1 ? position.intValue() : position.intValue() + 1);
                    return;
                }
            case 5:
                {
                    SingleArticleFragment fragment = (SingleArticleFragment) this.first;
                    SingleArticle article = (SingleArticle) this.second;
                    FragmentActivity activity = (FragmentActivity) this.third;
                    int clinit = SingleArticleFragment.clinitTrigger;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(article, "$article");
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    // Runs before the event is built and before the comment plugin is checked, so
                    // it happens whether or not comments can open.
                    fragment.prepareForComments();
                    // The event records the user id from user config, the event name, the current
                    // time and the article id.
                    AnalyticsEvent analyticsEvent = new AnalyticsEvent();
                    analyticsEvent.setUserId(fragment.getUserConfig().getUserId());
                    analyticsEvent.setEvent("POST_COMMENT_VIEW");
                    analyticsEvent.setTimestamp(new Date());
                    analyticsEvent.setArticleId(article.getArticleId());
                    EmbedPayload payload = article._embedded;
                    // Missing embedded payload and missing comment plugin both end in the same
                    // error toast.
                    if ((payload != null ? payload.getCommentPlugin() : null) == null) {
                        Toast.makeText(activity, fragment.getString(R.string.error_msg_load_comments), 0).show();
                    } else {
                        LinkOpener linkOpener = LinkOpener.INSTANCE;
                        EmbedPayload embeddedPayload = article._embedded;
                        CommentPlugin commentPlugin;
                        String embedLink;
                        if (embeddedPayload != null && (commentPlugin = embeddedPayload.getCommentPlugin()) != null) {
                            embedLink = commentPlugin.getEmbedLink();
                        } else {
                            embedLink = null;
                        }
                        // A plugin with a null embed link opens "", and the request carries the
                        // user agent from mobile config.
                        linkOpener.openInAppBrowser(embedLink == null ? "" : embedLink, activity, fragment.getMobileConfig().getUserAgent());
                    }
                    return;
                }
            case 6:
                {
                    Fragment fragment = (StoreListFragment) this.first;
                    Store store = (Store) this.second;
                    ObjectRef addressString = (ObjectRef) this.third;
                    int clinit = StoreListFragment.Companion.clinitTrigger;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(store, "$store");
                    Intrinsics.checkNotNullParameter(addressString, "$addressString");
                    // A fragment no longer attached returns a null activity, and the tap is then
                    // ignored.
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // The map dialog needs latitude, longitude and a non-empty address. When
                        // any of these is missing, control falls through to the website check.
                        if (store.getCoordinates() != null) {
                            StoreCoordinates coordinates = store.getCoordinates();
                            if ((coordinates != null ? coordinates.getLatitude() : null) != null) {
                                StoreCoordinates coordinates1 = store.getCoordinates();
                                if ((coordinates1 != null ? coordinates1.getLongitude() : null) != null
                                        && (((CharSequence) addressString.element).length() > 0 ? 1 : 0) != 0) {
                                    StringBuilder builder = new StringBuilder();
                                    StoreCoordinates coordinates2 = store.getCoordinates();
                                    StringBuilder latitudeBuilder = builder.append(coordinates2 != null ? coordinates2.getLatitude() : null).append(',');
                                    StoreCoordinates coordinates3 = store.getCoordinates();
                                    // The coordinate argument is "latitude,longitude", for example
                                    // 51.5 and -0.12 give "51.5,-0.12".
                                    String coordinateString = latitudeBuilder.append(coordinates3 != null ? coordinates3.getLongitude() : null).toString();
                                    Bundle bundle = new Bundle();
                                    StoreMapDialogFragment companion1 = StoreMapDialogFragment.instance;
                                    StoreMapDialogFragment companion2 = StoreMapDialogFragment.instance;
                                    bundle.putString("arg_coordinate_string", coordinateString);
                                    bundle.putString("arg_store_name", store.getName());
                                    StoreMapDialogFragment mapDialog = new StoreMapDialogFragment();
                                    mapDialog.setArguments(bundle);
                                    // Returning here keeps the website from also opening when the
                                    // map is shown.
                                    mapDialog.show(activity.getSupportFragmentManager(), "map");
                                    return;
                                }
                            }
                        }
                        String websiteUrl = store.getWebsiteUrl();
                        // The website opens only when its URL is non-null and non-empty. Otherwise
                        // the tap does nothing.
                        if ((websiteUrl != null && websiteUrl.length() != 0 ? 0 : 1) == 0) {
                            LinkOpener.INSTANCE.openLink(store.getWebsiteUrl(), activity);
                        }
                    }
                    return;
                }
            case 7:
                {
                    Fragment fragment = (NearbyStoresFragment) this.first;
                    Store store = (Store) this.second;
                    ObjectRef addressString = (ObjectRef) this.third;
                    int clinit = NearbyStoresFragment.Companion.clinitTrigger;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(store, "$store");
                    Intrinsics.checkNotNullParameter(addressString, "$addressString");
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // Same checks, argument keys and dialog tag as case 6, so a change to one
                        // case usually needs the same change here.
                        if (store.getCoordinates() != null) {
                            StoreCoordinates coordinates = store.getCoordinates();
                            if ((coordinates != null ? coordinates.getLatitude() : null) != null) {
                                StoreCoordinates coordinates1 = store.getCoordinates();
                                if ((coordinates1 != null ? coordinates1.getLongitude() : null) != null
                                        && (((CharSequence) addressString.element).length() > 0 ? 1 : 0) != 0) {
                                    StringBuilder builder = new StringBuilder();
                                    StoreCoordinates coordinates2 = store.getCoordinates();
                                    StringBuilder latitudeBuilder = builder.append(coordinates2 != null ? coordinates2.getLatitude() : null).append(',');
                                    StoreCoordinates coordinates3 = store.getCoordinates();
                                    String coordinateString = latitudeBuilder.append(coordinates3 != null ? coordinates3.getLongitude() : null).toString();
                                    Bundle bundle = new Bundle();
                                    StoreMapDialogFragment companion1 = StoreMapDialogFragment.instance;
                                    StoreMapDialogFragment companion2 = StoreMapDialogFragment.instance;
                                    bundle.putString("arg_coordinate_string", coordinateString);
                                    bundle.putString("arg_store_name", store.getName());
                                    StoreMapDialogFragment mapDialog = new StoreMapDialogFragment();
                                    mapDialog.setArguments(bundle);
                                    mapDialog.show(activity.getSupportFragmentManager(), "map");
                                    return;
                                }
                            }
                        }
                        String websiteUrl = store.getWebsiteUrl();
                        if ((websiteUrl != null && websiteUrl.length() != 0 ? 0 : 1) == 0) {
                            LinkOpener.INSTANCE.openLink(store.getWebsiteUrl(), activity);
                        }
                    }
                    return;
                }
            case 8:
                {
                    ArticleData article = (ArticleData) this.first;
                    ArticleItemViewHolder holder = (ArticleItemViewHolder) this.second;
                    Bundle extras = (Bundle) this.third;
                    int clinit = ArticleItemViewHolder.clinitTrigger;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    // Only the first category link is used. A null or empty list makes the tap do
                    // nothing.
                    ArrayList<Link> categories = article._links.categories;
                    if (categories != null && !categories.isEmpty()) {
                        Object firstCategory = categories.get(0);
                        Intrinsics.checkNotNullExpressionValue(firstCategory, "categories[0]");
                        BaseLink link = (Link) firstCategory;
                        Intent intent = new Intent(holder.context, GenericResponseActivity.class);
                        intent.putExtra("ARG_URL", link.getUrl());
                        if (extras != null) {
                            // ARG_DROP is true only when the caller's extras contain that key. Its
                            // stored value is never read.
                            intent.putExtra("ARG_DROP", extras.containsKey("ARG_DROP"));
                            // The feed position is copied only when present, so the receiving
                            // screen can tell "absent" from 0.
                            if (extras.containsKey("ARG_FEED_POSITION")) {
                                intent.putExtra("ARG_FEED_POSITION", extras.getInt("ARG_FEED_POSITION"));
                            }
                        }
                        holder.context.startActivity(intent);
                    }
                    return;
                }
            case 9:
                {
                    ArticleItemViewHolder holder = (ArticleItemViewHolder) this.first;
                    ArticleData article = (ArticleData) this.second;
                    Function0 loginCallBack = (Function0) this.third;
                    int clinit = ArticleItemViewHolder.clinitTrigger;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(loginCallBack, "$loginCallBack");
                    // Checked before login, so a null article never triggers the login callback
                    // either.
                    if (article != null) {
                        if (!holder.userConfig.isLoggedIn()) {
                            loginCallBack.invoke();
                        } else {
                            // The request identifies the post by blog id and post id. The event
                            // also carries the article's self link and title.
                            BookmarkRequest request = new BookmarkRequest();
                            request.setBlogId(article.getBlogId());
                            request.setPostId(article.getId());
                            BookmarkEvent bookmarkEvent = new BookmarkEvent(request);
                            bookmarkEvent.articleUrl = article._links.getSelf();
                            bookmarkEvent.articleTitle = article.title;
                            com.tallatia.editorial.AppEvents appEvents = com.tallatia.editorial.AppEvents.INSTANCE;
                            // The event is published through AppEvents.bookmarkEvents, and
                            // holder.f() is stored in AppEvents.bookmarkPosition right after.
                            com.tallatia.editorial.AppEvents.bookmarkEvents.onNext(bookmarkEvent);
                            com.tallatia.editorial.AppEvents.bookmarkPosition = holder.f();
                        }
                    }
                    return;
                }
            case 10:
                {
                    MainFeatureBannerViewHolder holder = (MainFeatureBannerViewHolder) this.first;
                    Slide bannerItem = (Slide) this.second;
                    String sourceUrl = (String) this.third;
                    int clinit = MainFeatureBannerViewHolder.clinitTrigger;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(bannerItem, "$bannerItem");
                    Intrinsics.checkNotNullParameter(sourceUrl, "$source3Url");
                    // Runs first on every banner tap, whatever kind of link the banner holds.
                    holder.onBannerClick.invoke(bannerItem);
                    LinkResolver linkResolver = holder.linkResolver;
                    Uri uri = Uri.parse(bannerItem.getHref());
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(bannerItem.href)");
                    // The banner href is parsed once and given to the resolver. Only links it
                    // accepts as articles open ArticleActivity.
                    if (linkResolver.isArticleLink(uri)) {
                        // When the banner's source equals the stored previous source, that
                        // previous value is cleared before the banner's source becomes current.
                        if (Intrinsics.areEqual(sourceUrl, FeedSourceTracker.previousSource)) {
                            FeedSourceTracker.previousSource = "";
                        }
                        FeedSourceTracker.currentSource = sourceUrl;
                        Intent intent = new Intent(holder.context, ArticleActivity.class);
                        Intrinsics.checkNotNullParameter(com.tallatia.editorial.analytics.PageType.Feed.getValue(), "<set-?>");
                        Intrinsics.checkNotNullParameter(com.tallatia.editorial.analytics.LinkType.FeaturedBanner.getValue(), "<set-?>");
                        Bundle bundle = new Bundle();
                        // ArticleActivity receives only the banner href, under arg_article_url.
                        bundle.putString("arg_article_url", bannerItem.getHref());
                        intent.putExtras(bundle);
                        holder.context.startActivity(intent);
                    } else {
                        LinkOpener linkOpener = LinkOpener.INSTANCE;
                        String href = bannerItem.getHref();
                        Context context = holder.context;
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        // Non-article hrefs go to LinkOpener with the holder's context.
                        linkOpener.openLink(href, context);
                    }
                    return;
                }
            case 11:
                {
                    Fragment fragment = (HypenetStoryFragment) this.first;
                    HypenetSlide slide = (HypenetSlide) this.second;
                    ButtonConfig button = (ButtonConfig) this.third;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(slide, "$transformedHypenetSlide");
                    Intrinsics.checkNotNullParameter(button, "$button");
                    // A detached fragment has no activity, and the tap is then ignored.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("event_action", "tap");
                        bundle.putString("event_label", "read_full_article");
                        bundle.putString("event_source", "hbnn");
                        Intrinsics.checkNotNullParameter(com.tallatia.editorial.analytics.PageType.Post.getValue(), "<set-?>");
                        Intrinsics.checkNotNullParameter(com.tallatia.editorial.analytics.LinkType.HbnnStory.getValue(), "<set-?>");
                        HypenetArticleLinks links = slide.links;
                        if (links != null) {
                            BaseLink self = links.getSelf();
                            if (self != null) {
                                self.getUrl();
                            }
                        }
                        // The article opened is the one at the button's URL, not the slide's own
                        // self link read above.
                        Intent intent = new Intent(activity, ArticleActivity.class);
                        Bundle extras = new Bundle();
                        extras.putString("arg_article_url", button.getUrl());
                        intent.putExtras(extras);
                        activity.startActivity(intent);
                    }
                    return;
                }
            default:
                {
                    int found = 0;
                    TradingPostRefineViewModel viewModel = (TradingPostRefineViewModel) this.first;
                    RecyclerView.ViewHolder holder = (TradingPostRefineOptionsFragment.OptionsAdapter.OptionViewHolder) this.second;
                    RecyclerView.Adapter adapter = (TradingPostRefineOptionsFragment.OptionsAdapter) this.third;
                    int clinit = TradingPostRefineOptionsFragment.OptionsAdapter.OptionViewHolder.clinitTrigger;
                    Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(adapter, "this$1");
                    // Single-select: tapping the selected option changes nothing, and tapping
                    // another one moves the selection to it.
                    if (!viewModel.isMultiSelect) {
                        if (viewModel.isOptionSelected(holder.f())) {
                            return;
                        }
                        // The tapped position is marked selected before the stored position for
                        // currentKey is read back.
                        TradingPostRefineViewModel.updateSelection$default(viewModel, null, holder.f(), true, 1, null);
                        Integer previousPosition = viewModel.selectedPositions.get(viewModel.currentKey);
                        int position = holder.f();
                        // If the stored position differs, that old option is deselected (0 when
                        // none is stored). Its position is passed to adapter.j, and the tapped
                        // position is saved for currentKey.
                        if (previousPosition == null || previousPosition.intValue() != position) {
                            Integer previous = viewModel.selectedPositions.get(viewModel.currentKey);
                            TradingPostRefineViewModel.updateSelection$default(viewModel, null, previous != null ? previous.intValue() : 0, false, 1,
                                    null);
                            Integer previousToRefresh = viewModel.selectedPositions.get(viewModel.currentKey);
                            adapter.j(previousToRefresh != null ? previousToRefresh.intValue() : found);
                            viewModel.selectedPositions.put(viewModel.currentKey, holder.f());
                        }
                    } else {
                        // Multi-select with the tapped option already on: it may be turned off
                        // only when some key in optionsByKey has more than one option that is both
                        // checked and available.
                        if (viewModel.isOptionSelected(holder.f())) {
                            Map<String, LinkedList<RefineOption>> optionsByKey = viewModel.optionsByKey;
                            ArrayList results = new ArrayList<>(optionsByKey.size());
                            // The scan stops at the first key with two or more qualifying options.
                            // For example, with key "size" holding A and B both checked, tapping A
                            // turns it off.
                            for (Map.Entry<String, LinkedList<RefineOption>> entry : optionsByKey.entrySet()) {
                                Iterable options = entry.getValue();
                                ArrayList checkedOptions = new ArrayList<>();
                                for (Object option : options) {
                                    Object current;
                                    Object item = current = option;
                                    RefineOption refineOption = (RefineOption) current;
                                    if ((refineOption.isChecked && refineOption.isAvailable ? 1 : 0) != 0) {
                                        checkedOptions.add(item);
                                    }
                                }
                                if (checkedOptions.size() > 1) {
                                    found = 1;
                                    break;
                                }
                                results.add(Unit.INSTANCE);
                            }
                            // Found case: flip the tapped option off, pass its position to
                            // adapter.j, and return before the shared call below.
                            if (found != 0) {
                                TradingPostRefineViewModel.updateSelection$default(viewModel, null, holder.f(), !viewModel.isOptionSelected(holder.f()), 1, null);
                                adapter.j(holder.f());
                                return;
                            }
                        }
                        // An option that is off is switched on. One that is on, with no key
                        // holding two checked options, stays on unchanged.
                        if (!viewModel.isOptionSelected(holder.f())) {
                            TradingPostRefineViewModel.updateSelection$default(viewModel, null, holder.f(), !viewModel.isOptionSelected(holder.f()), 1, null);
                        }
                    }
                    // Every path that did not return earlier passes the tapped position to
                    // adapter.j once.
                    adapter.j(holder.f());
                    return;
                }
        }
    }
}
