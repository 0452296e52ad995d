// Stand-in for DBFlow 4 (not served by any registry here): backtick-quotes a name unless it is quoted already.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    private QueryBuilder() {
    }

    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name.replace("`", "``") + "`";
    }
}
