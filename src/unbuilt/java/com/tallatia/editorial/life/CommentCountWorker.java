/*
 * Fills a TextView with the Disqus comment count of an article. A cached count is used when one
 * exists, and a live thread lookup is always started when commenting is allowed. Each static entry
 * point builds a worker and loads its article fields, and the worker is then the Retrofit callback
 * for its own request. Results and failures both end in renderCount. A successful result also
 * writes the new count back to the shared DisqusComment cache, which is keyed by article id.
 * getMoment separately turns an ISO timestamp into a short relative-time label.
 */
package com.tallatia.editorial.life;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.quarelix.android.zensatix.utils.LanguageHelper;
import com.tallatia.disqus.DisqusClient;
import com.tallatia.disqus.api.exception.ApiException;
import com.tallatia.disqus.api.model.Response;
import com.tallatia.disqus.api.model.threads.Thread;
import com.tallatia.editorial.AppConfig;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.zensatix.sdk.application.zensatix.DisqusComment;
import com.zensatix.sdk.clients.HypebaeClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.Duration;
import org.ocpsoft.prettytime.PrettyTime;
import org.ocpsoft.prettytime.units.Minute;
import org.ocpsoft.prettytime.units.Second;

import retrofit.Callback;
import retrofit.RetrofitError;

public class CommentCountWorker implements Callback<Response<Thread>> {

  protected interface OnSuccessCallback {
    void onSuccessCallback(Thread thread);
  }

  private static final String TAG = CommentCountWorker.class.getSimpleName();
  private TextView tc;
  private DisqusComment countclient;
  private HypebaeClient instance;
  private long article_id;
  private String disqus_identifier;
  private boolean count_only = false;
  private boolean allow_comment;
  private Activity context;
  private DisqusClient disqusclient;
  protected LanguageHelper languageHelper;

  /**
   * The activity's Application must be a LifeCycleApp, because its configuration is used to build
   * the Disqus client.
   */
  public CommentCountWorker(Activity base, @Nullable TextView tv,HypebaeClient minstance){
    tc = tv;
    instance = minstance;
    context = base;
    countclient = instance.getDisqusComments();
    disqusclient = DisqusClient.getInstance(base, ((LifeCycleApp)base.getApplication()).getConfiguration());
    languageHelper = LanguageHelper.with(base).loadDefaultLocaleConfig();
  }

  /**
   * Builds and runs the worker on the UI thread. When comments are off, the list variant writes
   * "0" into the view.
   */
  public static void newInstance(Activity base, ArticleData data, TextView textview, HypebaeClient instance) {
    base.runOnUiThread(()->{

      CommentCountWorker com1 = new CommentCountWorker(base, textview, instance);
      com1.exeListBottomBar(data);

    });

  }

  /**
   * Unlike newInstance, this builds the worker on the calling thread. It only switches to the UI
   * thread when it actually starts a request.
   */
  public static void getCountByPost(Activity base, SingleArticle data, TextView textview, HypebaeClient instance) {

    CommentCountWorker com1 = new CommentCountWorker(base, textview, instance);
    com1.exeCommentBoxIcon(data);

  }

  private void exeCommentBoxIcon(SingleArticle data) {
    // Comments count only when the article allows them and the device locale is not from China.
    // Otherwise no request is made, and for the comment box the view is left as it is.
    allow_comment = data.allowComment() && !this.languageHelper.isLocaleFromChina();
    article_id = data.getArticleId();
    disqus_identifier = data._embedded.getDisqusIdentifier();
    count_only = true;
    if(allow_comment){
      context.runOnUiThread(this::makeRequest);
    }
  }

  private void exeListBottomBar(ArticleData data) {
    allow_comment = data.allowComment() && !this.languageHelper.isLocaleFromChina();
    article_id = data.getId();
    disqus_identifier = data._embedded.getDisqusIdentifier();
    count_only = false;
    if(allow_comment){
      context.runOnUiThread(this::makeRequest);
    }else{
      tc.setText("0");
    }
  }
  /**
   * Reads the zone from the last five characters, so a string shorter than five characters throws
   * before parsing. For "2020-01-01T10:00:00-0500" the zone is "-0500". Dates at least a day old
   * are formatted by PrettyTime. Newer ones give a short label such as "5 m"; the quantity is
   * negated so that past times show a positive count.
   */
  public String getMoment(String date_time) throws ParseException{

      PrettyTime p = new PrettyTime();

      final String ISO_FORMAT5 = "yyyy-MM-dd'T'HH:mm:ssZ";

      SimpleDateFormat parsedTimeStamp=new SimpleDateFormat(ISO_FORMAT5, new Locale("en", "US") );

      // get zone from string.
      String zone = date_time.substring(date_time.length() - 5);

      if(zone.equalsIgnoreCase("-0400")){
        parsedTimeStamp.setTimeZone(TimeZone.getTimeZone("America/Santiago"));
      }else if(zone.equalsIgnoreCase("-0500")){
        parsedTimeStamp.setTimeZone(TimeZone.getTimeZone("US/Eastern"));
      }

      Date parsedDate = parsedTimeStamp.parse(date_time);

      long elapsedTimeInSec = (new Date().getTime() - parsedDate.getTime()) / 1000;

      int oneDayInSec = 86400;

      String s;

      if(elapsedTimeInSec >= oneDayInSec) {
        s = p.format(parsedDate);
      }else {
        Duration d =  p.approximateDuration(parsedDate);


        if(d.getUnit() instanceof Second) {
          s = String.format("%d s",-1*d.getQuantity());
        }else if(d.getUnit() instanceof Minute){
          s = String.format("%d m",-1*d.getQuantity());
        }else {
          s = String.format("%d h",-1*d.getQuantity());
        }
      }

      return s;
  }

  /**
   * A cached count, if the cache says no request is needed, is shown at once. The Disqus lookup
   * runs in either case, and its callback later overwrites the view. On ApiException the cached
   * count is shown instead.
   */
  private  void makeRequest() {
    // check for cache first.
    boolean shouldPerformRenderFlag = false;
    try {
      if(!countclient.shouldMakeRequest(article_id)){
        shouldPerformRenderFlag = true;
      }

      if (shouldPerformRenderFlag) {
        renderCount(countclient.getExistingCount(article_id));
      }
      disqusclient.createThreads().detailsId(disqus_identifier,
          AppConfig.isZensaTix?"zensatix":"hypebae", this);
    } catch (ApiException e) {
      Log.e(TAG, "failed to fetch disqus comment statistics", e);
      renderCount(countclient.getExistingCount(article_id));
    }
  }

  /**
   * Writes the count in base 10 into the TextView given to the constructor.
   */
  private void renderCount(int counts) {
    tc.setText(Integer.toString(counts, 10));
  }

  /**
   * Shows the thread's post count, then stores it for this article id on the UI thread so later
   * calls can show it from the cache.
   */
  @Override
  public void success(Response<Thread> data, retrofit.client.Response response) {
    renderCount(((Thread) data.data).posts);
    context.runOnUiThread(()->{
        countclient.updateCommentCount(((Thread) data.data).posts, article_id);
    });

  }

  @Override
  public void failure(RetrofitError error) {
    Log.e(TAG, "failed to make disqus comment request", error);
    renderCount(countclient.getExistingCount(article_id));
  }

}
