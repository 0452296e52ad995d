/*
 * Holds a composable decoration lambda that only calls the inner text field and passes its own
 * change flags down. It calls skipToGroupEnd when the composer is skipping and the flags show
 * nothing relevant changed.
 */
package unnamed

// Composable lambda that only renders the given inner text field
internal object TextFieldComposables {
    var decorationContent =
        ComposeLambdas.lambdaInstance(671295101, false) { innerTextField: (ComposeScope, Int) -> Unit, w: ComposeScope, i: Int ->
            var changed = i
            if ((changed and 0x0e) == 0) changed = changed or (if (w.changed(innerTextField)) 0x04 else 0x02)
            if ((changed and 0x5b) != 0x12 || !w.skipping) {
                innerTextField(w, changed and 0x0e)
            } else w.skipToGroupEnd()
        }
}
