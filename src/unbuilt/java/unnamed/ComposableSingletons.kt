package unnamed

public object ComposableSingletons {

    // Empty content; skips to the end of the group when nothing changed and skipping is allowed.
    @JvmField
    public var `lambda-1`: (ComposerRef, Int) -> Unit = ComposeLambdas.lambdaInstance(-1741544742, false) { w: ComposerRef, `$changed`: Int ->
        if ((`$changed` and 0b1011) == 0b0010 && w.canSkip()) {
            w.skipGroup()
        }
    }
}
