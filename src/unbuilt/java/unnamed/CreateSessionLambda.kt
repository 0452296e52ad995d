package unnamed

/**
 * Each call builds a new SessionClient from the factory's session API.
 */
internal class CreateSessionLambda(val outer: SessionFactory) : () -> Any {
    override fun invoke(): Any = SessionClient(outer.sessionApi)
}
