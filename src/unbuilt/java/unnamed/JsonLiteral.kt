/*
 * Keeps a JSON primitive as its text and an isString flag, and equality and hashing use both, so
 * the string "1" differs from the number 1. toString passes strings through printQuoted and
 * returns other content as it is.
 */
package unnamed

import kotlinx.serialization.json.JsonPrimitive

class JsonLiteralValue(body: Any, override val isString: Boolean) : JsonPrimitive() {
    override val content: String = body.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || this::class != other::class) return false
        other as JsonLiteralValue
        if (isString != other.isString) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return if (isString) buildString { printQuoted(content) } else content
    }
}
