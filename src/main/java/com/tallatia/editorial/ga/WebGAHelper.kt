/*
 * Reports an article page view to an analytics collection endpoint through Retrofit.
 * articleWebPageView chooses a client id according to the ga_use_unique_id remote config flag:
 * either the stored advertising id or a stored UUID. It converts the article date to EST5EDT and
 * splits it into year, month and day, then enqueues a request whose response is not inspected.
 * Retrofit and SharedPreferences are created lazily on first use and reused after that.
 */
package com.tallatia.editorial.ga

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R

import java.util.UUID

import okhttp3.ResponseBody

import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class WebGAHelper(val context: Context) {


  val TAG = javaClass.simpleName
  val retrofit: Retrofit by lazy {
    Retrofit.Builder()
      .baseUrl(context.getString(R.string.ga_base_url))
      .build()
  }
  val preference: SharedPreferences by lazy {
    PreferenceManager.getDefaultSharedPreferences(context)
  }

  fun articleWebPageView(dateString: String, articleLink: String, articleTitle: String) {
    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    // Applies the most recently fetched remote config values before the flag below is read.
    firebaseRemoteConfig.activate()

    val formattedDateString = getFormattedDate(dateString)
    val useDeviceID = firebaseRemoteConfig.getBoolean("ga_use_unique_id")
    val googleAnalyticsAPI = retrofit.create(GAHelper.GoogleAnalyticsAPIInterface::class.java)
    val uniqueID = if (useDeviceID) {
      getDeviceUniqueIdentifier(context)
    } else {
      // When no UUID is stored, a new random one is produced on each call and is not saved.
      preference.getString(context.getString(R.string.key_uuid), UUID.randomUUID().toString())
    }
    val appName = if (AppConfig.isZensatix()) "Zensatix Editorial App" else "Hypebae Editorial App"
    // DateTime.toString gives ISO form yyyy-MM-ddTHH:mm:ss.SSS with an offset, so indices 0–4, 5–7
    // and 8–10 hold year, month and day.
    val dateHitYear = formattedDateString.substring(0, 4)
    val dateHitMonth = formattedDateString.substring(5, 7)
    val dateHitDay = formattedDateString.substring(8, 10)
    // A null id lookup is sent as an empty string.
    val callback = googleAnalyticsAPI.report(
      "1", "UA-0000000-0",
      uniqueID ?: "", "pageview", appName, "com.hypebae.editorial", "3.3.4",
      articleLink, articleTitle, dateHitYear, dateHitMonth, dateHitDay, "app"
    )

    callback.enqueue(object : Callback<ResponseBody> {
      override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
      }

      override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
      }
    })
  }

  private fun getFormattedDate(dateString: String): String {
    // The input needs a numeric offset such as +0000; otherwise parseDateTime throws
    // IllegalArgumentException.
    val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
    val tempDate = formatter.parseDateTime(dateString)
    val pacificTimeZone = DateTimeZone.forID("EST5EDT")

    // withZone keeps the instant, so the day can shift: 01:00 at +0000 becomes 20:00 or 21:00 on
    // the previous day.
    return tempDate.withZone(pacificTimeZone).toString()
  }

  private fun getDeviceUniqueIdentifier(context: Context): String {
    val defUUID = preference.getString(context.getString(R.string.key_uuid), UUID.randomUUID().toString())
    // When no advertising id is stored, the stored UUID or a fresh random one is used; a stored
    // empty id yields an empty string.
    val advertisingID = preference.getString("key_advertising_id", defUUID)

    return if (advertisingID.isNullOrEmpty()) "" else advertisingID
  }

}
