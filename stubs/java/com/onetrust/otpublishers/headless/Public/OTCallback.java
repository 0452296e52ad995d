// Stand-in for the OneTrust headless SDK (not served by any registry here): result callback of startSDK.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse successResponse);

    void onFailure(OTResponse errorResponse);
}
