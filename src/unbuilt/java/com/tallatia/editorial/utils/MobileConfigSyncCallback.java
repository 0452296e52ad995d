package com.tallatia.editorial.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quarelix.android.common.events.CustomEvent;
import com.quarelix.android.common.events.EventType;
import com.quarelix.android.common.ui.utils.DialogAction;
import com.quarelix.android.common.ui.utils.DialogBuilder;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.tallatia.editorial.R;
import com.tallatia.editorial.life.EBus;
import com.tallatia.editorial.utils.bookmark.BookmarkCache;
import com.zensatix.sdk.api.exception.BadGateWayException;
import com.zensatix.sdk.api.exception.BadRequestException;
import com.zensatix.sdk.api.exception.InternalServerError;
import com.zensatix.sdk.api.exception.NoConnectionError;
import com.zensatix.sdk.api.exception.NotFoundException;
import com.zensatix.sdk.api.exception.UnauthorizedException;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;
import com.zensatix.sdk.api.model.common.authentication.TokenResponse;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse;
import com.zensatix.sdk.application.zensatix.ConfigurationSync;
import com.zensatix.sdk.application.zensatix.MobileConfigSyncInterface;
import com.zensatix.sdk.clients.HypebaeClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This class handles the dispatching and processing after information set that 
 * is returned by Mobile Config Sync operation
 * 
 */
public class MobileConfigSyncCallback implements MobileConfigSyncInterface {
	static final String TAG = MobileConfigSyncCallback.class.getSimpleName();
	
	Context context = null;
	
	public MobileConfigSyncCallback(Context ctx) {
		this.context = ctx;
	}

	@Override
	public void initFailure(Exception ex) {
		Log.e(TAG, String.format("initFailure", ex));
		
		// show the error message and ask user to fix the connection if any
		Throwable th = ex.getCause();
		
		// Both branches offer the same retry, which posts MobileConfigSyncRequest instead of
		// calling the sync directly; only the message differs by the cause's type.
		if (th instanceof BadGateWayException || th instanceof InternalServerError || th instanceof NotFoundException) {
			DialogBuilder builder = DialogBuilder.with(context);
			builder.setPositiveButtonText(context.getString(R.string.retry))
			.setPositiveCallback(new DialogBuilder.SingleButtonCallback() {
				@Override
				public void onClick(Dialog dialog, DialogAction which) {
					dialog.dismiss();
					postEvent(EventType.MobileConfigSyncRequest);
				}
			})
			.showAlert(context.getString(R.string.server_error));
		} else {
			DialogBuilder builder = DialogBuilder.with(context);
			builder.setPositiveButtonText(context.getString(R.string.retry))
			.setPositiveCallback(new DialogBuilder.SingleButtonCallback() {
				@Override
				public void onClick(Dialog dialog, DialogAction which) {
					dialog.dismiss();
					postEvent(EventType.MobileConfigSyncRequest);
				}
			})
			.showAlert(context.getString(R.string.connection_error));
		}
	}

	@Override
	public void syncDone(ConfigurationSync conf, Foundation mobileConfigSet) {
		// If any step throws, the exception is only logged and no MobileConfigSyncSuccessful event
		// is posted from here, so the next workflow does not start.
		try {
	    	// update local mobile config cache
	    	MobileConfigCacheManager.with(context).updateMobileConfigSet(mobileConfigSet);
	    	
	    	UserConfigHelper userConfigHelper = UserConfigHelper.with(context);
	    	
	    	// update the api client to use proper content region
	    	userConfigHelper.updateApiClientContentRegion();
	    	
	    	if (userConfigHelper.isAuthenticated()) {
	    		// verify the authentication session
	    		verifyAuthenticatedUserSession(userConfigHelper.getAuthenticationSession());
	    	} else {
	    		// user is not logged in, so clear the bookmark
	    		BookmarkCache bookmarkCache = new BookmarkCache(context);
	    		// No one is signed in, so bookmarks left from an earlier session are dropped
	    		// before continuing.
	    		bookmarkCache.clear();
	    		
	    		// proceed to next workflow
	    		postEvent(EventType.MobileConfigSyncSuccessful);
	    	}

		} catch (Exception ex) {
			Log.e(TAG, "unexpected error occurs on post-mobile-config-sync processing", ex);
		}
	}

	protected void verifyAuthenticatedUserSession(final AuthenticationSession authenticationSession) {
		// The shared client is obtained with the application context, so it does not hold on to
		// the context given to this callback.
		final HypebaeClient hbApiClient = HypebaeClient.getInstance(context.getApplicationContext());

		// refresh the jwt of the stored session before loading the bookmarks
		hbApiClient.setAuthenticationSession(authenticationSession);
		
		// The refresh runs against the stored session set just above, so setting it must stay
		// before this call.
		hbApiClient.getRefreshedJsonWebTokenWithCallback(new Callback<TokenResponse>() {
			@Override
			public void success(TokenResponse tokenResponse, Response response) {
				// update the authentication session
				authenticationSession.setJsonWebToken(tokenResponse.getToken());
				// The refreshed token is saved and the session passed on before bookmarks load, so
				// the bookmark request carries the new token.
				UserConfigHelper.with(context).setAuthenticationSession(authenticationSession);
				
				// load the bookmarks
				loadBookmarksWithAuthenticationSession(authenticationSession);
			}

			// Every refresh failure still clears the client session and bookmarks and continues
			// the workflow; only an authentication error also logs the user out.
			@Override
			public void failure(RetrofitError error) {
				// check if the error was caused by authentication error
				if (isAuthenticationError(error)) {
					// user has been logged out
					UserConfigHelper.with(context).logout();
				}
				
				// reset the session
				hbApiClient.setAuthenticationSession(null);
				
				// delete the bookmark
				BookmarkCache bookmarkCache = new BookmarkCache(context);
	    		bookmarkCache.clear();
	    		
				// proceed to next workflow
	    		postEvent(EventType.MobileConfigSyncSuccessful);
			}
			
			// Only an UnauthorizedException cause counts; network and server errors leave the
			// stored login in place.
			protected boolean isAuthenticationError(RetrofitError error) {
				Throwable ex = error.getCause();
				
				if (ex instanceof UnauthorizedException) {
					return true;
					
				}
				
				return false;
			}
		});
	}
	
	protected void loadBookmarksWithAuthenticationSession(final AuthenticationSession authenticationSession) {
		final HypebaeClient hbApiClient = HypebaeClient.getInstance(context.getApplicationContext());
		// The session is set again here because the retry dialogs call this method directly,
		// without passing through the refresh.
		hbApiClient.setAuthenticationSession(authenticationSession);
		
		hbApiClient.getBookmarkIdsWithCallback(new Callback<BookmarkListResponse>() {
			@Override
			public void success(BookmarkListResponse bookmarkListResponse, Response response) {
				// set the bookmarks
				BookmarkCache bookmarkCache = new BookmarkCache(context);
				bookmarkCache.setBookmarks(bookmarkListResponse.getBookmarks());

				// broadcast complete event for the subsequent workflow
				postMobileConfigSyncSuccessfulEvent();
			}

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, "failed to load bookmarks", error);
				
				// based on the error, show appropriate feedback
				Throwable ex = error.getCause();
				
				// A bad request skips bookmark loading and leaves the cache as it was, so the
				// workflow continues instead of looping on a request that would fail again.
				if (ex instanceof BadRequestException) {
					// bypass the bookmark load by dispatching the next workflow
					postMobileConfigSyncSuccessfulEvent();
				} else if (ex instanceof NoConnectionError) {
					// With no connection, the success event is withheld until a retry succeeds, so
					// the workflow waits on the user.
					DialogBuilder builder = DialogBuilder.with(context);
					builder.setPositiveButtonText(context.getString(R.string.retry))
					.setPositiveCallback(new DialogBuilder.SingleButtonCallback() {
						@Override
						public void onClick(Dialog dialog, DialogAction which) {
							dialog.dismiss();
							
							// retry loading the bookmarks
							loadBookmarksWithAuthenticationSession(authenticationSession);
						}
					}).showAlert(context.getString(R.string.no_network_connection));
				} else {
					DialogBuilder builder = DialogBuilder.with(context);
					builder.setPositiveButtonText(context.getString(R.string.retry))
					.setPositiveCallback(new DialogBuilder.SingleButtonCallback() {
						@Override
						public void onClick(Dialog dialog, DialogAction which) {
							dialog.dismiss();
							
							// retry loading the bookmarks
							loadBookmarksWithAuthenticationSession(authenticationSession);
						}
					}).showAlert(context.getString(R.string.server_error));
				}
			}
			
			protected void postMobileConfigSyncSuccessfulEvent() {
				// broadcast complete event for the subsequent workflow
				postEvent(EventType.MobileConfigSyncSuccessful);
				Log.d(TAG, "synchronization completed; sent MobileConfigSyncSuccessful event");
			}
			
		});
	}
	
	// A method that will post the broadcast to either the main thread directly
	// or wraps it with Handler.post() when this is a worker thread
	protected void postEvent(final EventType eventType) {
		// Network callbacks may arrive on a worker thread, while EBus subscribers expect delivery
		// on the main thread, so off-main calls are handed to a main-looper Handler.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
		    // We are already running in the main thread.
			Log.d(TAG, "myLooper is mainLooper; posting event");
			EBus.getInstance().post(new CustomEvent(eventType));
		}
		else
		{
		    // Wraps the callback inside a Handler which has MainLooper
			Log.d(TAG, "myLooper is not mainLooper, posting in runnable");
		    Handler mainLooper    = new Handler(Looper.getMainLooper());
		    // The event is queued on the main thread, so it is delivered after this method returns
		    // rather than synchronously as in the main-thread branch.
		    mainLooper.post(new Runnable() {
				@Override
				public void run() {
					EBus.getInstance().post(new CustomEvent(eventType));
				}
			});
		}
	}

}
