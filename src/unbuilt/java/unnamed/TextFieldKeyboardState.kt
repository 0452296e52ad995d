/*
 * Holds three lateinit fields that throw if read before assignment.
 */
package unnamed

internal class TextFieldKeyboardState {
    lateinit var textValue: bv4
    lateinit var imeOptions: ia1
    lateinit var keyboardActions: r22
}
