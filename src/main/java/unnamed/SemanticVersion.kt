/*
 * Version triple packed into one Int, so ordering, equality and hashing all compare that single
 * value.
 */
package unnamed

class SemanticVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<SemanticVersion> {

    private val packed: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) { "Version components are out of range: $major.$minor.$patch" }
        // Each part takes eight bits, so 1.8.21 packs to 65536 + 2048 + 21 = 67605.
        packed = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Packed values stay below 2^24, so this subtraction cannot overflow.
     */
    override fun compareTo(other: SemanticVersion) = packed - other.packed

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        return if (o !is SemanticVersion) false else packed == o.packed
    }

    override fun hashCode() = packed

    override fun toString() = "$major.$minor.$patch"

    companion object {

        val CURRENT = SemanticVersion(1, 8, 21)
    }
}
