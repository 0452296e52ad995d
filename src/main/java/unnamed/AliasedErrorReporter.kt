/*
 * Buffers errors and replays alias state for a service registered late: reportError holds the
 * throwable while no service is set, and register delivers it and then replays the current alias
 * as set or cleared.
 */
package unnamed

/**
 * Keeps the last reported error until a [ReportingService] is registered, and forwards
 * alias changes to the registered service.
 */
abstract class AliasedErrorReporter(val tag: String) {

    private var pendingError: Throwable? = null
    private var service:ReportingService? = null
    /**
     * Three states let register tell a never-set alias, which replays nothing, from a cleared one,
     * which replays onCleared.
     */
    private var _identity: Identity = Identity.Unset
    val identity:String? get() = (_identity as? Identity.Set)?.identity


    fun clearAlias() {
        _identity = Identity.Cleared
        service?.onCleared(tag)
    }

    fun hasIdentity() = _identity is Identity.Set

    fun register(service:ReportingService?) {
        this.service = service
        if (service == null) { return }
        pendingError?.let {error ->
            service.onError(tag, error)
            // Dropped after delivery, so registering another service does not report the same
            // error again.
            pendingError = null
        }
        when (val identity = _identity) {
            is Identity.Set -> {service.onIdentitySet(tag, identity.identity)}
            Identity.Cleared -> service.onCleared(tag)
            else -> {}
        }
    }

    fun reportError(throwable: Throwable) {
        if (service == null) {
            // Overwrites any earlier pending error, so only the latest one is delivered on
            // register.
            pendingError = throwable
            return
        }
        service?.onError(tag, throwable)
    }

    fun setAlias(identity: String) {
        this._identity = Identity.Set(identity)
        service?.onIdentitySet(tag, identity)
    }

    interface ReportingService {
        fun onError(tag: String, throwable:Throwable)
        fun onCleared(tag: String)
        fun onIdentitySet(tag: String, identity: String)
    }

    private sealed class Identity {
        data class Set(val identity: String): Identity()
        object Cleared: Identity()
        object Unset: Identity()
    }

}
