package unnamed

/**
 * API input for the topics request.
 */
class GetTopicsRequest(
    /**
     * Name of the ads sdk requesting the topics.
     */
    val adsSdkName: String,

    /**
     * boolean indicating if the usages of topics should be recorded.
     */
    val shouldRecordObservation: Boolean
) {
    /**
     * Constructs a new GetTopicsRequest with an empty ads sdk name that does not record observations.
     */
    constructor() : this("", false)

    /**
     * Equality uses exactly the two fields that hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopicsRequest) {
            return false
        }

        val getTopicsRequest = other
        return (adsSdkName == getTopicsRequest.adsSdkName &&
                shouldRecordObservation == getTopicsRequest.shouldRecordObservation)
    }

    override fun hashCode(): Int {
        var hash = adsSdkName.hashCode()
        // With an empty name and true, this gives 0·31 + 1231 = 1231.
        hash = hash * 31 + shouldRecordObservation.hashCode()
        return hash
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=" +
                adsSdkName + ", shouldRecordObservation=" + shouldRecordObservation
    }

}
