/*
 * Bases the equality, hash code and text of a wrapped PlatformLocale on its language tag alone, so
 * equal tags mean equal wrappers.
 */
package unnamed

class LocaleWrapper(val platformLocale: PlatformLocale) {
    fun getLanguageTag(): String = platformLocale.getLanguageTag()

    override fun equals(other: Any?): Boolean {
        if (other === null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true
        return this.getLanguageTag() == other.getLanguageTag()
    }

    override fun hashCode(): Int = getLanguageTag().hashCode()

    override fun toString(): String = getLanguageTag()
}
