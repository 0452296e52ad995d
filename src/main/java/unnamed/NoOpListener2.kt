package unnamed

/**
 * Ignores every LoginEvent; usable wherever a listener is required.
 */
internal object NoOpListener2 : (LoginEvent) -> Unit {

    override fun invoke(it: LoginEvent) {}
}
