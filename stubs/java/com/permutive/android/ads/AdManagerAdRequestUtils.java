// Stand-in for the Permutive SDK (not served by any registry here): puts the client's cohorts on an Ad Manager request under "permutive".
package com.permutive.android.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.permutive.android.Permutive;

public final class AdManagerAdRequestUtils {
    private AdManagerAdRequestUtils() {}

    public static AdManagerAdRequest.Builder addPermutiveTargeting(AdManagerAdRequest.Builder builder, Permutive permutive) {
        return builder.addCustomTargeting("permutive", permutive.getCurrentCohorts());
    }
}
