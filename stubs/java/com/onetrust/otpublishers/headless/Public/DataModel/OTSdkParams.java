// Stand-in for the OneTrust headless SDK (not served by any registry here): optional start parameters of startSDK (holds nothing).
package com.onetrust.otpublishers.headless.Public.DataModel;

public final class OTSdkParams {
}
