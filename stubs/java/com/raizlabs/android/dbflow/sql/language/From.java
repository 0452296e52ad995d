// Stand-in for DBFlow 4 (not served by any registry here): the FROM part: a SELECT or DELETE on one model's table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;

import java.util.List;

public class From<T> extends BaseModelQueriable<T> {
    private final Query queryBase;

    public From(Query queryBase, Class<T> table) {
        super(table);
        this.queryBase = queryBase;
    }

    public Where<T> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        query.append(queryBase.getQuery()).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
    }
}
