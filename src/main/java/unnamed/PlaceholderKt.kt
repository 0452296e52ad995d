/*
 * Appends question marks joined by commas, so count 3 gives ?,?,? and zero appends nothing.
 */
package unnamed

/**
 * Appends [count] comma-separated "?" placeholders.
 */
fun StringBuilder.appendPlaceholders(count: Int) {
    repeat(count) { i ->
        append("?")
        if (i < count - 1) {
            append(",")
        }
    }
}
