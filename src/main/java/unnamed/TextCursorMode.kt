/*
 * Lists three cursor positions: the cursor itself, or either selection end.
 */
package unnamed

enum class TextCursorMode { Cursor, SelectionStart, SelectionEnd }
