/*
 * Wraps the app's default SharedPreferences in typed getters and setters for per-user settings:
 * store, country code, payment method, Firebase instance token, terms acceptance, size
 * measurement, cart request and login session. The session, cart request and size measurement are
 * kept as JSON strings, written and parsed with one Gson instance from GsonFactory. Each write
 * opens an editor and calls apply(), so the new value is visible to later reads at once while the
 * disk write happens in the background. Building an instance runs a key migration, and cleanup()
 * drops leftover credential keys and moves a leftover country code into its current key.
 */
package com.quarelix.android.hbx.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import com.quarelix.android.hbx.sizing.SizeMeasurement
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zensatix.sdk.Util.CookieHanger
import com.zensatix.sdk.api.gson.GsonFactory
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.requests.hbx.shoppingCart.ShoppingCartRequest
import java.util.UUID

class UserConfigHelper(val context: Context) {

  private val gson: Gson = GsonFactory.newGsonInstance()
  private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

  init {
    // migrate gender configuration to store configuration
    if (sharedPreferences.contains("hbx.preferences.gender")) {
      val language = sharedPreferences.getString("hbx.preferences.gender", "men")
      // Copying and removing in one editor makes the old key vanish in the same apply that writes
      // the store key, so later instances skip this block.
      val editor = sharedPreferences.edit()
      editor.putString("hbx.preferences.store", language)
      editor.remove("hbx.preferences.gender")
      editor.apply()
    }
  }

  /**
   * Used by the customDeviceId initializer to reach the same preferences.
   */
  protected fun getSharedPreferences(): SharedPreferences {
    return sharedPreferences
  }

  /**
   * Removes three leftover user keys unconditionally, then runs the country code move below.
   */
  fun cleanup() {
    val editor = sharedPreferences.edit()
    editor.remove("hbx_user_uid")
    editor.remove("hbx_username")
    editor.remove("hbx_password")
    editor.apply()

    // move a leftover country code into the country code preference
    if (sharedPreferences.contains("country_code_use")) {
      val countryCodeUse: String? = sharedPreferences.getString("country_code_use", "")
      // An empty or null leftover value is not copied, but the leftover key is still removed
      // below.
      if (countryCodeUse != null && countryCodeUse != "") {
        setCountryCode(countryCodeUse)
      }
      // A separate editor is used because setCountryCode applies its own edit first.
      val editor2 = sharedPreferences.edit()
      editor2.remove("country_code_use")
      editor2.apply()
    }
  }

  /**
   * Clears cookies through CookieHanger before removing the stored session, so both forms of login
   * state are dropped together.
   */
  fun clearAuthenticationSession() {
    CookieHanger.base("https://store.example/").removeAllCookies()

    val editor = sharedPreferences.edit()
    editor.remove("com.101medialab.common.authentication.session")
    editor.apply()
  }

  fun clearSizeMeasurement() {
    val editor = sharedPreferences.edit()
    editor.remove("hbx.preferences.size")
    editor.apply()
  }

  /**
   * Returns null when the key is missing or empty. A parsed session with an empty sessionId is
   * also treated as logged out and cleared, cookies included. Malformed JSON is logged and yields
   * null but stays stored, so each later call logs again.
   */
  fun getAuthenticationSession(): AuthenticationSession? {
    val serializedSession = sharedPreferences.getString("com.101medialab.common.authentication.session", null)
    if (TextUtils.isEmpty(serializedSession)) {
      return null
    }

    return try {
      val session = gson.fromJson(serializedSession, AuthenticationSession::class.java)
      if (TextUtils.isEmpty(session.sessionId)) {
        clearAuthenticationSession()
        null
      } else {
        session
      }
    } catch (e: JsonSyntaxException) {
      Log.e("UserConfigHelper", "deserialization failed", e)
      null
    }
  }

  fun getCountryCode(): String? {
    return sharedPreferences.getString("hbx.preferences.countryCode", null)
  }

  fun getDefaultPaymentMethod(): String {
    return sharedPreferences.getString("hbx.preferences.defaultPaymentMethod", "") ?: ""
  }

  fun getFirebaseInstanceToken(): String {
    return sharedPreferences.getString("hbx.preferences.firebaseInstanceToken", "") ?: ""
  }

  fun getLastCartReminderOrderId(): String {
    return sharedPreferences.getString("hbx.preferences.cartReminder.orderId", "") ?: ""
  }

  /**
   * Yields 0 when no build has ever been recorded.
   */
  fun getLastStoreUpdatedAppBuild(): Long {
    return if (sharedPreferences.contains("hbx.preferences.store.lastUpdated.build")) {
      sharedPreferences.getLong("hbx.preferences.store.lastUpdated.build", 0)
    } else {
      0
    }
  }

  fun getLastUsageTermsAccepted(): Long {
    return sharedPreferences.getLong("hbx.preferences.policyRevisionAccepted", 0)
  }

  /**
   * Unlike getAuthenticationSession, this does not catch JsonSyntaxException, so malformed stored
   * JSON reaches the caller.
   */
  fun getShoppingCartRequest(): ShoppingCartRequest? {
    val serializedRequest: String? = sharedPreferences.getString("hbx.preferences.shoppingCartRequest", null)
    return if (!TextUtils.isEmpty(serializedRequest)) {
      gson.fromJson(serializedRequest, ShoppingCartRequest::class.java)
    } else {
      null
    }
  }

  /**
   * Only checks that some version string was stored; the version itself is never compared.
   */
  fun getShoppingCartTipsShowed(): Boolean {
    return sharedPreferences.contains("hbx.preferences.shoppingCart.tipsAppVersion")
  }

  /**
   * Falls back to a fresh SizeMeasurement when the key is absent or holds an empty string.
   */
  fun getSizePreference(): SizeMeasurement {
    return if (sharedPreferences.contains("hbx.preferences.size")) {
      val serializedMeasurement: String? = sharedPreferences.getString("hbx.preferences.size", "")
      if (TextUtils.isEmpty(serializedMeasurement)) {
        SizeMeasurement()
      } else {
        gson.fromJson(serializedMeasurement, SizeMeasurement::class.java)
      }
    } else {
      SizeMeasurement()
    }
  }

  fun getStore(): String {
    return sharedPreferences.getString("hbx.preferences.store", "men") ?: "men"
  }

  fun getWishlistMergedDialoag(): Boolean {
    return sharedPreferences.getBoolean("hbx.preferences.wishlist.merged.dialog", false)
  }

  /**
   * Computed once per instance: the first access either reads the stored id or generates a random
   * UUID and persists it, so the id stays stable across launches until the key is removed.
   */
  val customDeviceId: String by lazy {
    var customDeviceId: String? = null
    if (TextUtils.isEmpty(getSharedPreferences().getString("hbx.preferences.customDeviceId", null))) {
      customDeviceId = UUID.randomUUID().toString()
      val editor = getSharedPreferences().edit()
      editor.putString("hbx.preferences.customDeviceId", customDeviceId)
      editor.apply()
    } else {
      customDeviceId = getSharedPreferences().getString("hbx.preferences.customDeviceId", "")
    }

    customDeviceId!!
  }

  /**
   * Goes through getAuthenticationSession, so this check can clear a session whose sessionId is
   * empty.
   */
  fun isAuthenticated(): Boolean {
    return getAuthenticationSession() != null
  }

  /**
   * Tests key presence only, so this is true even when the stored value is empty and
   * getSizePreference returns a default.
   */
  fun isSizeMeasurementConfigured(): Boolean {
    return sharedPreferences.contains("hbx.preferences.size")
  }

  /**
   * Example: stored revision 3 and required revision 4 gives false; with nothing stored the value
   * is 0, so only revision 0 or below passes.
   */
  fun isUsageTermsAccepted(policyRevision: Long): Boolean {
    return sharedPreferences.getLong("hbx.preferences.policyRevisionAccepted", 0) >= policyRevision
  }

  /**
   * Passing null delegates to clearAuthenticationSession, which also removes cookies.
   */
  fun setAuthenticationSession(authSession: AuthenticationSession?) {
    if (authSession == null) {
      clearAuthenticationSession()
    } else {
      val editor = sharedPreferences.edit()
      editor.putString("com.101medialab.common.authentication.session", gson.toJson(authSession))
      editor.apply()
    }
  }

  /**
   * Null removes the key so getCountryCode returns null again rather than a stale value.
   */
  fun setCountryCode(countryCode: String?) {
    val editor = sharedPreferences.edit()
    if (countryCode == null) {
      editor.remove("hbx.preferences.countryCode")
    } else {
      editor.putString("hbx.preferences.countryCode", countryCode)
    }
    editor.apply()
  }

  fun setDefaultPaymentMethod(key: String) {
    val editor = sharedPreferences.edit()
    editor.putString("hbx.preferences.defaultPaymentMethod", key)
    editor.apply()

  }

  fun setFirebaseInstanceToken(token: String) {
    val editor = sharedPreferences.edit()
    editor.putString("hbx.preferences.firebaseInstanceToken", token)
    editor.apply()
  }

  /**
   * An empty id removes the key; the getter then returns its empty default.
   */
  fun setLastCartReminderOrderId(orderId: String) {
    val editor = sharedPreferences.edit()
    if (TextUtils.isEmpty(orderId)) {
      editor.remove("hbx.preferences.cartReminder.orderId")
    } else {
      editor.putString("hbx.preferences.cartReminder.orderId", orderId)
    }
    editor.apply()
  }

  fun setLastStoreUpdatedAppBuild(appBuild: Long) {
    val editor = sharedPreferences.edit()
    editor.putLong("hbx.preferences.store.lastUpdated.build", appBuild)
    editor.apply()
  }

  fun setShoppingCartRequest(value: ShoppingCartRequest?) {
    val editor = sharedPreferences.edit()
    if (value == null) {
      editor.remove("hbx.preferences.shoppingCartRequest")
    } else {
      editor.putString("hbx.preferences.shoppingCartRequest", gson.toJson(value))
    }
    editor.apply()
  }

  fun setShoppingCartTipsShowedOnAppVersion(appVersion: String) {
    val editor = sharedPreferences.edit()
    editor.putString("hbx.preferences.shoppingCart.tipsAppVersion", appVersion)
    editor.apply()
  }

  /**
   * Overwrites any earlier measurement, after which isSizeMeasurementConfigured returns true.
   */
  fun setSizePreference(measurement: SizeMeasurement) {
    val editor = sharedPreferences.edit()
    editor.putString("hbx.preferences.size", gson.toJson(measurement))
    editor.apply()
  }

  fun setStore(storeValue: String) {
    val editor = sharedPreferences.edit()
    editor.putString("hbx.preferences.store", storeValue)
    editor.apply()
  }

  /**
   * Stores the revision as given; isUsageTermsAccepted compares later requirements against this
   * number.
   */
  fun setUsageTermsAccepted(policyRevision: Long) {
    val editor = sharedPreferences.edit()
    editor.putLong("hbx.preferences.policyRevisionAccepted", policyRevision)
    editor.apply()
  }

  fun setWishlistMergedDialoag(show: Boolean) {
    val editor = sharedPreferences.edit()
    editor.putBoolean("hbx.preferences.wishlist.merged.dialog", show)
    editor.apply()
  }

  companion object {

    /**
     * Lets Java callers write UserConfigHelper.with(context); each call builds a new instance, so
     * the migration check in init runs again.
     */
    @JvmStatic
    fun with(context: Context): UserConfigHelper {
      return UserConfigHelper(context)
    }
  }
}
