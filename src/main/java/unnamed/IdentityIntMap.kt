package unnamed

/**
 * Identity-keyed map. Keys are kept sorted by System.identityHashCode in parallel keys and values
 * arrays, starting at capacity 4 and doubling when full.
 */
class IdentityIntMap {
  var keys = arrayOfNulls<Any?>(4)
  var values = IntArray(keys.size)
  var size = 0

  /**
   * Maps the key to the value, replacing any earlier mapping of the key.
   *
   * @return the previous value associated with the specified key, or -1 if there was no mapping for the
   * key.
   */
  fun put(key: Any?, defaultValue: Int): Int {
    var index = -1
    if (size > 0) {
      val ks = keys

      // Binary search for the key's index.
      var startIndex = 0
      var endIndex = size - 1
      val keyCode = System.identityHashCode(key)
      while (true) {
        if (startIndex > endIndex) {
          // A miss is encoded as -(slot + 1) so that slot 0 stays distinct from a hit. For
          // example, startIndex 0 gives -1.
          index = -(startIndex + 1)
          break
        }
        // The shift binds looser than +, so this is (startIndex + endIndex) ushr 1. The unsigned
        // shift keeps the midpoint non-negative even if the sum overflows.
        val i = startIndex + endIndex ushr 1
        val comparison = System.identityHashCode(ks[i]).compareTo(keyCode)
        if (comparison < 0) startIndex = i + 1
        else if (comparison > 0) endIndex = i - 1
        else if (ks[i] === key) {
          index = i
          break
        } else {
          // Key collision with our key. Linear search area around i. Search up.
          var upIndex = i - 1
          // Distinct objects can share an identity hash code, so neighbours with the same code are
          // scanned in both directions using ===.
          while (upIndex > -1 && ks[upIndex] !== key && System.identityHashCode(ks[upIndex]) == keyCode) upIndex--
          if (upIndex > -1 && ks[upIndex] === key) {
            index = upIndex
            break
          }

          // Search down.
          var downIndex = i + 1
          while (downIndex < size && ks[downIndex] !== key && System.identityHashCode(ks[downIndex]) == keyCode) downIndex++
          index = if (downIndex < size && ks[downIndex] === key) downIndex else -(downIndex + 1)
          break
        }
      }

      if (index >= 0) {
        val previous = values[index]
        values[index] = defaultValue
        return previous
      }
    }

    // Key not found, insert it.
    val insertIndex = -(index + 1)
    if (size == keys.size) {
      // Resize keys array.
      val newKeys = arrayOfNulls<Any?>(keys.size * 2)
      val newValues = IntArray(keys.size * 2)
      // Entries from insertIndex onward shift one slot right in the new arrays, leaving
      // insertIndex free. Earlier entries are copied unchanged.
      keys.copyInto(newKeys, insertIndex + 1, insertIndex, size)
      values.copyInto(newValues, insertIndex + 1, insertIndex, size)
      keys.copyInto(newKeys, endIndex = insertIndex)
      values.copyInto(newValues, endIndex = insertIndex)
      keys = newKeys
      values = newValues
    } else {
      // copyInto handles this overlapping shift within the same array.
      keys.copyInto(keys, insertIndex + 1, insertIndex, size)
      values.copyInto(values, insertIndex + 1, insertIndex, size)
    }

    // Insert key and value.
    keys[insertIndex] = key
    values[insertIndex] = defaultValue
    size++
    return -1
  }
}
