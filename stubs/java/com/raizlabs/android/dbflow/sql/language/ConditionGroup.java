// Stand-in for DBFlow 4 (not served by any registry here): conditions joined by AND (an empty group is true).
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {
    private final List<SQLCondition> conditions = new ArrayList<>();

    public ConditionGroup and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (conditions.isEmpty()) {
            query.append("1");
            return;
        }
        query.append("(");
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i > 0 ? " AND " : "");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        query.append(")");
    }
}
