// Stand-in for the OneTrust headless SDK (not served by any registry here): starts at once, shows no UI, and keeps the
// consent given per purpose (group) id in memory: 1 given, 0 not given (the default until set).
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import java.util.HashMap;
import java.util.Map;

public class OTPublishersHeadlessSDK {
    private static final Map<String, Integer> consent = new HashMap<>();

    public OTPublishersHeadlessSDK(Context context) {}

    public void startSDK(String domainURL, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        callback.onSuccess(new OTResponse("OT_SUCCESS", 200, "SDK started for " + domainId + " (" + languageCode + ")", ""));
    }

    /** The stand-in has no consent UI. */
    public void setupUI(FragmentActivity activity, int uiType) {}

    public int getConsentStatusForGroupId(String groupId) {
        synchronized (consent) {
            Integer status = consent.get(groupId);
            return status == null ? 0 : status;
        }
    }

    public void updatePurposeConsent(String groupId, boolean consentGiven) {
        synchronized (consent) {
            consent.put(groupId, consentGiven ? 1 : 0);
        }
    }
}
