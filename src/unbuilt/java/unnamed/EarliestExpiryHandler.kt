/*
 * Given an expiry value, fetches the store's deleted aliases for it and logs them under the
 * manager's tag.
 */
package unnamed

class EarliestExpiryHandler(private val aliasManager: AliasManager) : Function1<Long, Unit> {

    override fun invoke(expiry: Long) {
        val earliestExpiry: Long = expiry
        val list = aliasManager.store.getDeletedAliases(earliestExpiry)
        aliasManager.tag.log(null, DeletedAliasesMessage(list))
    }
}
