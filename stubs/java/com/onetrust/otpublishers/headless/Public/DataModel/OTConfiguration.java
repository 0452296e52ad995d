// Stand-in for the OneTrust headless SDK (not served by any registry here): UI configuration handed to consent screens (holds nothing).
package com.onetrust.otpublishers.headless.Public.DataModel;

public final class OTConfiguration {
}
