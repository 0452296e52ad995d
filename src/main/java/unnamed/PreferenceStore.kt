/*
 * Contract for registering prerequisite entries and querying enabled prerequisites and per-policy
 * value lists.
 */
package unnamed

interface PreferenceStore {
    fun register(entry: PrerequisiteEntry)
    fun isEnabled(prerequisiteKey: String): Boolean
    fun hasKey(policyKey: String): Boolean
    fun getValues(policyKey: String): List<String>?
}
