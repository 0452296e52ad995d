// Stand-in for DBFlow 4 (not served by any registry here): the rows of a query, loaded as models.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

public class CursorResult<T> {
    private final Class<T> table;
    private final FlowCursor cursor;

    CursorResult(Class<T> table, FlowCursor cursor) {
        this.table = table;
        this.cursor = cursor;
    }

    public List<T> toList() {
        return FlowManager.getModelAdapter(table).loadList(cursor);
    }
}
