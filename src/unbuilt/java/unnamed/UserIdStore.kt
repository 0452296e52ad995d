/*
 * Keeps a user ID in storage, an in-memory field and a BehaviorSubject so readers and subscribers
 * agree. Construction loads the stored ID or generates and persists a new one; setUserId writes
 * storage, field and subject in that order.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UserIdStore(
  val storage: ValueStore<String>,
  val logger: EventLogger,
  val userIdGeneratorFunc: () -> String
) : UserIdProvider {

  override val currentUserId: String
    get() = userId

  override fun setUserId(id: String) {
    logger.log { "USER: update to: $id" }
    storage.set(id)
    userId = id
    userIdSubject.onNext(id)
  }

  /**
   * Current user ID, cached in memory
   */
  lateinit var userId: String

  val userIdSubject = BehaviorSubject.create<String>()

  override fun userIdChanges(): Observable<String> {
    // New subscribers get the latest ID; consecutive duplicates are dropped, so setting the same
    // ID twice emits once.
    return userIdSubject
      .distinctUntilChanged()
  }

  /**
   * Must stay below userIdSubject: initializers run in declaration order, and this block pushes
   * into the subject.
   */
  init {
    when(val optional = storage.get().toOptional()) {
      is Optional.None -> {
        logger.log(null) { "USER: not found, generating" }
        logger.log(null, GeneratedIdLogMessage)
        setUserId(newUserId())
      }
      is Optional.Some -> {
        userId = optional.value
        userIdSubject.onNext(userId)
      }
    }
  }
}
