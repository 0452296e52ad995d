/*
 * Acts as a composed-modifier factory for a text field. Inside a replaceable group, it fetches a
 * FloatHolder and a ValueHolder, creating them on first composition. It passes them with the
 * constructor values into a TextFieldContext and wraps that in TextFieldModifierBlock. Every
 * startReplaceableGroup call is closed by a matching endReplaceableGroup before the return, which
 * keeps the composer's group stack balanced.
 */
package unnamed

// Remembers the helper objects once per composition and builds the handler modifier from them.
class TextFieldComposed(
    val state: TextFieldStateHolder,
    val manager: TextFieldManager,
    val value: TextFieldValueHolder,
    val editable: Boolean,
    val singleLine: Boolean,
    val offsetMapping: IntMapper,
    val undoManager: UndoManager,
    val onValueChange: (TextFieldValueHolder) -> Unit
) : (Modifier, ComposeScope, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: ComposeScope, changed: Int): Modifier {
        composer.startReplaceableGroup(58482146)
        composer.startReplaceableGroup(-492369756)
        var rememberedFloat = composer.rememberedValue()
        // Empty marks a slot with nothing stored yet; the new holder is stored so later
        // recompositions get the same instance.
        if (rememberedFloat === ComposeScope.Empty) {
            rememberedFloat = FloatHolder()
            composer.updateRememberedValue(rememberedFloat)
        }
        composer.endReplaceableGroup()
        val floatHolder = rememberedFloat as FloatHolder
        // This uses the same group key as the first remember; the slots stay separate because they
        // are read in order.
        composer.startReplaceableGroup(-492369756)
        var rememberedValue = composer.rememberedValue()
        if (rememberedValue === ComposeScope.Empty) {
            rememberedValue = ValueHolder()
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceableGroup()
        val valueHolder = rememberedValue as ValueHolder
        val textFieldContext = TextFieldContext(
            state = state,
            manager = manager,
            value = value,
            editable = editable,
            singleLine = singleLine,
            enforceStartOfTheText = floatHolder,
            offsetMapping = offsetMapping,
            undoManager = undoManager,
            lastSelectionColumn = valueHolder,
            onValueChange = onValueChange
        )
        val result = Modifier.withBlock(TextFieldModifierBlock(textFieldContext))
        composer.endReplaceableGroup()
        return result
    }
}
