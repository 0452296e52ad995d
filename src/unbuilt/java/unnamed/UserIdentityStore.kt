/*
 * Caches user identity values in memory on top of local storage, and each getter reads storage
 * only while its cached value is empty. buildUserProperties always includes an anonymous ID,
 * generating and persisting a random UUID when none is stored. It adds identifier, email and phone
 * only when they are non-empty.
 */
package unnamed

import java.util.UUID

object UserIdentityStore {

    @JvmField
    var cachedIdentifier = ""
    @JvmField
    var cachedEmail = ""
    @JvmField
    var cachedPhoneNumber = ""
    @JvmField
    var cachedAnonymousId = ""

    /**
     * A missing key and an empty stored string both fall back; the default fallback yields an
     * empty string.
     */
    fun loadOrCompute(property: UserProperty, fallback: () -> String = EmptyStringSupplier): String {
        return (LocalStorage.storage.getString(property.key) ?: "")
            .let { stored -> if (stored.isEmpty()) fallback() else stored }
    }

    fun buildUserProperties(): UserProperties {
        val properties = UserProperties()

        var anonymousId = cachedAnonymousId
        if (anonymousId.isEmpty()) {
            // A stored ID is reused; otherwise a new UUID is saved, so later runs get the same ID.
            anonymousId = loadOrCompute(UserProperty.AnonymousId, randomIdGenerator).also { saveValue(UserProperty.AnonymousId, it) }
            cachedAnonymousId = anonymousId
        }
        properties.put(UserProperty.AnonymousId, anonymousId)

        if (getIdentifier().isNotEmpty()) {
            properties.put(UserProperty.Identifier, getIdentifier())
        }
        if (getEmail().isNotEmpty()) {
            properties.put(UserProperty.Email, getEmail())
        }
        if (getPhoneNumber().isNotEmpty()) {
            properties.put(UserProperty.PhoneNumber, getPhoneNumber())
        }

        return properties
    }

    fun getEmail(): String {
        // An empty result is cached but stays empty, so the next call reads storage again.
        return cachedEmail.ifEmpty { loadOrCompute(UserProperty.Email).also { cachedEmail = it } }
    }

    fun getIdentifier(): String {
        return cachedIdentifier.ifEmpty { loadOrCompute(UserProperty.Identifier).also { cachedIdentifier = it } }
    }

    fun getPhoneNumber(): String {
        return cachedPhoneNumber.ifEmpty { loadOrCompute(UserProperty.PhoneNumber).also { cachedPhoneNumber = it } }
    }

    /**
     * An empty value deletes the key instead of storing an empty string; the value is returned so
     * callers can chain the call.
     */
    fun saveValue(property: UserProperty, value: String): String {
        if (value.isEmpty()) {
            LocalStorage.storage.remove(property.key)
        } else {
            LocalStorage.storage.putString(property.key, value)
        }
        return value
    }

    private object EmptyStringSupplier : () -> String {
        override fun invoke(): String = ""
    }

    private object UuidSupplier : () -> String {
        override fun invoke(): String = UUID.randomUUID().toString()
    }

    @JvmField
    val randomIdGenerator: () -> String = UuidSupplier
}
