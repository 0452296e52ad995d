/*
 * Turns a click configuration into a modifier at composition time. It reads the current indication
 * from LocalIndication and keeps one interaction source across recompositions. It then hands both,
 * with the click settings, to ClickableFactory through composed. Each startGroup call is paired
 * with an endGroup call, so the groups must stay balanced.
 */
package unnamed

internal class ClickableComposedModifier(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val onClick: () -> Unit
) :
    Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        i: Int
    ): Modifier {
        composer.startGroup(-756081143)
        val defaultFactory = ComposeDefaults.defaultFactory
        val flag = Modifier.flags
        val companion: Modifier.Companion = Modifier
        val indication =
            (composer.consume(
                LocalIndication
            ) as Indication?)
        composer.startGroup(-492369756)
        var remembered = composer.rememberedValue()
        val composerFlags = Composer.flags
        // The first composition finds the Empty sentinel and stores a new interaction source.
        // Later recompositions reuse the stored instance, so ClickableFactory gets the same source
        // each time.
        if (remembered === Composer.Empty) {
            remembered = MutableInteractionSourceImpl()
            composer.updateRememberedValue(remembered)
        }
        composer.endGroup()
        val inspectorInfo = NoInspectorInfo
        val modifier2 =
            composed(
                companion,
                NoInspectorInfo,
                ClickableFactory(
                    onClick,
                    enabled,
                    remembered as MutableInteractionSource,
                    indication,
                    onClickLabel,
                    role
                )
            )
        composer.endGroup()
        return modifier2
    }
}
