package unnamed

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

/**
 * Multidex for the application's start: a VM from version 2.1 on (ART) loads every dex itself;
 * an older one has the secondary dexes installed by the multidex library.
 */
object MultiDexSupport {
    val isVmMultidexCapable: Boolean by lazy {
        val match = Regex("(\\d+)\\.(\\d+)").find(System.getProperty("java.vm.version") ?: "")
        val major = match?.groupValues?.get(1)?.toInt() ?: 0
        val minor = match?.groupValues?.get(2)?.toInt() ?: 0
        major > 2 || (major == 2 && minor >= 1)
    }

    @Suppress("UNUSED_PARAMETER")
    fun installSecondaryDexes(context: Context, sourceApk: File, dataDir: File, secondaryFolderName: String, prefsKeyPrefix: String, reinstallOnPatchRecoverableException: Boolean) {
        MultiDex.install(context)
    }
}
