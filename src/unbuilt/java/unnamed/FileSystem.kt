/*
 * Callers use this interface rather than java.io.File directly, so SYSTEM can be swapped for
 * another implementation; opening methods declare FileNotFoundException and changing methods
 * declare IOException.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Opens, checks, deletes and renames files. [SYSTEM] is the default implementation.
 */
interface FileSystem {
    @Throws(FileNotFoundException::class)
    fun source(file: File): df4

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): wc4

    fun exists(file: File): Boolean

    @Throws(FileNotFoundException::class)
    fun sink(file: File): wc4

    @Throws(IOException::class)
    fun delete(file: File)

    @Throws(IOException::class)
    fun createDirectories(file: File)

    fun size(file: File): Long

    @Throws(IOException::class)
    fun rename(file: File, other:File)
    companion object {
        // Exposed as a static field, so Java code reads FileSystem.SYSTEM directly.
        @JvmField
        val SYSTEM: FileSystem = SystemFileSystem()
    }
}
