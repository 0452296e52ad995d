/*
 * Record of one ad request (provider, attached cohorts and time) that is compared field by field.
 */
package unnamed

import java.util.Date

class AdRequestRecord(val provider: String, val cohortsAttached: List<String>, val time: Date) : NavAction {

    /**
     * Equal only to another AdRequestRecord whose provider, cohort list (same order, by List
     * equality) and time all match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AdRequestRecord) return false
        val other = o
        if (provider  != other.provider) return false
        if (cohortsAttached  != other.cohortsAttached) return false
        if (time  != other.time) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals, in the same order, so equal records get equal
        // hashes.
        var result = provider.hashCode()
        result = 31 * result + cohortsAttached.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        // The text starts with AdRequest, not with the class name.
        return "AdRequest(" + "provider=" + provider + ", " + "cohortsAttached=" + cohortsAttached + ", " + "time=" + time + ')'
    }
}
