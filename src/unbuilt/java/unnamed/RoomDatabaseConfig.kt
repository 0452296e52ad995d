package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Options a Room database is built with, exposed as plain Java fields.
 */
open class RoomDatabaseConfig @SuppressLint("LambdaLast") constructor(
    @JvmField
    val context: Context,
    @JvmField
    val name: String?,
    @JvmField
    val sqliteOpenHelperFactory: SqliteOpenHelper.Factory?,
    @JvmField
    val migrationContainer: androidx.room.f.d,
    @JvmField
    val migrationNotRequiredFrom: MutableList<androidx.room.f.b>?,
    @JvmField
    val multiInstanceInvalidation: Boolean,
    @JvmField
    val journalMode: androidx.room.f.c?,
    @JvmField
    val queryExecutor: Executor?,
    @JvmField
    val transactionExecutor: Executor?,
    multiInstanceInvalidationServiceIntent: Intent?,
    @JvmField
    val requireMigration: Boolean,
    @JvmField
    val allowDestructiveMigrationOnDowngrade: Boolean,
    @JvmField
    val migrationsNotRequiredFrom: MutableSet<Int>?,
    copyFromAssetPath: String?,
    copyFromFile: File?,
    createFromInputStream: Callable<InputStream>?,
    @JvmField
    val typeConverters: MutableList<Any>,
    @JvmField
    val autoMigrationSpecs: MutableList<MigrationSpec>
) {

    // The asset path and file arguments are exposed through createFromInputStream.
    @JvmField
    val multiInstanceInvalidationServiceIntent: Intent? = multiInstanceInvalidationServiceIntent

    @JvmField
    val createFromInputStream: Callable<InputStream>? = createFromInputStream
        ?: copyFromFile?.let { file -> Callable<InputStream> { file.inputStream() } }
        ?: copyFromAssetPath?.let { path -> Callable<InputStream> { context.assets.open(path) } }

    /**
     * True when multiInstanceInvalidation is set and a service intent is supplied.
     */
    @JvmField
    val invalidationServiceEnabled =
        multiInstanceInvalidation && multiInstanceInvalidationServiceIntent != null

    /**
     * Returns whether a migration is required from [fromVersion] to [toVersion].
     *
     * A downgrade never requires one when destructive migration on downgrade is allowed,
     * and none is required unless [requireMigration] is set; versions listed in
     * [migrationsNotRequiredFrom] are exempt.
     */
    open fun isMigrationRequired(
        fromVersion: Int,
        toVersion: Int
    ): Boolean {
        val migrationRequired = fromVersion > toVersion // a downgrade
        // Example: from 5 to 4 with destructive downgrade allowed returns false before
        // requireMigration is consulted.
        if (migrationRequired && allowDestructiveMigrationOnDowngrade) {
            return false
        }
        // Example: with requireMigration set and migrationsNotRequiredFrom = {3}, from 3 to 4
        // gives false and from 2 to 4 gives true.
        if (requireMigration) {
            return (migrationsNotRequiredFrom == null) ||
                    !migrationsNotRequiredFrom.contains(fromVersion)
        }
        // Without requireMigration no version pair needs a migration, upgrades included.
        return false
    }
}
