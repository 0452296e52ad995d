/*
 * Holds error codes grouped as transient, login and other, each code mapped to an optional set of
 * subcodes, plus three optional strings. A process-wide instance is built lazily from built-in
 * defaults. parseErrorItems turns a JSON object's item list into the same code-to-subcodes map
 * shape.
 */
package unnamed

import org.json.JSONObject

class ErrorClassification(
    val transientErrors: Map<Int, Set<Int>?>?,
    val loginErrors: Map<Int, Set<Int>?>?,
    val otherErrors: Map<Int, Set<Int>?>?,
    val domain: String?,
    val prefix: String?,
    val suffix: String?
) {
    companion object {
        /**
         * Written only by getInstance, under the companion's lock.
         */
        private var instance: ErrorClassification? = null

        /**
         * Synchronized so that two threads calling at once create one default instance, not two.
         */
        @Synchronized
        fun getInstance(): ErrorClassification {
            if (instance == null) {
                instance = createDefault()
            }
            return instance as ErrorClassification
        }

        /**
         * Defaults give transient codes 2, 4, 9, 17 and 341 and login codes 102, 190 and 412, each
         * with a null subcode set; other errors and the three strings stay null.
         */
        fun createDefault(): ErrorClassification {
            return ErrorClassification(
                otherErrors = null,
                transientErrors = PairMaps.hashMapOf(
                    ValuePair(2, null),
                    ValuePair(4, null),
                    ValuePair(9, null),
                    ValuePair(17, null),
                    ValuePair(341, null)
                ),
                loginErrors = PairMaps.hashMapOf(
                    ValuePair(102, null),
                    ValuePair(190, null),
                    ValuePair(412, null)
                ),
                domain = null,
                prefix = null,
                suffix = null
            )
        }

        /**
         * Reads the "items" array into a code-to-subcodes map and returns null when the array is
         * empty. Entries that are not objects, or whose code is 0 or missing, are skipped.
         * Subcodes equal to 0 are dropped, and a missing or empty subcodes array maps the code to
         * null. A later entry with the same code replaces an earlier one. For example, items
         * [{code:5, subcodes:[1,0,2]}, {code:0}] give {5: {1, 2}}.
         */
        fun parseErrorItems(obj: JSONObject): Map<Int, Set<Int>?>? {
            val array = obj.optJSONArray("items")
            if (array.length() == 0) return null
            val map = HashMap<Int, Set<Int>?>()
            val length = array.length()
            var i = 0
            while (i < length) {
                val obj2 = array.optJSONObject(i)
                if (obj2 != null) {
                    val optInt = obj2.optInt("code")
                    if (optInt != 0) {
                        val array2 = obj2.optJSONArray("subcodes")
                        var set: HashSet<Int>? = null
                        if (array2 != null && array2.length() > 0) {
                            set = HashSet<Int>()
                            val length2 = array2.length()
                            for (j in 0 until length2) {
                                val subcode = array2.optInt(j)
                                if (subcode != 0) {
                                    set.add(subcode)
                                }
                            }
                        }
                        map[optInt] = set
                    }
                }
                i++
            }
            return map
        }
    }
}
