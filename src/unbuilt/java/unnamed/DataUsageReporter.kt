/*
 * Function object that forwards a third-party data usage body to the sender's API reportUsage call
 * and returns its result unchanged.
 */
package unnamed

import com.permutive.android.thirdparty.api.model.ThirdPartyDataUsageBody

internal class DataUsageReporter(private val sender: ThirdPartyDataUsageSender) :
    (ThirdPartyDataUsageBody) -> Any? {

    override fun invoke(body: ThirdPartyDataUsageBody): Any? =
        sender.api.reportUsage(body)
}
