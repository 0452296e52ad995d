/*
 * Sends Google Analytics screen views and events for the app through one shared, lazily built
 * tracker. It also posts a separate Measurement Protocol pageview over HTTP for articles. Each
 * screen and action method first calls getGA, which builds the tracker on the first call and also
 * fills the static userConfigHelper that getLanguagePreferenceDimension reads, so that call has to
 * come before any hit is built. Screen methods set a screen name on the shared tracker and send
 * through screen_trigger. Action methods pass a fixed category, action and label to event_bit, and
 * every tracker hit carries the content region as custom dimension 1.
 */
package com.tallatia.editorial.ga;

import android.app.Application;
import android.util.Log;

import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.tallatia.editorial.AppConfig;
import com.zensatix.sdk.clients.HypebaeClient;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public final class Tracker {
  private static final String TAG = Tracker.class.getSimpleName();

  /**
   * Built once by getGA and then reused by every method; it stays null until getGA has run.
   */
  protected static com.google.android.gms.analytics.Tracker ga_tracker; // single tracker instance
  protected static HypebaeClient appClient; // appclient instance
  protected static UserConfigHelper userConfigHelper; // UserConfigHelper instance


  // Screen names
  private static final String S_HOME_RECENT       = "home/recent";
  private static final String S_ARTICLE           = "article / %s (%s)";
  private static final String S_COMMENT           = "Article / %s (%s) / Comment";
  private static final String S_CATE_FEED          = "Categories / %s";
  private static final String S_CATE              = "Categories";
  private static final String S_VIDEO	           = "Video";
  private static final String S_SETTINGS	         = "Settings";


  // Event categories
  private static final String E_NEWSFEED          = "newsfeed";
  private static final String E_SEARCH            = "search";
  private static final String E_POSTARTCLE        = "post_article";
  private static final String E_NOTIFICATION      = "notification";
  private static final String E_APPRATE           = "appRating";
  private static final String E_MENU_TOP			 = "recent_popular_menu";
  private static final String E_CATEGORIES 			 = "categories";


  // View Actions
  private static final String A_click_feature    = "click_feature_banner_article";


  private static final String A_open_in_browser   = "open_inappbrowser";
  private static final String A_open_fg  		  = "open_from_foreground";
  private static final String A_open_bg  		  = "open_from_background";
  private static final String A_search           = "show_search_button_click";
  private static final String A_tab_button_pressed = "tab_btn_press";
  private static final String A_recent_popular   = "recent_popular_button_press";
  private static final String A_sea_kw            = "search_keyword";
  private static final String A_alert_screen     = "alert_screen";
  private static final String A_rating			   = "rating";
  private static final String A_click_category   = "click_category";
  private static final String A_click_article     = "click_article";
  private static final String A_load_next         = "load_next_page";
  private static final String A_button_pressed    = "btn_press";


  // Tracker Labels
  private static final String Lbtnhome = "home_btn";
  private static final String Lbtncomment = "comment_btn";
  private static final String Lbtnshare = "share_btn: %s (%s)";
  private static final String Lfeaturebanner = "feature_banner_article: %s";
  private static final String Lnotification = "notification: %s, link: %s";
  private static final String Lpopular = "popular";
  private static final String Lrecent = "recent";
  private static final String Ltrigger = "trigger from: %s";
  private static final String Lratingpop = "Ask for Rating on App Store";

  private static final String LAnswerYes = "star rating: YES";
  private static final String LAnswerNo = "star rating: NO";


  private static final String Lratingappstoreyes = "rate on app store: YES";
  private static final String Lratingappstoreno = "rate on app store: NO";


  /**
   * Synchronized so that two threads calling at once cannot both see null and build two trackers.
   * The same first call also sets appClient and userConfigHelper, and later calls return the
   * cached tracker without touching the Application passed in.
   */
  public static synchronized com.google.android.gms.analytics.Tracker getGA(Application mApp){
    if(ga_tracker == null){

      GoogleAnalytics analytics = GoogleAnalytics.getInstance(mApp);
      // The tracking id is picked once from AppConfig.isZensaTix; changing that flag after the
      // first call does not affect this tracker.
      ga_tracker = analytics.newTracker(AppConfig.isZensaTix?"UA-0000000-24":"UA-0000000-36");
      ga_tracker.setAppVersion("2.3.3");
      // Automatic activity tracking is off, so screen views are recorded only where the screen
      // methods below send them.
      ga_tracker.enableAutoActivityTracking(false);
      ga_tracker.enableAdvertisingIdCollection(true);

      // These are set only inside this first-call branch. getLanguagePreferenceDimension reads
      // userConfigHelper, so building a hit before getGA has run would fail on a null helper.
      appClient = HypebaeClient.getInstance(mApp);
      userConfigHelper = UserConfigHelper.with(mApp);
    }

    return ga_tracker;
  }

  /**
   * Screen name is "Article:" plus the given link. The name is set on the shared tracker, so it
   * also stays in place for later hits until another screen method replaces it.
   */
  public static void trackPage(Application clientApp, String link_page_single){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);

    // Set screen name.
    tracker.setScreenName("Article:"+link_page_single);
    HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
    tracker.send(builder
        .setCustomDimension(1, getLanguagePreferenceDimension())
        .build());
  }

  /**
   * Records the recent home feed screen under the fixed name "home/recent".
   */
  public static void screen_1(Application clientApp){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);


    tracker.setScreenName(S_HOME_RECENT);
    screen_trigger(tracker);
  }

  /**
   * Sends two pageviews for one article view. The first goes through the shared tracker, with a
   * title of "Foo" and id 42 giving the screen name "article / Foo (42)". The second is a separate
   * HTTP report from sendReport that carries the link and publish date.
   */
  public static void screen_10(Application clientApp,
                               String article_title,
                               long post_id,
                               String post_link,
                               String post_publish_year,
                               String post_publish_month,
                               String post_publish_day
  ){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    tracker.setScreenName(String.format(S_ARTICLE, article_title, post_id));
    screen_trigger(tracker);

    sendReport(article_title,
                post_link,
                post_publish_year,
                post_publish_month,
                post_publish_day
    );

  }
  /**
   * With title "Foo" and id 42 the screen name is "Article / Foo (42) / Comment".
   */
  public static void screen_12(Application clientApp,String article_title, long post_id){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    tracker.setScreenName(String.format(S_COMMENT, article_title,post_id));
    screen_trigger(tracker);
  }

  public static void screen_13(Application clientApp){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);


    tracker.setScreenName(S_CATE);
    screen_trigger(tracker);
  }
  public static void screen_15(Application clientApp,String cate_title){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);


    // A category title of "Sneakers" yields the screen name "Categories / Sneakers".
    tracker.setScreenName(String.format(S_CATE_FEED, cate_title));
    screen_trigger(tracker);
  }



  public static void screen_18(Application clientApp){
        com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);


        tracker.setScreenName(S_VIDEO);
        screen_trigger(tracker);
      }





  /**
   * Records the settings screen under the fixed name "Settings".
   */
  public static void submitSettingsPageViewRecord(Application clientApp){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    tracker.setScreenName(S_SETTINGS);
    screen_trigger(tracker);
  }



  /**
   * Builds a plain screen view whose only custom field is dimension 1. The screen name it reports
   * comes from whatever was last set on the tracker, so callers set the name first.
   */
  private static void screen_trigger(com.google.android.gms.analytics.Tracker tracker){
    tracker.send(new HitBuilders.ScreenViewBuilder()
        .setCustomDimension(1, getLanguagePreferenceDimension())
        .build());
  }

  /**
   * Sends the raw search keyword as the label, under category "search" and action
   * "search_keyword".
   */
  public static void action_search(Application clientApp, String keyword){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);

    event_bit(tracker, E_SEARCH, A_sea_kw, keyword);
  }



  /**
   * Uses the literal "recent" rather than the Lrecent constant, though both hold the same text.
   */
  public static void action_tab_choose_recent(Application clientApp){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);

    event_bit(tracker, E_MENU_TOP, A_recent_popular, "recent");
  }

  /**
   * Uses the literal "popular"; its value matches Lpopular.
   */
  public static void action_tab_choose_popular(Application clientApp){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);

    event_bit(tracker, E_MENU_TOP, A_recent_popular, "popular");
  }

  public static void action_rotate_banner(Application clientApp, String article_link, String article_title){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    // The label joins title and link with no space, so a title of "Foo" and a link L give
    // "Foo(L)".
    event_bit(tracker, E_NEWSFEED, A_click_feature, article_title+"("+article_link+")");
  }

  /**
   * The label is the link passed in by the caller, sent unchanged.
   */
  public static void action_newfeeds_loadmore(Application clientApp, String link_present){
	    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
	    event_bit(tracker, E_NEWSFEED, A_load_next, link_present);
  }

  public static void action_newfeed_browser(Application clientApp, String url){
  	com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);


      event_bit(tracker, E_NEWSFEED, A_open_in_browser, url);


	
  }


  public static void action_bottom_bar_home(Application clientApp){
      com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
      event_bit(tracker, E_POSTARTCLE, A_tab_button_pressed , Lbtnhome);
  }
  public static void action_bottom_bar_comment(Application clientApp){
      com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
      event_bit(tracker, E_POSTARTCLE, A_tab_button_pressed , Lbtncomment);
  }
  /**
   * A title of "Foo" and an id of 42 produce the label "share_btn: Foo (42)".
   */
  public static void action_bottom_bar_share_btn(Application clientApp, String post_title, long post_id){
      com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
      	String yo = String.format(Lbtnshare, post_title, post_id);
        event_bit(tracker, E_POSTARTCLE, A_tab_button_pressed ,yo);
  }



  public static void action_click_cate(Application clientApp, String catename){
	    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
	    
	    event_bit(tracker, E_CATEGORIES, A_click_category, catename);
	  }

  public static void action_click_feed(Application clientApp, String post_title){
	    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    event_bit(tracker, E_NEWSFEED, A_click_article , post_title);
  }

  /**
   * The star count is sent as text, so 4 becomes the label "4"; the four button methods below
   * share this same category and action and differ only in label.
   */
  public static void action_rating(Application clientApp, int star){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    event_bit(tracker, E_APPRATE, A_rating, star+"");
  }

  public static void action_rating_press_button_yes(Application clientApp){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    event_bit(tracker, E_APPRATE, A_rating, LAnswerYes);
  }

  public static void action_rating_press_button_no(Application clientApp){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    event_bit(tracker, E_APPRATE, A_rating, LAnswerNo);
  }

  public static void action_rating_storepress_button_yes(Application clientApp){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    event_bit(tracker, E_APPRATE, A_rating, Lratingappstoreyes);
  }

  public static void action_rating_storepress_button_no(Application clientApp){
    com.google.android.gms.analytics.Tracker tracker = getGA(clientApp);
    event_bit(tracker, E_APPRATE, A_rating, Lratingappstoreno);
  }

  /**
   * Every event is built here, so all of them carry custom dimension 1 from
   * getLanguagePreferenceDimension alongside the given category, action and label.
   */
  private static void event_bit(com.google.android.gms.analytics.Tracker tracker, String category, String action, String label){

    tracker.send(
        new HitBuilders.EventBuilder()
            .setCustomDimension(1, getLanguagePreferenceDimension())
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .build());
  }

  /**
   * StringUtils.isEmpty treats both null and "" as empty. With a message of "Hi" and a link L the
   * label is "notification alert: Hi , link: L", while with no message it is "notification link:
   * L".
   */
  public static void sendBackgroundNotificationOpenEvent(Application application, String notificationMessage, String article_link) {
    com.google.android.gms.analytics.Tracker tracker = getGA(application);

    String data_eventMessage;
    if (StringUtils.isEmpty(notificationMessage)) {
      data_eventMessage = String.format("notification link: %s", article_link);
    } else {
      data_eventMessage = String.format("notification alert: %s , link: %s", notificationMessage, article_link);
    }
    event_bit(tracker, E_NOTIFICATION, A_open_bg, data_eventMessage);
  }

  /**
   * Unlike the background variant, this one always uses the alert form. A null message is replaced
   * by "", giving "notification alert:  , link: L".
   */
  public static void sendForegroundNotificationOpenEvent(Application application, String notificationMessage, String article_link) {
    com.google.android.gms.analytics.Tracker tracker = getGA(application);


    String data_eventMessage;

    if(notificationMessage == null){
      notificationMessage = "";
    }

    data_eventMessage = String.format("notification alert: %s , link: %s", notificationMessage, article_link);

    event_bit(tracker, E_NOTIFICATION, A_open_fg, data_eventMessage);
  }

  /**
   * Reads the content region from the helper that getGA sets. The value is used as custom
   * dimension 1 on every tracker hit.
   */
  private static String getLanguagePreferenceDimension(){
    return userConfigHelper.getContentRegion();
  }


  /**
   * Sends a Measurement Protocol pageview directly over HTTP, outside the shared tracker, so it
   * carries no custom dimension 1. A new RestAdapter is built on every call. Because the client id
   * is a fresh random UUID each time, every report counts as a separate client. The call returns
   * at once, and the outcome is only logged from the callback.
   */
  public static void sendReport(String post_title, String post_link, String post_publish_year, String post_publish_month, String post_publish_day) {

    RestAdapter restAdapter = new RestAdapter.Builder()
      .setEndpoint("https://ssl.google-analytics.com")
      .build();



    GoogleAnalyticsAPIInterface restInterface = restAdapter.create(GoogleAnalyticsAPIInterface.class);

    UUID uid = UUID.randomUUID();

    String appUniqueId = uid.toString();

    // These arguments follow the parameter order of GoogleAnalyticsAPIInterface.report, so each
    // value has to stay in the slot that maps it to its form field.
    restInterface.report("1", // query protocol version
      "UA-0000000-1", // android ga tracking id
      appUniqueId, // random unique client id
      "pageview", // record type
      "Zensatix Editorial App", // app name
      "com.hypebae.editorial", // app id
      "2.3.3", // app version name
      post_link,
      post_title,
      post_publish_year,
      post_publish_month,
      post_publish_day,
      new Callback<Response>() {
        @Override
        public void success(Response aVoid, Response response) {
          // Only logs the HTTP status; nothing is retried or stored.
          Log.d(TAG, String.format("successful sent request to GA; response statusCode=%d", response.getStatus()));
        }

        @Override
        public void failure(RetrofitError error) {
          // On failure the report is dropped after logging.
          Log.e(TAG, "failed to send visiting action for web", error);
        }
      });
  }


  /**
   * Retrofit maps each parameter to a form field of the /collect POST. The publish year, month and
   * day are sent as custom dimensions 4, 3 and 7, so changing an annotation changes the dimension
   * the value lands in.
   */
  public static interface GoogleAnalyticsAPIInterface {

    @FormUrlEncoded
    @POST("/collect")
    void report(@Field("v") String protocolVer,
                @Field("tid") String ga_tracking_id,
                @Field("cid") String client_id,
                @Field("t") String record_type,
                @Field("an") String app_name,
                @Field("aid") String app_id,
                @Field("av") String app_ver,
                @Field("dl") String post_link,
                @Field("dt") String post_title,
                @Field("cd4") String post_publish_year,
                @Field("cd3") String post_publish_month,
                @Field("cd7") String post_publish_day,
                Callback<retrofit.client.Response> callback);
  }
}
