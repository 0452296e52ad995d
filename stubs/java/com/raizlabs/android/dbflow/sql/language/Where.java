// Stand-in for DBFlow 4 (not served by any registry here): the WHERE part: the conditions ANDed.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Where<T> extends BaseModelQueriable<T> {
    private final From<T> from;
    private final ConditionGroup conditionGroup = new ConditionGroup();

    public Where(From<T> from, SQLCondition... conditions) {
        super(from.table);
        this.from = from;
        for (SQLCondition condition : conditions) {
            conditionGroup.and(condition);
        }
    }

    public Where<T> and(SQLCondition condition) {
        conditionGroup.and(condition);
        return this;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        from.appendQuery(query, args);
        query.append(" WHERE ");
        conditionGroup.appendConditionToQuery(query, args);
    }
}
