/*
 * Declares a persistent database named "cache" at version 1, bound to the CacheDB class, with
 * in-memory storage, backups and saving all turned off.
 */
package unnamed;

import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry_Table;
import com.zensatix.sdk.utils.databases.CacheDB;

public final class CacheDbHolder extends DatabaseDefinitionBase {
    /**
     * The bookmark entry table adapter is registered with the given registry while the definition
     * is being constructed.
     */
    public CacheDbHolder(DatabaseRegistry holder) {
        addModelAdapter(new BookmarkEntry_Table(this), holder);
    }

    @Override
    public final Class<?> getDatabaseClass() {
        return CacheDB.class;
    }

    @Override
    public final boolean isInMemory() {
        return false;
    }

    @Override
    public final boolean isBackupEnabled() {
        return false;
    }

    @Override
    public final String getDatabaseName() {
        return "cache";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final boolean isSaveable() {
        return false;
    }
}
