// Stand-in for DBFlow 4 (not served by any registry here): a condition that writes its SQL with a ? for each
// value and adds the values to the arguments.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
