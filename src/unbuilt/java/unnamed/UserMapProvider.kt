/*
 * On each call, builds a map from the owner's user map source, filtered by a UserIdFilter on the
 * current user id and mapped through EntryMapper.
 */
package unnamed

class UserMapProvider(
    private val owner: StateSyncOwner,
    private val currentUserId: String
) : () -> Map<*, *> {
    override fun invoke(): Map<*, *> {
        return Sequences.toMap(Sequences.from(owner.userMapSource.get()).filter(PredicateAdapter(UserIdFilter(currentUserId))).map(EntryMapper(owner)), EntryCollector) as Map<*, *>
    }
}
