/*
 * Tracks an indent depth that onNewline raises and decreaseIndent lowers. Each
 * writeNewlineAndIndent writes a newline and then the configured indent once per level, so depth 2
 * with a two-space indent gives four spaces.
 */
package unnamed

class IndentingWriter(destination: TextSink?, val source: JsonFormat) : OutputComposer(destination) {
    var indentLevel = 0

    override fun onNewline() {
        writingFirst = true
        indentLevel++
    }

    override fun writeNewlineAndIndent() {
        writingFirst = false
        appendText("\n")
        for (i in 0 until indentLevel) {
            appendText(source.configuration.indent)
        }
    }

    override fun writeSpace() {
        writer.writeChar(' ')
    }

    override fun decreaseIndent() {
        --indentLevel
    }
}
