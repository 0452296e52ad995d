// Stand-in for the Permutive SDK (not served by any registry here): Kotlin form of AdManagerAdRequestUtils.addPermutiveTargeting.
package com.permutive.android.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.permutive.android.Permutive

fun AdManagerAdRequest.Builder.addPermutiveTargeting(permutive: Permutive): AdManagerAdRequest.Builder =
    AdManagerAdRequestUtils.addPermutiveTargeting(this, permutive)
