/*
 * Runs SQL built by a subclass against SQLite, reached by casting the DatabaseWrapper to
 * SQLiteDatabaseWrapper. executeForLong reads a single long value. executeQuery picks a path from
 * getQueryType: it runs an insert statement and notifies observers of modelClass, or it executes
 * the SQL directly.
 */
package unnamed;

import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.structure.BaseModel.Action;

/**
 * Base for queries on a model table that run directly against a database.
 */
public abstract class ModelQuery<TModel> implements Query {

    public final Class<TModel> modelClass;

    /**
     * @param modelClass The table that is changed in this operation.
     */
    public ModelQuery(Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    /**
     * @return The result of the query as a long, or 0 when the query returns no rows.
     */
    public long executeForLong(DatabaseWrapper database) {
        // Starts at 0, so a query with no rows, reported as SQLiteDoneException and logged as a
        // warning, yields 0.
        long result = 0;
        try {
            String query = getQuery();
            FlowLog.log(FlowLog.Level.V, "Executing query: " + query, null);
            char[] queryBuffer = Buffers.CHARS;
            SQLiteStatement statement = ((SQLiteDatabaseWrapper) database).database.compileStatement(query);
            try {
                // The statement is closed in finally even when the read throws.
                result = statement.simpleQueryForLong();
            } finally {
                statement.close();
            }
        } catch (SQLiteDoneException e) {
            FlowLog.log(FlowLog.Level.W, e);
        }
        return result;
    }

    public QueryResult executeQuery(DatabaseWrapper database) {
        QueryResult queryResult = null;
        FlowLog.Level infoType = FlowLog.Level.V;

        if (getQueryType().equals(Action.INSERT)) {
            String query = getQuery();
            FlowLog.log(infoType, "Compiling Query Into Statement: " + query, null);
            DatabaseStatement primaryInsertStatement = ((SQLiteDatabaseWrapper) database).compileStatement(query);
            try {
                // Observers are notified only when executeInsert returns a positive value;
                // non-insert queries run through execSQL with no notification.
                if (primaryInsertStatement.executeInsert() > 0) {
                    Notifier.getInstance().notifyChanged(modelClass, getQueryType());
                }
            } finally {
                primaryInsertStatement.close();
            }
        } else {
            String query = getQuery();
            FlowLog.log(infoType, "Executing query: " + query, null);
            ((SQLiteDatabaseWrapper) database).database.execSQL(query);
        }

        return queryResult;
    }

    public abstract Action getQueryType();

    @Override
    public String toString() {
        // The SQL text serves as the string form, so logging a query shows its SQL.
        return getQuery();
    }
}
