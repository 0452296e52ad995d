package unnamed

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
    // When both checks hold, the callable runs directly in the caller's coroutine with no
    // dispatcher switch.
    return if (db.q() && db.m()) {
        callable.call()
    } else {
        // Reuse the dispatcher of an enclosing transaction, otherwise pick one by kind of work
        val dispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
            ?: if (inTransaction) {
                RoomDispatchers.getTransactionDispatcher(db)
            } else {
                RoomDispatchers.getQueryDispatcher(db)
            }
        withContext(dispatcher) { callable.call() }
    }
}
