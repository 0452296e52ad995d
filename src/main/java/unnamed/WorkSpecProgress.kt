package unnamed

import androidx.work.Data

/**
 * A work specification's ID and progress, represented by a [Data].
 */
class WorkSpecProgress(
    val workSpecId: String,
    val progress: Data
)
