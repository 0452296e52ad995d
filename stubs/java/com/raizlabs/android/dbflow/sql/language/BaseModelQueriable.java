// Stand-in for DBFlow 4 (not served by any registry here): runs a built query on the table's database (or on
// a given one): as a count, as a statement, or as a list of models; values go in as bound arguments.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> {
    final Class<T> table;

    BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    abstract void appendQuery(StringBuilder query, List<Object> args);

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private DatabaseStatement compile(DatabaseWrapper wrapper) {
        StringBuilder query = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendQuery(query, args);
        DatabaseStatement statement = wrapper.compileStatement(query.toString());
        // Values are bound to the ? marks in order, from index 1. DBFlow 4 itself writes condition
        // values into the SQL text as escaped literals.
        for (int i = 0; i < args.size(); i++) {
            statement.bindValue(i + 1, args.get(i));
        }
        return statement;
    }

    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper wrapper) {
        DatabaseStatement statement = compile(wrapper);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper wrapper) {
        DatabaseStatement statement = compile(wrapper);
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public CursorResult<T> queryResults() {
        StringBuilder query = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendQuery(query, args);
        String[] selectionArgs = new String[args.size()];
        // Raw query arguments here are String.valueOf text, so a null value becomes the text null,
        // not SQL NULL.
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return new CursorResult<>(table, database().rawQuery(query.toString(), selectionArgs));
    }
}
