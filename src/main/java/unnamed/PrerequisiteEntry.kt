/*
 * Links a required prerequisiteId to an optional moduleId.
 */
package unnamed

class PrerequisiteEntry(
    val moduleId: String?,

    val prerequisiteId: String,
)
