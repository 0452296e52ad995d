/*
 * Holds a set of Long keys, each built once by packIntPair from one integer when the companion
 * object initializes, in declaration order. JvmField lets Java code read them as plain static
 * fields without getters. The number in each field name is the argument passed to packIntPair for
 * it. The class declares no instance members.
 */
package unnamed

class FlagKeys {
    companion object {
        /**
         * NONE is typed as a nullable FlagKeys and holds null.
         */
        @JvmField
        val NONE: FlagKeys? = null

        @JvmField
        val KEY_29: Long = packIntPair(29)
        @JvmField
        val KEY_31: Long = packIntPair(31)
        @JvmField
        val KEY_36: Long = packIntPair(36)
        @JvmField
        val KEY_50: Long = packIntPair(50)
        @JvmField
        val KEY_53: Long = packIntPair(53)
        @JvmField
        val KEY_52: Long = packIntPair(52)
        @JvmField
        val KEY_54: Long = packIntPair(54)
        @JvmField
        val KEY_73: Long = packIntPair(73)
        @JvmField
        val KEY_21: Long = packIntPair(21)
        @JvmField
        val KEY_22: Long = packIntPair(22)
        @JvmField
        val KEY_19: Long = packIntPair(19)
        @JvmField
        val KEY_20: Long = packIntPair(20)
        @JvmField
        val KEY_92: Long = packIntPair(92)
        @JvmField
        val KEY_93: Long = packIntPair(93)
        @JvmField
        val KEY_122: Long = packIntPair(122)
        @JvmField
        val KEY_123: Long = packIntPair(123)
        @JvmField
        val KEY_124: Long = packIntPair(124)
        @JvmField
        val KEY_66: Long = packIntPair(66)
        @JvmField
        val KEY_67: Long = packIntPair(67)
        @JvmField
        val KEY_112: Long = packIntPair(112)

        /**
         * Declaration order here, as in the group above, is not numeric and only sets the order in
         * which packIntPair runs.
         */
        @JvmField
        val KEY_279: Long = packIntPair(279)
        @JvmField
        val KEY_277: Long = packIntPair(277)
        @JvmField
        val KEY_278: Long = packIntPair(278)

        @JvmField
        val KEY_61: Long = packIntPair(61)
    }
}
