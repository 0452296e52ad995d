package com.quarelix.android.common.models

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialNetworkAccessTokenStorageTest {

    /** Logout removes by type on a fresh storage (no setSocialNetwork), as SocialNetworkLoginManager does. */
    @Test
    fun tokenSavedAtLoginIsRemovedAtLogout() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        SocialNetworkAccessTokenStorage.with(activity).setSocialNetwork(SocialNetworkType.Apple).saveToken("apple-code")
        SocialNetworkAccessTokenStorage.with(activity).setSocialNetwork(SocialNetworkType.FACEBOOK).saveToken("fb-token")

        SocialNetworkAccessTokenStorage.with(activity).removeToken(SocialNetworkType.FACEBOOK)

        assertNull(SocialNetworkAccessTokenStorage.with(activity).setSocialNetwork(SocialNetworkType.FACEBOOK).token)
        assertEquals("apple-code", SocialNetworkAccessTokenStorage.with(activity).setSocialNetwork(SocialNetworkType.Apple).token)
    }
}
