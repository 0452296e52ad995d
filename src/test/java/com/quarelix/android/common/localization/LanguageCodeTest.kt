/*
 * Checks LanguageCode's mapping from a Locale to its language constants and back. Chinese is
 * chosen by region: Hong Kong gives traditional, while Singapore and mainland China give
 * simplified, even for an English locale in mainland China. English in Hong Kong stays English,
 * French is kept whatever its region, and an unknown language falls back to English in both
 * directions.
 */
package com.quarelix.android.common.localization

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageCodeTest {
    @Test
    fun chineseByRegionAndScript() {
        assertEquals(LanguageCode.LANGUAGE_TRADITIONAL_CHINESE, LanguageCode.toLanguageCode(Locale("zh", "HK")))
        assertEquals(LanguageCode.LANGUAGE_SIMPLIFIED_CHINESE, LanguageCode.toLanguageCode(Locale("zh", "SG")))
        assertEquals(LanguageCode.LANGUAGE_SIMPLIFIED_CHINESE, LanguageCode.toLanguageCode(Locale("en", "CN")))
        assertEquals(LanguageCode.LANGUAGE_ENGLISH, LanguageCode.toLanguageCode(Locale("en", "HK")))
    }

    @Test
    fun frenchVariantsAndUnknownCodes() {
        assertEquals(LanguageCode.LANGUAGE_FRENCH, LanguageCode.toLanguageCode(Locale.CANADA_FRENCH))
        assertEquals(LanguageCode.LANGUAGE_ENGLISH, LanguageCode.toLanguageCode(Locale.GERMANY))
        assertEquals(Locale.FRENCH, LanguageCode.toLocale("fr-CA"))
        assertEquals(Locale.ENGLISH, LanguageCode.toLocale("de"))
        assertEquals(Locale.KOREAN, LanguageCode.toLocale(LanguageCode.LANGUAGE_KOREAN))
    }
}
