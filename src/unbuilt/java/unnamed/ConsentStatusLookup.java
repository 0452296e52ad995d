/*
 * Turns a ConsentViewModel's consent-status query into a one-argument function, which loadGroups
 * calls with each group's SDK id.
 */
package unnamed;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.Objects;

// Function reference used to get consent info from OneTrust
public final class ConsentStatusLookup extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object p1) {
        // Takes a String SDK id and returns the status from the receiver's oneTrustSdk as a boxed
        // int.
        String sdkId = (String) p1;
        Intrinsics.g(sdkId, "p0");
        ConsentViewModel receiver = (ConsentViewModel) this.receiver;
        Objects.requireNonNull(receiver);
        OTPublishersHeadlessSDK sdk = receiver.oneTrustSdk;
        Intrinsics.d(sdk);
        return sdk.getConsentStatusForSDKId(sdkId);
    }

    public ConsentStatusLookup(Object p1) {
        // Binds p1 as the receiver with arity 1.
        super(1, p1, ConsentViewModel.class, /*name=*/"getConsentStatus", /*signature=*/"getConsentStatus(Ljava/lang/String;)I", /*flags=*/0);
    }
}
