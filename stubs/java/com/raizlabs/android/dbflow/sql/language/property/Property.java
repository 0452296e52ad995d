// Stand-in for DBFlow 4 (not served by any registry here): a table column; eq gives "column = ?" with the
// value as a bound argument.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

public class Property<T> implements IProperty {
    protected final Class<?> table;
    protected final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    public SQLCondition eq(T value) {
        return (query, args) -> {
            query.append(getQuery()).append("=?");
            args.add(value);
        };
    }
}
