/*
 * Saves a token for each of two networks in SocialNetworkAccessTokenStorage, logs out through
 * SocialNetworkLoginManager's logoutFromFB, and checks that only the Facebook token is gone.
 */
package com.quarelix.android.common.models

import android.app.Activity
import com.facebook.FacebookSdk
import com.quarelix.android.common.authentication.utils.SocialNetworkLoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialNetworkAccessTokenStorageTest {

    /** A token saved at login (UserAuthenticationBaseActivity's way) is removed by the logout. */
    @Test
    fun tokenSavedAtLoginIsRemovedAtLogout() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The Facebook SDK is given an application id and a client token, then initialized, before
        // logoutFromFB is called.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.sdkInitialize(activity.applicationContext)
        SocialNetworkAccessTokenStorage.with(activity).setSocialNetwork(SocialNetworkType.Apple).saveToken("apple-code")
        SocialNetworkAccessTokenStorage.with(activity).setSocialNetwork(SocialNetworkType.FACEBOOK).saveToken("fb-token")

        SocialNetworkLoginManager.with(activity).logoutFromFB()

        // The Apple token must still be there afterwards, so the logout clears only the Facebook
        // entry.
        assertNull(SocialNetworkAccessTokenStorage.with(activity).setSocialNetwork(SocialNetworkType.FACEBOOK).token)
        assertEquals("apple-code", SocialNetworkAccessTokenStorage.with(activity).setSocialNetwork(SocialNetworkType.Apple).token)
    }
}
