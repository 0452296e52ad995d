/*
 * Activity for searching articles. On create it fixes the screen orientation and gets the API
 * client, and initToolBar wires a search bar whose submissions either rerun the search in the
 * current list fragment or swap in a new one. While started it is registered on the event bus,
 * where it shows a not-found fragment for no-result events and handles share and bookmark
 * requests. A bookmark toggle checks a local cache, calls the remove or add API, and on success
 * updates the cache and posts BookmarkUpdated; failures are mapped to dialogs. On every resume it
 * reloads the auth session into the client and falls back to the splash screen if that throws.
 */
package com.tallatia.editorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import android.util.Log;

import com.quarelix.android.common.articles.models.ArticleShareRequest;
import com.quarelix.android.common.events.ArticleShareEvent;
import com.quarelix.android.common.events.BaseEvent;
import com.quarelix.android.common.events.BookmarkRequestEvent;
import com.quarelix.android.common.events.CustomEvent;
import com.quarelix.android.common.events.EventType;
import com.quarelix.android.common.ui.utils.DialogAction;
import com.quarelix.android.common.ui.utils.DialogBuilder;
import com.quarelix.android.zensatix.authentication.activities.LoginActivity;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.tallatia.advancedtoolbar.materialsearch.SearchViewBase;
import com.tallatia.editorial.life.EBus;
import com.tallatia.editorial.life.HBUtil;
import com.tallatia.editorial.pages.catelog.B;
import com.tallatia.editorial.pages.catelog.SearchListFragment;
import com.tallatia.editorial.pages.content.NotFound;
import com.tallatia.editorial.utils.bookmark.BookmarkCache;
import com.tallatia.layout.App.WeiXinBaseActivity;
import com.tallatia.layout.App.singleDetailPost;
import com.tallatia.layout.MaterialSearchBar;
import com.zensatix.sdk.api.exception.BadGateWayException;
import com.zensatix.sdk.api.exception.BadRequestException;
import com.zensatix.sdk.api.exception.ForbiddenException;
import com.zensatix.sdk.api.exception.InternalServerError;
import com.zensatix.sdk.api.exception.NotFoundException;
import com.zensatix.sdk.api.exception.UnauthorizedException;
import com.zensatix.sdk.api.model.common.WebServiceResponse;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import com.zensatix.sdk.clients.HypebaeClient;
import com.squareup.otto.Subscribe;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchScreen extends singleDetailPost {
    private static final String TAG = SearchScreen.class.getSimpleName();
    /**
     * Assigned in initToolBar; null until the toolbar has been initialised.
     */
    protected MaterialSearchBar searchView;
    /**
     * Assigned in onCreate and used by toggleBookmark and refreshAuthenticationSession.
     */
    protected HypebaeClient hbApiClient;
    /**
     * Set by getInitFragment. searchSubmission declares a local of the same name and works through
     * currentFragmentNow instead.
     */
    protected SearchListFragment template;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityOrientation();
        hbApiClient = HypebaeClient.getInstance(this);
    }

    @SuppressWarnings("ResourceType")
    protected void initActivityOrientation() {
        // UNSPECIFIED lets the system choose the rotation on tablets, while phones are locked to
        // portrait.
        if (HBUtil.isTablet(getApplication())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }



    @Override protected SearchListFragment getInitFragment() throws Exception {
        // The first fragment starts with an empty search condition.
        template = SearchListFragment.newInstance(B.createBundleForSearchCondition(""));
        return template;
    }

    @Override protected int getDefaultMainActivityLayoutId() {
        return WeiXinBaseActivity.BODY_LAYOUT.templatesearchtrans.getResID();
    }

    /**
     * The bar gets no suggestions unless a subclass overrides this.
     */
    protected String[] getSuggestions() {
        return new String[] {};
    }

    /**
     * Classifies a failure by the type of its wrapped cause. A failure whose cause matches neither
     * this group nor isServerError, including a null cause, falls through to the no-network dialog
     * in toggleBookmark.
     */
    protected boolean isAuthenticationError(RetrofitError error) {
        Throwable cause = error.getCause();
        return cause instanceof BadRequestException ||
                cause instanceof UnauthorizedException ||
                cause instanceof ForbiddenException;
    }

    protected boolean isServerError(RetrofitError error) {
        Throwable cause = error.getCause();
        return cause instanceof BadGateWayException ||
                cause instanceof NotFoundException ||
                cause instanceof InternalServerError;
    }

    /**
     * Pressing OK on the session-expired alert opens the login screen.
     */
    protected void showAuthenticationErrorDialog() {
        DialogBuilder.with(this)
                .setPositiveButtonText(getString(R.string.ok))
                .setPositiveCallback(new DialogBuilder.SingleButtonCallback() {
                    @Override public void onClick(Dialog dialog, DialogAction which) {
                        showLoginActivity();
                    }
                })
                .showAlert(getString(R.string.session_expired));
    }

    protected void showLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // onActivityResult handles only request code 9019, so the login result for 1010 is not
        // acted on here.
        startActivityForResult(intent, 1010);
    }

    /**
     * The cache entry is built from the request's blog and post ids, and whether it exists decides
     * remove versus add. The cache changes only inside success, so a failed call leaves the local
     * state as it was.
     */
    protected void toggleBookmark(BookmarkRequest request) {

        final BookmarkCache cache = BookmarkCache.with(this);
        final BookmarkEntry entry = new BookmarkEntry();
        entry.setBlogId(request.getBlogId());
        entry.setPostId(request.getPostId());

        if (cache.exists(entry)) {
            hbApiClient.removeBookmarkWithCallback(request, new Callback<WebServiceResponse>() {
                @Override
                public void success(WebServiceResponse webServiceResponse, Response response) {
                    Log.d(TAG, "successfully removed a bookmark");
                    // The cache is updated before the event is posted, so subscribers that read
                    // the cache see the new state.
                    cache.removeBookmark(entry);
                    // update the current articles bookmark state
                    EBus.getInstance().post(new CustomEvent(EventType.BookmarkUpdated));
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e(TAG, "failed to update bookmark", error);
                    // Session errors lead to login, server errors get a server alert, and anything
                    // else is reported as a missing connection.
                    if (isAuthenticationError(error)) {
                        showAuthenticationErrorDialog();
                    } else if (isServerError(error)) {
                        DialogBuilder.with(SearchScreen.this)
                                .showAlert(getString(R.string.server_error));
                    } else {
                        DialogBuilder.with(SearchScreen.this)
                                .showAlert(getString(R.string.no_network_connection));
                    }
                }
            });
        } else {
            hbApiClient.addBookmarkWithCallback(request, new Callback<WebServiceResponse>() {
                @Override public void success(WebServiceResponse webServiceResponse, Response response) {
                    Log.d(TAG, "successfully added a bookmark");
                    cache.addBookmark(entry);
                    // update the current articles bookmark state
                    EBus.getInstance().post(new CustomEvent(EventType.BookmarkUpdated));
                }

                @Override public void failure(RetrofitError error) {
                    Log.e(TAG, "failed to update bookmark", error);
                    if (isAuthenticationError(error)) {
                        showAuthenticationErrorDialog();
                    } else if (isServerError(error)) {
                        DialogBuilder.with(SearchScreen.this)
                                .showAlert(getString(R.string.server_error));
                    } else {
                        DialogBuilder.with(SearchScreen.this)
                                .showAlert(getString(R.string.no_network_connection));
                    }
                }
            });
        }
    }
    /**
     * If building the not-found page with the large search icon throws
     * Resources.NotFoundException, it retries with a different search drawable. Both paths use the
     * same fragment tag.
     */
    @Subscribe public void onEvent(EBus.display_no_result evt){

        try {
            NotFound notfound = NotFound.newInstance(R.mipmap.ic_search_big, evt.getSearch_query());
            setFragment(notfound, "Tags#");
        } catch (Resources.NotFoundException e) {
            NotFound notfound = NotFound.newInstance(R.drawable.ic_action_action_search, evt.getSearch_query());
            setFragment(notfound, "Tags#");
        }

    }

    /**
     * The cast is chosen by the event type, so an ArticleShareRequested or BookmarkRequested event
     * must be of the matching subclass, or a ClassCastException is thrown. Other types are
     * ignored.
     */
    @Subscribe public void onEvent(BaseEvent event) {
        EventType type = event.getEventType();
        switch(type) {
            case ArticleShareRequested:
                ArticleShareEvent shareEvent = (ArticleShareEvent)event;
                shareArticle(shareEvent.getShareRequest());
                break;
            case BookmarkRequested:
                BookmarkRequestEvent bookmarkRequestEvent = (BookmarkRequestEvent)event;
                toggleBookmark(bookmarkRequestEvent.getBookmarkRequest()); break;
            default: break;
        }
    }

    /**
     * The tool_bar_id argument is not used; the bar is found by a fixed view id, and closing it
     * finishes the activity.
     */
    @Override protected void initToolBar(@LayoutRes int tool_bar_id) {

        searchView = (MaterialSearchBar) findViewById(R.id.lylib_search_view);

        searchView.setOnCloseListener(new MaterialSearchBar.buttonui() {
            @Override public void close() {
                finish();
            }
        });

        searchView.setVoiceSearch(true);


        searchView.setHint(AppConfig.isZensaTix ? getString(R.string.search_zensatix) : getString(R.string.search_hypebae));
        searchView.setCursorDrawable(R.drawable.color_cursor_white);
        // Suggestions are read once here, so later changes to getSuggestions are not picked up.
        searchView.setSuggestions(getSuggestions());
        searchView.setOnQueryTextListener(new SearchViewBase.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A search runs only on submit; text changes are ignored.
                searchSubmission(query);
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) { return false; }
        });

    }



    /**
     * No menu item handling on this screen.
     */
    @Override
    protected void onMenuItemSelected(@IdRes int Id) {

    }

    protected void shareArticle(ArticleShareRequest shareRequest) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareRequest.getTitle());
        // The shared text is the title, a space, then the URL, and the title is also sent as the
        // subject.
        String url = String.format("%s %s", shareRequest.getTitle(), shareRequest.getUrl());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
    }

    protected void searchSubmission(String query) {
        // Puts the submitted text into the bar; the false argument keeps it from being submitted
        // again.
        searchView.setQuery(query, false);

        // When a list fragment is already showing it reruns the search in place; otherwise a new
        // list fragment for the query replaces the current one.
        if(currentFragmentNow instanceof SearchListFragment)
        {
            Log.d(TAG, "current fragment is instanceof SearchListFragment");
            SearchListFragment template = (SearchListFragment)currentFragmentNow;
            template.triggerSearch(query);
        }
        else
        {
            SearchListFragment searchListFragment = SearchListFragment.newInstance(
                    B.createBundleForSearchCondition(query));
            setFragment(searchListFragment, "#search");

        }
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // An article screen returning 103 with data means the article was deleted; the result
            // is forwarded to this screen's caller and the screen closes. Other results are
            // ignored.
            case 9019:
                Log.d(TAG, "single article view request code");
                if (resultCode == 103 && intent != null) {
                    // the article is deleted, so pass the result on to the caller
                    setResult(103, intent);
                    finish();

                }
                break;
            default: break;
        }

    }

    @Override public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so bus events posted while stopped are not
        // delivered to this screen.
        EBus.getInstance().register(this);

    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so the client picks up a session created while another screen,
        // such as login, was in front.
        refreshAuthenticationSession();
    }

    @Override public void onStop() {
        EBus.getInstance().unregister(this);
        super.onStop();
    }

    private void refreshAuthenticationSession() {

        // Any exception while reading or setting the session sends the user back to the splash
        // screen.
        try {
            // refresh the authentication session
            hbApiClient.setAuthenticationSession(UserConfigHelper
                    .with(this)
                    .getAuthenticationSession());
        } catch (Exception e) {
            reloadMobileConfig();
        }

    }
    public void reloadMobileConfig() {
        // When this activity is hosted inside a parent, the splash is launched from the parent and
        // the parent is finished; otherwise this activity launches it and finishes itself.
        Activity activity = getParent();
        if(getParent() == null)
        {
            Intent i = new Intent(this, HBSplash.class);
            startActivity(i);
            finish();
        }
        else
        {
            Intent i = new Intent(activity, HBSplash.class);
            startActivity(i);
            activity.finish();
        }
    }
}
